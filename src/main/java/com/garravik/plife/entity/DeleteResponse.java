package com.garravik.plife.entity;

/** Reply of removing cart lines. */
public class DeleteResponse extends Reply<Object> {
}
