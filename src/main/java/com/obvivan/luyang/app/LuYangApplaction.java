/*
 * Holds app-wide state. On start it sets up the global ImageLoader and restores the logged-in User
 * from the ACache entry "UserInfo". setUser keeps memory and that entry in step, so a login lasts
 * across restarts until setUser(null) deletes it. It also answers package and network queries.
 */
package com.obvivan.luyang.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obvivan.luyang.bean.User;
import com.obvivan.luyang.uitls.ACache;

/**
 * 全局Application：图片加载初始化、登录用户、版本和网络信息
 */
public class LuYangApplaction extends Application {
	private User user;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
		ImageLoader.getInstance().init(config);
		Object obj = ACache.get(this).getAsObject("UserInfo");
		// A missing, unreadable or non-User entry leaves user null, which means logged out.
		if (obj instanceof User) {
			user = (User) obj;
		}
	}

	/**
	 * 保存登录用户，null为退出登录
	 */
	public void setUser(User user) {
		this.user = user;
		// ACache.put deletes the file when user is null.
		ACache.get(this).put("UserInfo", user);
	}

	public User getUser_2() {
		return user;
	}

	public boolean isLogin() {
		return user != null;
	}

	public PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Null when the package lookup fails.
			return null;
		}
	}

	private NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/**
	 * 0:没有网络，其他:网络类型+1
	 */
	public int getNetworkType() {
		NetworkInfo info = getActiveNetwork();
		// For example, mobile type 0 gives 1 and Wi-Fi type 1 gives 2, so 0 stays free for no
		// network.
		return info == null ? 0 : info.getType() + 1;
	}

	public boolean isNetworkConnected() {
		NetworkInfo info = getActiveNetwork();
		// A network can be active without being connected yet.
		return info != null && info.isConnected();
	}
}
