/*
 * Lists plain strings, one single_content_item row per entry, each string shown unchanged.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivan.luyang.R;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.util.List;

/**
 * Binds String rows to single_content_item, showing each text as it is.
 */
public class SingleContentAdapter extends CommonAdapter<String> {
	private Context context;
	/**
	 * Held by reference; the row at position n shows element n.
	 */
	private List<String> mDatas;

	public SingleContentAdapter(Context context, List<String> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list has no row to recycle.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.single_content_item, position);
		viewHolder.setText(R.id.tv_single_content, mDatas.get(position));
		return viewHolder.getConvertView();
	}
}
