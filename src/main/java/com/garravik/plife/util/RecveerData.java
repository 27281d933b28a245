/*
 * Holds a shared string key, shopCart.
 */
package com.garravik.plife.util;

public class RecveerData {
    public static final String shopCart = "shopCart";

}
