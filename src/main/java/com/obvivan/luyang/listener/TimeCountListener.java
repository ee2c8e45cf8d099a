/*
 * Receives countdown ticks as whole seconds remaining, then a finish signal; TimeCount drives it.
 */
package com.obvivan.luyang.listener;

public interface TimeCountListener {
	public void timeCount(long time);

	public void timeFinish();
}
