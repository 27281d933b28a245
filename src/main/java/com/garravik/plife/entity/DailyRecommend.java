package com.garravik.plife.entity;

/**
 * 每日推荐
 */
public class DailyRecommend {
}
