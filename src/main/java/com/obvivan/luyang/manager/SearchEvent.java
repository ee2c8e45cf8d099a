/*
 * Carries one Project, set at construction and read through getMsg.
 */
package com.obvivan.luyang.manager;

import com.obvivan.luyang.bean.Project;

public class SearchEvent {
	private Project mMsg;

	public SearchEvent(Project msg) {
		mMsg = msg;
	}

	public Project getMsg() {
		return mMsg;
	}
}
