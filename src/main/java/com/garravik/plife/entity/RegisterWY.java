package com.garravik.plife.entity;

/** Reply of the IM account registration: nothing read. */
public class RegisterWY extends BaseEntity {
}
