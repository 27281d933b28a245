/*
 * Reply envelope whose result is a single T object beside the inherited status fields.
 */
package com.garravik.plife.entity;

public class BaseSimpleEntity<T> extends BaseEntity {
    public T result;
}
