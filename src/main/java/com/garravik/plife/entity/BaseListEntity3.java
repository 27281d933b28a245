/*
 * Reply envelope with the same shape as BaseListEntity2: status fields plus a bare list of T as
 * result.
 */
package com.garravik.plife.entity;

import java.util.List;

public class BaseListEntity3<T> extends BaseEntity {
    public List<T> result;
}
