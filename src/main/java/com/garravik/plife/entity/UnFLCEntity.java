/*
 * Result with lists of ids that were removed and not removed.
 */
package com.garravik.plife.entity;

import java.util.List;

public class UnFLCEntity extends BaseEntity {
    public String result;
    public List<Long> removed;
    public List<Long> not_removed;
}
