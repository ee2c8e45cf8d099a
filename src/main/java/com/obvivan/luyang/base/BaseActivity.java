/*
 * Base for plain activities. Subclasses call setLayout from onCreate, which sets window options,
 * inflates the layout and registers the activity with AppManager; onDestroy unregisters it. It
 * also offers lookup helpers that return defaults instead of throwing, a typed findViewById, an
 * Intent shortcut and keyboard hiding.
 */
package com.obvivan.luyang.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obvivan.luyang.app.AppManager;
import com.obvivan.luyang.app.LuYangApplaction;

public abstract class BaseActivity extends Activity {
	public Activity activity;
	public LuYangApplaction app;

	public void setLayout(int id) {
		app = (LuYangApplaction) getApplicationContext();
		// requestWindowFeature must run before setContentView, which is why it comes first here;
		// the screen is then locked to portrait.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(id);
		activity = this;
		// Registration here pairs with finishActivity in onDestroy, so an activity that never
		// calls setLayout is never added.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		AppManager.getAppManager().finishActivity(this);
	}

	protected abstract void initData();

	protected abstract void initView();

	/**
	 * 获取控件
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public final <E extends View> E getView(int id) {
		try {
			// The generic cast is unchecked. A wrong type therefore surfaces as ClassCastException
			// where the caller assigns the result, not inside this method.
			return (E) findViewById(id);
		} catch (ClassCastException ex) {
			throw ex;
		}
	}

	/**
	 * 获取颜色
	 * 
	 * @param id
	 * @return
	 */
	public int getCl(int id) {
		// If the color id cannot be resolved, this returns 0, the int for fully transparent.
		int cl;
		try {
			cl = getResources().getColor(id);
		} catch (Exception e) {
			e.printStackTrace();
			cl = 0;
		}

		return cl;
	}

	/**
	 * 获取字符串资源
	 * 
	 * @param id
	 * @return
	 */
	public String getSt(int id) {
		// A missing string resource gives an empty string.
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
	 * 获取控件中文字
	 * 
	 * @param id
	 * @return
	 */
	public String getTt(TextView textView) {
		// Any failure while reading the text, such as a null view, gives an empty string.
		String st;
		try {
			st = textView.getText().toString();
		} catch (Exception e) {
			e.printStackTrace();
			st = "";
		}
		return st;
	}

	protected void startActivity(Class cls, Bundle bundle) {
		Intent intent = new Intent();
		// Extras are attached only when a bundle is given, so passing null starts the target with
		// a bare Intent.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(this, cls);
		startActivity(intent);
	}
	public void closeKey() {
		// The keyboard is hidden only when some view holds focus, because that view's window token
		// is needed.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
