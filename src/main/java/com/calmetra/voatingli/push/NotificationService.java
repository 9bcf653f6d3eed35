/*
 * Posts an ongoing notification when the service is created and cancels the same id when it is
 * destroyed; it offers no binding, so it runs only as a started service.
 */
package com.calmetra.voatingli.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.calmetra.voatingli.R;

/**
 * Started and stopped by push messages; shows an ongoing notification that opens the app while
 * it runs.
 */
public class NotificationService extends Service {
	/**
	 * Shared by notify and cancel; posting under the same id replaces the earlier notification
	 * rather than adding one.
	 */
	static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "voatingli";

	@Override
	public void onCreate() {
		super.onCreate();
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From Android O a notification needs a channel; creating one that already exists with
		// this id does not add a second.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.app_name),
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		// Tapping the notification opens the app's launcher activity; FLAG_IMMUTABLE keeps the
		// wrapped intent from being altered.
		Intent open = getPackageManager().getLaunchIntentForPackage(getPackageName());
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(getString(R.string.app_name))
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
		nm.notify(NOTIFICATION_ID, builder.build());
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
