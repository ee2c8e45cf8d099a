/*
 * Interface for pop-up views that can be shown and hidden.
 */
package com.obvivan.luyang.view.poptabwindow;

/**
 * 定制弹出框行为的接口
 */
public interface ViewBaseAction {
    void show();

    void hide();
}
