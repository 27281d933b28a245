package com.garravik.plife.entity;

/** Reply of a purchase check: 0 ok, 20000 no address. */
public class AuthCartPayResponse extends Reply<Object> {
}
