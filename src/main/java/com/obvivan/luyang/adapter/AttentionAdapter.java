/*
 * Gives a list one attention_item view per Attenion entry without binding any data, so only the
 * number of entries shows.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.Attenion;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.util.List;

/**
 * Binds Attenion rows to attention_item; an Attenion has no fields, so each row is blank.
 */
public class AttentionAdapter extends CommonAdapter<Attenion> {
	/**
	 * Passed to ViewHolder.get, which inflates rows with it.
	 */
	private Context context;

	public AttentionAdapter(Context context, List<Attenion> mDatas) {
		super(context, mDatas);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the holder of a recycled convertView; otherwise inflates a new row.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.attention_item, position);
		return viewHolder.getConvertView();
	}
}
