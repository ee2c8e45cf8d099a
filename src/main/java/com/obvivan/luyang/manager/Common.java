/*
 * Static helpers shared by activities. They set up a WebView, check login and open LoginActivity
 * when needed, and start the two web detail screens with their extras. They also build Universal
 * Image Loader display options; the three option builders differ only in the placeholder drawable.
 */
package com.obvivan.luyang.manager;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obvivan.luyang.R;
import com.obvivan.luyang.activity.ActiveWebActivity;
import com.obvivan.luyang.activity.LoginActivity;
import com.obvivan.luyang.activity.OtherWebActivity;
import com.obvivan.luyang.app.LuYangApplaction;

/**
 * 公共方法
 */
public class Common {

	/**
	 * 初始化WebView：支持JavaScript，页面在WebView内打开
	 */
	public static void intitWeb(WebView webView, Activity activity) {
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * 判断是否登录，未登录则跳转登录页
	 */
	public static boolean judgeLogin(Activity activity) {
		// Requires the application object to be LuYangApplaction, or the cast throws.
		if (((LuYangApplaction) activity.getApplicationContext()).isLogin()) {
			return true;
		}
		// Returns false right after opening the login screen, so callers can stop what they were
		// doing.
		activity.startActivity(new Intent(activity, LoginActivity.class));
		return false;
	}

	/**
	 * 打开活动详情 type:0未参加 1已参加
	 */
	public static void startActiveWeb(Activity activity, int type, String eTime, String address, String id) {
		Intent intent = new Intent(activity, ActiveWebActivity.class);
		intent.putExtra("type", type);
		// The end time goes under the key end_time, not eTime.
		intent.putExtra("end_time", eTime);
		intent.putExtra("address", address);
		intent.putExtra("id", id);
		activity.startActivity(intent);
	}

	/**
	 * 打开网页详情 type:0带评论
	 */
	public static void startOtherWeb(Activity activity, String method, String id, int type) {
		Intent intent = new Intent(activity, OtherWebActivity.class);
		// The method string goes under the key url.
		intent.putExtra("url", method);
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	private static DisplayImageOptions initOption(int resId) {
		// One drawable serves for loading, for an empty URI and for a failed load; images are
		// cached in memory and on disk.
		return new DisplayImageOptions.Builder().showImageOnLoading(resId)
				.showImageForEmptyUri(resId).showImageOnFail(resId)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	public static DisplayImageOptions initImgOption() {
		return initOption(R.mipmap.logo);
	}

	public static DisplayImageOptions initLargeImgOption() {
		return initOption(R.mipmap.logo_large);
	}

	public static DisplayImageOptions initHeadOption() {
		return initOption(R.mipmap.my_default_img);
	}
}
