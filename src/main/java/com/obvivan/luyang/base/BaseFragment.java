/*
 * Base for fragments whose views are bound with ButterKnife. onCreate caches the host activity and
 * application, onCreateView takes the layout from getVIew and binds it, and onActivityCreated then
 * calls initData. For a tab underline, initImage sizes the image to one tab's width and must run
 * before animationCoursor, which slides it between tabs using the shared offset, bmpW and
 * currIndex. Subclasses must also implement onClick.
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

public abstract class BaseFragment extends Fragment implements
		View.OnClickListener {
	protected Activity activity;
	protected View view;
	public LuYangApplaction app;

	@Override
	public void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// getCl and getMetrics read activity, so they depend on onCreate having run.
		app = (LuYangApplaction) activity.getApplication();
	}

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so initData can use the bound views.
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

	protected abstract void initData();

	protected abstract View getVIew(LayoutInflater inflater,
			ViewGroup container);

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
			// If activity is still null, the NullPointerException is caught here as well, and 0 is
			// returned.
			cl = activity.getResources().getColor(clolorID);
		} catch (Exception e) {
			e.printStackTrace();
			cl = 0;
		}
		return cl;
	}

	/**
	 * Holds the last getMetrics result; initImage refreshes it and then reads it.
	 */
	DisplayMetrics metrics;

	/**
	 * 获取屏幕宽高信息
	 * 
	 * @return DisplayMetrics
	 */
	public DisplayMetrics getMetrics() {
		metrics = new DisplayMetrics();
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
		// Each tab gets an equal share of the screen width, so 1080 pixels over 3 tabs gives 360.
		// A tabCount of 0 throws ArithmeticException.
		bmpW = metrics.widthPixels / tabCount;
		m.setLayoutParams(new LinearLayout.LayoutParams(metrics.widthPixels
				/ tabCount, imageHeight));
		int screenW = metrics.widthPixels;
		// Because bmpW equals screenW / tabCount, offset works out to 0.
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
		// one is the distance between neighbouring tab positions. With offset 0 and bmpW 360,
		// moving from tab 0 to tab 2 slides from x 0 to x 720, relative to the image's laid-out
		// position.
		int one = offset * 2 + bmpW;
		Animation anim = new TranslateAnimation(currIndex * one, i * one, 0, 0);
		// currIndex is updated before animating so the next call starts from this tab.
		// setFillAfter keeps the image there after the 200 ms run.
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
