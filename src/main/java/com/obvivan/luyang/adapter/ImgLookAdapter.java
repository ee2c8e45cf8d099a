/*
 * Shows Project items as image rows, each with a large picture, a title and a hit count, recycling
 * rows through ViewHolder.get.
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

public class ImgLookAdapter extends CommonAdapter<Project> {
	private Context context;
	private List<Project> mDatas;

	public ImgLookAdapter(Context context, List<Project> mDatas) {
		super(context, mDatas);
		this.context = context;
		this.mDatas = mDatas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.img_look_item, position);
		// The image URL is the img_img_url base plus the picture path with surrounding whitespace
		// trimmed, so " a.jpg " loads base + "a.jpg". The image is drawn with the large-image
		// display options.
		ImageLoader.getInstance().displayImage(
				Urls.img_img_url + mDatas.get(position).getPicture().trim(),
				(ImageView) viewHolder.getView(R.id.iv_img_look_img),
				Common.initLargeImgOption());
		viewHolder.setText(R.id.tv_img_look_title, mDatas.get(position)
				.getTitle());
		// The hit count goes to setText exactly as getHits returns it.
		viewHolder.setText(R.id.tv_img_look_num, mDatas.get(position)
				.getHits());
		return viewHolder.getConvertView();
	}
}
