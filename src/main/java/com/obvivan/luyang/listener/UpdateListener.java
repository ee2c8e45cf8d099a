/*
 * Outcome callbacks for the version check in UpdateSoft: update available, no update, or failure.
 */
package com.obvivan.luyang.listener;

public interface UpdateListener {
	public void update();
	public void cancel();
	public void error();
}
