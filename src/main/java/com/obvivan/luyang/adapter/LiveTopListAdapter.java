/*
 * Renders Project items as live_top_item rows showing a title, a description and a thumbnail, with
 * rows recycled via ViewHolder.get.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.manager.Urls;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.util.List;

public class LiveTopListAdapter extends CommonAdapter<Project> {
	private Context context;
	private List<Project> mDatas;

	public LiveTopListAdapter(Context context, List<Project> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.live_top_item, position);
		viewHolder.setText(R.id.tv_live_item_title, mDatas.get(position)
				.getTitle());
		viewHolder.setText(R.id.tv_live_item_content, mDatas.get(position)
				.getDescription());
		// The picture path is appended to the img_text__url base without trimming and loaded with
		// the standard image options. Any whitespace in the path therefore stays in the URL.
		ImageLoader.getInstance().displayImage(
				Urls.img_text__url + mDatas.get(position).getPicture(),
				((ImageView) viewHolder.getView(R.id.tv_live_item_img)),
				Common.initImgOption());
		return viewHolder.getConvertView();
	}
}
