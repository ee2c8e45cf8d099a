/*
 * Inflates a full-size placeholder view and inserts it next to a list so the list shows it while
 * it has no items. InitEmptyView must run before addEmptyView, because addEmptyView uses the view
 * that InitEmptyView stored.
 */
package com.obvivan.luyang.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.obvivan.luyang.R;

public class EmptyListView {
	private View view;
	private TextView tv_empty_text;
	private ProgressBarCircularIndeterminate empty_progress;

	public View InitEmptyView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.empty_view_list,
				null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		empty_progress = (ProgressBarCircularIndeterminate) view
				.findViewById(R.id.empty_progress);
		return view;
	}

	public void addEmptyView(AbsListView listView) {
		ViewGroup parentView = (ViewGroup) listView.getParent();
		// Index 2 makes the placeholder the parent's third child, so the parent needs at least two
		// existing children or addView throws.
		parentView.addView(view, 2);
		listView.setEmptyView(view);
	}

}
