/*
 * Fills list rows for followed projects: each my_attention_item gets the title and address of the
 * Project2 at its position, and row views are recycled through ViewHolder.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.util.List;

/**
 * Binds Project2 rows to my_attention_item, showing title and address of each followed place.
 */
public class MyAttentionAdapter extends CommonAdapter<Project2> {
	private Context context;
	/**
	 * Holds the caller's list by reference, so later edits to that list change what the rows show.
	 */
	private List<Project2> mDatas;

	public MyAttentionAdapter(Context context, List<Project2> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its holder, so only the two texts are rewritten.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.my_attention_item, position);
		viewHolder.setText(R.id.tv_my_attention_title, mDatas.get(position).getTitle());
		viewHolder.setText(R.id.tv_my_attention_address, mDatas.get(position).getAddress());
		return viewHolder.getConvertView();
	}
}
