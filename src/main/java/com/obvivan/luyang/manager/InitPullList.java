/*
 * Sets the Chinese pull-to-refresh labels on a list or scroll view. The end-only proxy gets the
 * load-more texts and the start-only proxy gets the refresh texts. The two overloads differ only
 * in view type, so any label change must be made in both.
 */
package com.obvivan.luyang.manager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public abstract class InitPullList {
	public static void initText(PullToRefreshListView pull_list) {
		// The arguments (false, true) select only the end loading layout, the one that appears
		// when pulling up at the bottom; (true, false) below selects only the start layout.
		pull_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 设置上拉过程文字
		pull_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");// 设置上拉松开时文字
		pull_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");// 设置正在加载文字
		pull_list.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 设置下拉过程文字
		pull_list.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 设置下拉松开时文字
		pull_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");// 设置正在刷新文字
	}

	/**
	 * Same six labels as the list overload; keep the two in step.
	 */
	public static void initText(PullToRefreshScrollView pull_list) {
		pull_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 设置上拉过程文字
		pull_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开加载...");// 设置上拉松开时文字
		pull_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");// 设置正在加载文字
		pull_list.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");// 设置下拉过程文字
		pull_list.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");// 设置下拉松开时文字
		pull_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在刷新...");// 设置正在刷新文字
	}

}
