/*
 * Compares the server's version number with the installed version code and tells the hosting
 * activity whether to update, skip, or report an error. The constructor casts the activity to
 * UpdateListener, so a host that does not implement it throws ClassCastException there.
 * startService launches UploadService separately.
 */
package com.obvivan.luyang.manager;

import android.app.Activity;
import android.content.Intent;

import com.squareup.okhttp.Request;
import com.obvivan.luyang.app.LuYangApplaction;
import com.obvivan.luyang.listener.LoadResultCallback;
import com.obvivan.luyang.listener.UpdateListener;
import com.obvivan.luyang.service.UploadService;
import com.obvivan.luyang.uitls.OkHttpClientManager;
import com.obvivan.luyang.uitls.StringUtils;

import java.util.HashMap;

public class UpdateSoft {
	private Activity activity;
	private boolean isShow;
	private UpdateListener updateListener;

	public UpdateSoft(Activity activity, boolean isShow) {
		this.activity = activity;
		this.isShow = isShow;
		updateListener = (UpdateListener) activity;
	}

	public void getNewCode() {
		OkHttpClientManager.getAsyn(Urls.update_url,
				new LoadResultCallback<HashMap<String, String>>(activity, isShow) {
					@Override
					public void onResponse(HashMap<String, String> response) {
						// A missing or empty banbenhao field is reported through error, not
						// cancel.
						if (!StringUtils.isEmpty(response.get("banbenhao"))) {
							int current_code = ((LuYangApplaction) activity
									.getApplicationContext()).getPackageInfo().versionCode;
							// If parsing fails the server value stays 1, so update is offered only
							// when the installed code is below 1. For example, installed 5 with
							// server 6 gives update, and server 5 gives cancel.
							int get_code = 1;
							try {
								get_code = Integer.parseInt(response
										.get("banbenhao"));
							} catch (Exception e) {
								e.printStackTrace();
								get_code = 1;
							} finally {
								// The comparison sits in finally so the listener gets a result
								// even after a parse failure.
								if (current_code < get_code) {
									updateListener.update();
								} else {
									updateListener.cancel();
								}
							}
						} else {
							updateListener.error();
						}
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						updateListener.error();
					}
				});
	}

	public void startService() {
		Intent intent = new Intent(activity, UploadService.class);
		activity.startService(intent);
	}

}
