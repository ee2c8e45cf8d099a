/*
 * Base for ViewPager page fragments that load lazily. onCreate caches the host activity and
 * application, onCreateView inflates and ButterKnife-binds the subclass layout, and
 * onActivityCreated calls initData. setUserVisibleHint, which a pager adapter calls as pages enter
 * and leave view, keeps isVisible in step and triggers lazyLoad through onVisible. initImage sizes
 * a tab underline and animationCoursor slides it, sharing offset, bmpW and currIndex.
 */
package com.obvivan.luyang.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obvivan.luyang.app.LuYangApplaction;

public abstract class BasePagerFragment extends Fragment {
	protected Activity activity;
	protected View view;
	public LuYangApplaction app;
	/**
	 * Mirrors the last visibility hint, so subclasses can test it inside lazyLoad or elsewhere.
	 */
	protected boolean isVisible;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		app = (LuYangApplaction) activity.getApplication();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = getVIew(inflater, container);
		ButterKnife.bind(this, view);
		return view;
	}

	protected abstract View getVIew(LayoutInflater inflater,
			ViewGroup container);

	protected abstract void initData();

	protected abstract void lazyLoad();

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it, so isVisible always matches
		// getUserVisibleHint.
		if (getUserVisibleHint()) {
			isVisible = true;
			// This path runs on every change to visible, not only the first, so lazyLoad is called
			// again each time the page returns; subclasses decide whether to reload.
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		lazyLoad();
	}

	/**
	 * Empty by default; subclasses override it to react when the page is hidden.
	 */
	protected void onInvisible() {
	}

	public String getSt(int id) {
		String st;
		try {
			st = getResources().getString(id);
		} catch (Exception e) {
			e.printStackTrace();
			st = "";
		}
		return st;
	}

	public int getCl(int clolorID) {
		int cl;
		try {
			// If this is called before onCreate sets activity, the NullPointerException is caught
			// and 0 is returned.
			cl = activity.getResources().getColor(clolorID);
		} catch (Exception e) {
			e.printStackTrace();
			cl = 0;
		}
		return cl;
	}

	DisplayMetrics metrics;

	/**
	 * 获取屏幕宽高信息
	 * 
	 * @return DisplayMetrics
	 */
	public DisplayMetrics getMetrics() {
		metrics = new DisplayMetrics();
		// Unlike getCl, this call is not guarded, so it needs activity to be set.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	private int offset = 0;
	private int currIndex = 0;
	private int bmpW;

	/**
	 * 初始化动画
	 * 
	 * @param m
	 * @param tabCount
	 */
	public void initImage(ImageView m, int tabCount, int imageHeight) {
		getMetrics();
		// For example, 1080 pixels over 2 tabs gives bmpW 540 with offset 0, and a tabCount of 0
		// throws ArithmeticException.
		bmpW = metrics.widthPixels / tabCount;
		m.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels
				/ tabCount, imageHeight));
		int screenW = metrics.widthPixels;
		offset = (screenW / tabCount - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		m.setImageMatrix(matrix);
	}

	/**
	 * 动画跳转
	 * 
	 * @param m
	 * @param i
	 */
	public void animationCoursor(ImageView m, int i) {
		// With offset 0 and bmpW 540, going from tab 0 to tab 1 slides the image from x 0 to x
		// 540.
		int one = offset * 2 + bmpW;
		Animation anim = new TranslateAnimation(currIndex * one, i * one, 0, 0);
		// currIndex is saved before the animation starts so the next move begins at tab i;
		// setFillAfter holds the end position.
		currIndex = i;
		anim.setFillAfter(true);
		anim.setDuration(200);
		m.startAnimation(anim);
	}

	public void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}
}
