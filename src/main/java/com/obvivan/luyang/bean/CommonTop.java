/*
 * Holds a tab's title and id; only the title can be read back.
 */
package com.obvivan.luyang.bean;

/**
 * 顶部标签
 */
public class CommonTop {
    private String title;
    private String id;

    public CommonTop(String title, String id) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
