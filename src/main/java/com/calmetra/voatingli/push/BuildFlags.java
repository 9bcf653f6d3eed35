/*
 * Answers from the running-service list the ActivityManager returns, matching full class names
 * exactly.
 */
package com.calmetra.voatingli.push;

import android.app.ActivityManager;
import android.content.Context;

public class BuildFlags {
	/** Whether a service of this class name is among the ActivityManager's running services. */
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE puts no limit on the list; className must not be null, since equals is
		// called on it.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
