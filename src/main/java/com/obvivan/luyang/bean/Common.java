/*
 * Generic wrapper that Gson fills from a response holding a status string and a data payload.
 */
package com.obvivan.luyang.bean;

/**
 * 接口返回的公共结构：status 状态，data 数据
 */
public class Common<T> {
    private String status;
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
