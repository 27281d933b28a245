/*
 * Base for records, holding a shared id, owner uid and created and updated timestamps plus a typed
 * payload.
 */
package com.garravik.plife.entity;

import com.google.gson.annotations.SerializedName;

public abstract class IBaseData<T> {
    public long id;
    public long uid;

    public long created_at;
    public long updated_at;

    /**
     * Filled from whichever of the data, op_data or user_data keys the JSON carries.
     */
    @SerializedName(value = "data", alternate = {"op_data", "user_data"})
    public T data;
}
