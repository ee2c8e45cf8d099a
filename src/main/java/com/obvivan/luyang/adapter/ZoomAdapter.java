/*
 * Pages through views built elsewhere, each holding a PhotoView with id iv_photo whose tag is an
 * image URL. instantiateItem starts the image load through Universal Image Loader with the large
 * placeholder options and adds the view to the pager. destroyItem removes it again. The view
 * objects themselves serve as the page keys.
 */
package com.obvivan.luyang.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivan.luyang.R;
import com.obvivan.luyang.manager.Common;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages over ready-made photoview_img views; each page loads the image whose URL is the tag of
 * its PhotoView.
 */
public class ZoomAdapter extends PagerAdapter {
	private List<View> mlist;

	public ZoomAdapter(List<View> list, Activity activity) {
		this.mlist = list;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mlist.get(position);
		PhotoView photo = (PhotoView) view.findViewById(R.id.iv_photo);
		// The tag must be a String or null; the load runs again each time the page is created.
		ImageLoader.getInstance().displayImage((String) photo.getTag(), photo,
				Common.initLargeImgOption());
		// The same View is added back each time its page is created, so it has to be removed in
		// destroyItem first.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view only; it stays in mlist for reuse.
		container.removeView((View) object);
	}
}
