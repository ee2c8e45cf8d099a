/*
 * Generic list adapter base that passes context and data to MBaseAdapter and leaves getView to
 * subclasses.
 */
package com.obvivan.luyang.uitls;

import android.content.Context;

import com.obvivan.luyang.adapter.MBaseAdapter;

import java.util.List;

/**
 * 通用适配器，子类实现getView
 */
public abstract class CommonAdapter<T> extends MBaseAdapter<T> {

	public CommonAdapter(Context context, List<T> datas) {
		super(context, datas);
	}
}
