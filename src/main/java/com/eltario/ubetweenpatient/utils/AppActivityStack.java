/*
 * One process-wide stack of activities, created lazily under a lock; addActivity pushes,
 * popActivity removes the newest entry without finishing it, and finishAll finishes and removes
 * everything.
 */
package com.eltario.ubetweenpatient.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activities in the order they were created; BaseActivity pushes each one and pops it on back.
 */
public class AppActivityStack {

	private static AppActivityStack instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	public static synchronized AppActivityStack getInstance() {
		if (instance == null) {
			instance = new AppActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.push(activity);
	}

	/**
	 * Drops the top entry; the caller has already finished it.
	 */
	public void popActivity() {
		if (!activities.isEmpty()) {
			activities.pop();
		}
	}

	public void finishAll() {
		while (!activities.isEmpty()) {
			Activity activity = activities.pop();
			// Activities already finishing are skipped, and the loop empties the stack either way,
			// so a second call does nothing.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
