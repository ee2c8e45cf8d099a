/*
 * Shows search results as search_map_item rows that carry only each Project's title.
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
 * Binds Project rows to search_map_item, showing the title of each search match.
 */
public class SearchMapAdapter extends CommonAdapter<Project> {
	private Context context;
	/**
	 * Held by reference; getView indexes it by row position.
	 */
	private List<Project> mDatas;

	public SearchMapAdapter(Context context, List<Project> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView brings its holder back from its tag, so only the title text is
		// reset.
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.search_map_item, position);
		viewHolder.setText(R.id.tv_search_map_title, mDatas.get(position).getTitle());
		return viewHolder.getConvertView();
	}
}
