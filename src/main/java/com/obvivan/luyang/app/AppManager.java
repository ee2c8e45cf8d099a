/*
 * Keeps a process-wide stack of activities so that one activity, or every activity of a class, can
 * be finished. Activities enter through addActivity and leave only through finishActivity.
 */
package com.obvivan.luyang.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 管理打开的Activity
 */
public class AppManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance = new AppManager();

	private AppManager() {
	}

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 移出并结束指定的Activity（onDestroy中调用也安全）
	 */
	public void finishActivity(Activity activity) {
		// Finishes an activity only if it was still in the stack and is not already finishing, so
		// a second call for the same instance does nothing.
		if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的所有Activity
	 */
	public void finishActivity(Class<?> cls) {
		// Matches are collected first, because finishActivity removes entries from the stack and
		// that would break iteration over it.
		List<Activity> list = new ArrayList<Activity>();
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				list.add(activity);
			}
		}
		for (Activity activity : list) {
			finishActivity(activity);
		}
	}
}
