/*
 * Fetches a project list from a given URL asynchronously and hands the parsed
 * Common<List<Project>> to a registered listener, or calls its error method after the base error
 * toasts. setGetConnectResultListener must be called before the request finishes, because both
 * callbacks call the listener directly.
 */
package com.obvivan.luyang.manager;

import android.app.Activity;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.bean.Common;
import com.obvivan.luyang.bean.Project;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.uitls.OkHttpClientManager;

import java.util.List;

public class NewsDetials {
	private String urls;
	private Activity activity;
	public getConnectResultListener getConnectResultListener;

	public void getNewsDetials(String urls, Activity activity) {
		// Uses the one-argument LoadResultCallback, so no loading dialog is shown for this
		// request.
		OkHttpClientManager.getAsyn(urls,
				new LoadResultCallback<Common<List<Project>>>(activity) {
					@Override
					public void onResponse(Common<List<Project>> response) {
						getConnectResultListener.success(response);
					}

					@Override
					public void onError(Request request, Exception e) {
						// super.onError runs first, so any network toast appears before the
						// listener's error method is called.
						super.onError(request, e);
						getConnectResultListener.error();
					}
				}, this);

	}

	public interface getConnectResultListener {
		public void success(Common<List<Project>> response);

		public void error();
	}

	public void setGetConnectResultListener(
			getConnectResultListener getConnectResultListener) {
		this.getConnectResultListener = getConnectResultListener;
	}
}
