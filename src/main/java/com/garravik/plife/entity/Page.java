/*
 * Generic page wrapper; list is null when the JSON has no list key.
 */
package com.garravik.plife.entity;

import java.util.List;

/** A result {list:[T]}. */
public class Page<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
