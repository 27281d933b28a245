package com.garravik.plife.entity;

/** Reply of app/address/create: nothing read. */
public class NewAddress extends BaseEntity {
}
