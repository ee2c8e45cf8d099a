/*
 * Base for tab-host fragments that keep one inflated view per instance. onCreateView inflates and
 * ButterKnife-binds the subclass layout only the first time; later calls return the same view
 * after detaching it from any old parent. onCreate caches the host activity and application,
 * onActivityCreated calls initData, and subclasses implement onClick. initImage and
 * animationCoursor size and slide a tab underline using shared offset, bmpW and currIndex, so
 * initImage must run first.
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

public abstract class BaseTabhostFragment extends Fragment implements
		View.OnClickListener {
	protected Activity activity;
	public LuYangApplaction app;
	/**
	 * Never cleared in this class, so the inflated layout and its widget state outlive each
	 * recreation of the fragment's view.
	 */
	protected View view;

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		app = (LuYangApplaction) activity.getApplication();
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and binding happen only while view is still null, so ButterKnife binds once
		// per fragment instance.
		if (view == null) {
			view = getVIew(inflater);
			ButterKnife.bind(this, view);
		}
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，
		// 要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	protected abstract void initData();

	/**
	 * Unlike other base fragments, this receives no container, so subclasses inflate without a
	 * parent.
	 */
	protected abstract View getVIew(LayoutInflater inflater);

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
			// If activity is null or the id is unknown, the exception is caught and 0 is returned.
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
		// This is not guarded, so activity must already be set by onCreate.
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
		// For example, 1080 pixels over 4 tabs gives bmpW 270 and offset 0; a tabCount of 0 throws
		// ArithmeticException.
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
		// With bmpW 270, moving from tab 3 to tab 1 animates from x 810 back to x 270.
		int one = offset * 2 + bmpW;
		Animation anim = new TranslateAnimation(currIndex * one, i * one, 0, 0);
		// currIndex is updated before the animation starts, so the next call begins where this one
		// ends.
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
