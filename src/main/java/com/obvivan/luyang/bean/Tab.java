/*
 * Immutable description of one bottom navigation entry: its label, the title shown at the top, an
 * image resource id and the class opened for it.
 */
package com.obvivan.luyang.bean;

/**
 * 底部导航项
 */
public class Tab {
    private String title;
    private String title_top;
    private int imgID;
    private Class<?> cls;

    public Tab(String title, String title_top, int imgID, Class<?> cls) {
        this.title = title;
        this.title_top = title_top;
        this.imgID = imgID;
        this.cls = cls;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_top() {
        return title_top;
    }

    public int getImgID() {
        return imgID;
    }

    public Class<?> getCls() {
        return cls;
    }
}
