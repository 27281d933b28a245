/*
 * Reply envelope whose result is a bare JSON array of T rather than an object wrapping it.
 */
package com.garravik.plife.entity;

import java.util.List;

public class BaseListEntity2<T> extends BaseEntity {
    public List<T> result;
}
