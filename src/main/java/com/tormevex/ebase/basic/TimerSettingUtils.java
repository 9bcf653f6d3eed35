/*
 * Offers the sleep-timer choices in a list dialog and turns the tapped row into an end time saved
 * under KEY_END, which getEndTime reads back.
 */
package com.tormevex.ebase.basic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.tormevex.base.http.SuperDataMan;

/**
 * The sleep timer: its end time (0 when off) is kept in the preferences.
 */
public class TimerSettingUtils {
	public static final String KEY_END = "timer_end";
	/**
	 * Indexed by the tapped row, so its order must match the item labels; row 0 turns the timer
	 * off.
	 */
	private static final int[] MINUTES = {0, 10, 20, 30, 60};

	public static void showTimerSettingDialog(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("定时关闭")
				.setItems(new String[]{"关闭", "10分钟", "20分钟", "30分钟", "60分钟"}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setMinutes(MINUTES[which]);
					}
				}).show();
	}

	public static void setMinutes(int minutes) {
		// Example: 20 minutes saves now plus 1,200,000 ms; the long MINUTE_IN_MILLIS keeps the
		// product in long.
		SuperDataMan.savePref(KEY_END, minutes == 0 ? 0 : System.currentTimeMillis() + minutes * DateUtils.MINUTE_IN_MILLIS);
	}

	/** When the timer runs out, in System.currentTimeMillis() time; 0 when none is set. */
	public static long getEndTime() {
		return SuperDataMan.getPref(KEY_END, 0L);
	}
}
