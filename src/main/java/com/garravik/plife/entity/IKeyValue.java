/*
 * Contract for objects that expose a key text and a value text.
 */
package com.garravik.plife.entity;

public interface IKeyValue {
    String getKey();

    String getValue();
}
