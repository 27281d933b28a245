/*
 * Registration user info type that adds nothing to BaseEntity.
 */
package com.garravik.plife.entity;

public class RgisterUserInfo extends BaseEntity {
}
