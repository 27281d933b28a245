/*
 * Reply carrying the status fields and the signed-in user.
 */
package com.garravik.plife.entity;

public class LoginSpEntity<T> extends BaseEntity {

    public User user;

}
