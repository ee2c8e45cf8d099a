/*
 * Callback that receives the position of a clicked image in a collection.
 */
package com.obvivan.luyang.listener;

public interface OnImgsClickListener {
	public void onImgsClickListener(int position);

}
