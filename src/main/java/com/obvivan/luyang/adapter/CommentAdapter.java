/*
 * Fills one news_comment_layout row per Comment with the author's avatar, the posting time, the
 * comment text and the author's name. Rows are reused through ViewHolder.get.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.Comment;
import com.obvivan.luyang.manager.Common;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends CommonAdapter<Comment> {
	private Context context;
	private List<Comment> mDatas;
	private Date date;
	private SimpleDateFormat format;
	public CommentAdapter(Context context, List<Comment> datas) {
		super(context, datas);
		this.context = context;
		this.mDatas = datas;
		format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.news_comment_layout, position);
		// Universal Image Loader fetches the avatar URL asynchronously and applies the shared
		// head-image display options from Common.
		ImageLoader.getInstance().displayImage(mDatas.get(position).getUsericon(),(ImageView) viewHolder.getView(R.id.iv_comment_head),Common.initHeadOption());
		try {
			// getAddtime holds seconds, and the 1000L literal keeps the multiplication in long. A
			// value such as 1500000000 therefore becomes 1500000000000 ms and cannot overflow as
			// it could in int arithmetic.
			date = new Date(mDatas.get(position).getAddtime() * 1000L);
		} catch (Exception e) {
			e.printStackTrace();
			// If reading or converting the time throws, the row shows the current time instead of
			// failing.
			date = new Date();
		}
		viewHolder.setText(R.id.tv_comment_time, format.format(date));
		viewHolder.setText(R.id.tv_comment_content, mDatas.get(position).getContents());
		viewHolder.setText(R.id.tv_comment_name, mDatas.get(position).getUsername());
		return viewHolder.getConvertView();
	}

}
