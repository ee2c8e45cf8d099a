/*
 * Wraps the OkHttp result callback so a request can show a loading dialog while it runs and turn
 * common network failures into short toasts on the given activity. The dialog opens in onBefore
 * and closes in onError or onAfter. Subclasses override onResponse, which does nothing here, to
 * receive the parsed result.
 */
package com.obvivan.luyang.listener;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.app.LuYangApplaction;
import com.obvivan.luyang.dialog.LoadingDialog;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.Toasts;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class LoadResultCallback<T> extends OkHttpClientManager.ResultCallback<T> {
	private boolean flage;
	LuYangApplaction app;
	private LoadingDialog dialog;
	private Activity activity;

	/**
	 * 
	 * sflage:是否弹出加载框
	 */
	public LoadResultCallback(Activity activity, boolean sflage) {
		this.activity = activity;
		flage = sflage;
		dialog = new LoadingDialog(activity);
		this.app = (LuYangApplaction) activity.getApplicationContext();
	}

	/**
	 * Leaves dialog null and flage false, so requests built this way never show a loading dialog.
	 */
	public LoadResultCallback(Activity activity) {
		this.activity = activity;
		this.app = (LuYangApplaction) activity.getApplicationContext();
	}

	@Override
	public void onBefore(Request request) {
		if (flage) {
			if (dialog != null) {
				dialog.show();
			}
		}
		super.onBefore(request);
	}

	/**
	 * T为返回实体
	 */
	public void onResponse(T response) {
	}

	@Override
	public void onError(Request request, Exception e) {
		if (flage) {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
		// At most one toast appears. Other exceptions get a toast only when the application
		// reports network type 0 or no connection.
		if (e instanceof ConnectException) {
			Toasts.showShort(activity, "网络请求错误");
		} else if (e instanceof SocketTimeoutException) {
			Toasts.showShort(activity, "请求超时");
		} else if (app.getNetworkType() == 0 || !(app.isNetworkConnected())) {
			Toasts.showShort(activity, "请连接网络");
		}
	}

	@Override
	public void onAfter() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		super.onAfter();
	}

}
