package com.garravik.plife.entity;

import java.util.List;

/** Reply of a cart line +1/-1: the line with its new number. */
public class IncrOrDecrResponse extends Reply<List<CartLine>> {
}
