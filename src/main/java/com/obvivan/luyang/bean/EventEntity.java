/*
 * Serializable event record read through getters; all three fields are strings, eTime included.
 */
package com.obvivan.luyang.bean;

import java.io.Serializable;

/**
 * 活动。eTime 为结束时间（秒）
 */
public class EventEntity implements Serializable {
    private String id;
    private String title;
    private String eTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getETime() {
        return eTime;
    }
}
