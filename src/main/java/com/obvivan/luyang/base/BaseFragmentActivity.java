/*
 * Base for FragmentActivity screens. Subclasses call setLayout from onCreate to hide the title
 * bar, lock portrait, inflate the layout and register with AppManager; onDestroy unregisters them.
 * Helpers return defaults instead of throwing for string and text lookups, give a typed
 * findViewById, start activities and hide the keyboard. The tab underline pair initImage and
 * animationCoursor shares offset, bmpW and currIndex, so initImage must run first.
 */
package com.obvivan.luyang.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvivan.luyang.app.AppManager;
import com.obvivan.luyang.app.LuYangApplaction;

public abstract class BaseFragmentActivity extends FragmentActivity {

	public LuYangApplaction app;

	public void setLayout(int id) {
		app = (LuYangApplaction) getApplicationContext();
		// Window features cannot be requested after content is set, so this call must precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(id);
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity made in setLayout.
		AppManager.getAppManager().finishActivity(this);

	}

	protected abstract void initData();

	protected abstract void initView();

	protected String getSt(int id) {
		String st;
		try {
			st = getResources().getString(id);
		} catch (Exception e) {
			e.printStackTrace();
			st = "";
		}
		return st;
	}

	/**
	 * 获取控件
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			// The unchecked cast means a type mismatch throws at the caller's assignment, not
			// here.
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}

	public String getTt(TextView t) {
		String s;
		try {
			s = t.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while reading, such as a null TextView, gives an empty string.
			s = "";
		}

		return s;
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
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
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
		// For example, 720 pixels with 4 tabs gives bmpW 180 and offset (180 - 180) / 2 = 0. A
		// tabCount of 0 throws ArithmeticException.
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
		int one = offset * 2 + bmpW;
		// With one = 180, moving from tab 1 to tab 3 animates from x 180 to x 540, measured from
		// the image's laid-out place.
		Animation anim = new TranslateAnimation(currIndex * one, i * one, 0, 0);
		// currIndex is recorded before the animation starts, so a second call made during the 200
		// ms run starts from tab i.
		currIndex = i;
		anim.setFillAfter(true);
		anim.setDuration(200);
		m.startAnimation(anim);
	}

	protected void startActivity(Class cls, Bundle bundle) {
		Intent intent = new Intent();
		// Extras are attached only for a non-null bundle.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(this, cls);
		startActivity(intent);
	}

	public void closeKey() {
		// The keyboard is hidden only when a focused view exists, because its window token is
		// required.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
