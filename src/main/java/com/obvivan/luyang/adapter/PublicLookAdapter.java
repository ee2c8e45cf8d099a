/*
 * Fills public_look_item rows with the title and description of each Project, recycling row views
 * through ViewHolder.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.util.List;

/**
 * Binds Project rows to public_look_item, showing title and description.
 */
public class PublicLookAdapter extends CommonAdapter<Project> {
	private Context context;
	/**
	 * Held by reference, so getView reads the caller's current list.
	 */
	private List<Project> mDatas;

	public PublicLookAdapter(Context context, List<Project> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The description goes into the content view; each text is passed to setText as it is.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.public_look_item, position);
		viewHolder.setText(R.id.tv_public_look_title, mDatas.get(position).getTitle());
		viewHolder.setText(R.id.tv_public_look_content, mDatas.get(position).getDescription());
		return viewHolder.getConvertView();
	}
}
