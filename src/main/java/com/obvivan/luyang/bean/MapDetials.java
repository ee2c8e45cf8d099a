/*
 * Immutable pair of a numeric category id and its display string, both fixed at construction.
 */
package com.obvivan.luyang.bean;

/**
 * 地图分类：id 分类编号，string 名称
 */
public class MapDetials {
    private int id;
    private String string;

    public MapDetials(int id, String string) {
        this.id = id;
        this.string = string;
    }

    public int getId() {
        return id;
    }

    public String getString() {
        return string;
    }
}
