/*
 * Binds each Project2 to one active_content_item row, showing its title, its end time as a date,
 * and its event's title as the place. Rows are recycled through ViewHolder.get, so every field is
 * set again on each call.
 */
package com.obvivan.luyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvivan.luyang.R;
import com.obvivan.luyang.bean.EventEntity;
import com.obvivan.luyang.bean.Project2;
import com.obvivan.luyang.uitls.CommonAdapter;
import com.obvivan.luyang.uitls.StringUtils;
import com.obvivan.luyang.uitls.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActiveContentAdapter extends CommonAdapter<Project2> {
	private Context context;
	private List<Project2> mDatas;
	private Date date;
	private SimpleDateFormat format;

	public ActiveContentAdapter(Context context, List<Project2> datas) {
		super(context, datas);
		this.context = context;
		mDatas = datas;
		// The pattern prints year, month and day with Chinese unit characters between them, and
		// one formatter serves every row.
		format = new SimpleDateFormat("yyyy年MM月dd日");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
				R.layout.active_content_item, position);
		viewHolder.setText(R.id.iv_active_content_title, mDatas.get(position)
				.getTitle());
		// getETime is a string of seconds, and multiplying by 1000 gives the milliseconds Date
		// expects, so "1500000000" becomes 1500000000000. A null or non-numeric string makes
		// Long.parseLong throw NumberFormatException.
		date = new Date(Long.parseLong(mDatas.get(position).getETime()) * 1000);
		viewHolder
				.setText(R.id.iv_active_content_date, format.format(date));
		EventEntity ee = mDatas.get(position).getEvent();
		String address;
		// A missing event or a blank event title shows a fixed placeholder text instead.
		if (ee == null || StringUtils.isEmpty(ee.getTitle())) {
			address = "待定";
		} else {
			address = ee.getTitle();
		}
		viewHolder.setText(R.id.iv_active_content_adress, address);
		return viewHolder.getConvertView();
	}

}
