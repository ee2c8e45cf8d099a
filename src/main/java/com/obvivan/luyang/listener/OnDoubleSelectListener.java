/*
 * Callback pair for a control with separate top and bottom click targets.
 */
package com.obvivan.luyang.listener;

public interface OnDoubleSelectListener {
	public void OnClickTopListener();

	public void OnClickBottomListener();

}
