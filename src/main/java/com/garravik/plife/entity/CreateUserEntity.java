/*
 * Reply to account creation, carrying a success flag, whether the account is new, and the user.
 */
package com.garravik.plife.entity;

public class CreateUserEntity extends BaseEntity {

    public boolean result;
    public boolean new_user;

    public User user;

}
