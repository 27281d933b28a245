/*
 * Generic record with long id and created_at around a typed payload; Serializable, so a row
 * survives Java serialization whenever its data type does.
 */
package com.garravik.plife.entity;

import java.io.Serializable;

/** A backend record {id, created_at, data:T}. */
public class Row<T> implements Serializable {
    private long id;
    private long created_at;
    private T data;

    public long getId() {
        return id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public T getData() {
        return data;
    }
}
