package com.obvivan.luyang.adapter;

import android.content.Context;

import com.obvivan.luyang.bean.Project;

import java.util.List;

/**
 * Work news rows: the same title and description rows as PublicLookAdapter.
 */
public class WorkInfoAdapter extends PublicLookAdapter {

	/**
	 * Adds no behavior. Rows and list handling all come from PublicLookAdapter.
	 */
	public WorkInfoAdapter(Context context, List<Project> mDatas) {
		super(context, mDatas);
	}
}
