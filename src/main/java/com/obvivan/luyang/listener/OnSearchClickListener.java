/*
 * Callback that receives the key string when a search is triggered.
 */
package com.obvivan.luyang.listener;

public interface OnSearchClickListener {
	public void onSearchClickListener(String key);

}
