/*
 * Robolectric tests of push handling. YouDaoSwIntentService reads a JSON body whose custom field
 * holds nested JSON with a topic; the startService and stopService topics start or stop
 * NotificationService depending on whether the activity manager lists it as running. A last test
 * checks that NotificationService posts an ongoing notification that opens Tabhome, and removes it
 * when destroyed.
 */
package com.calmetra.voatingli.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);

	private void deliver(String body) {
		Intent intent = new Intent(app, YouDaoSwIntentService.class).putExtra("body", body);
		// Creates the service and runs handleIntent on the calling thread, so its effects are
		// visible when deliver returns.
		Robolectric.buildIntentService(YouDaoSwIntentService.class, intent).create().handleIntent();
	}

	private static String topic(String topic) {
		// custom is itself a JSON string, so its inner quotes are escaped once for JSON and once
		// for Java; for topic a:b the body reads
		// {"title":"t","text":"x","custom":"{\"topic\":\"a:b\"}"}.
		return "{\"title\":\"t\",\"text\":\"x\",\"custom\":\"{\\\"topic\\\":\\\"" + topic + "\\\"}\"}";
	}

	private void setRunning(boolean running) {
		// Fakes the running-service list the activity manager reports: one NotificationService
		// entry, or an empty list.
		ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
		info.service = new ComponentName(app, NotificationService.class);
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
	}

	@Test
	public void startTopicStartsTheServiceOnlyWhenNotRunning() {
		// Not listed as running at first, so the start topic must start the service; once it is
		// listed, the same topic must start nothing.
		deliver(topic("appName:startService"));
		assertEquals(NotificationService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		setRunning(true);
		deliver(topic("appName:startService"));
		assertNull(shadowApp.getNextStartedService());
	}

	@Test
	public void stopTopicStopsTheServiceOnlyWhenRunning() {
		// A stop topic while the service is not listed stops nothing; after setRunning(true) it
		// must stop NotificationService.
		deliver(topic("appName:stopService"));
		assertNull(shadowApp.getNextStoppedService());
		setRunning(true);
		deliver(topic("appName:stopService"));
		assertEquals(NotificationService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void bodyThatIsNotJsonDoesNothing() {
		deliver("not json");
		// Text that is not JSON and a missing body must both be handled without starting or
		// stopping anything.
		deliver(null);
		assertNull(shadowApp.getNextStartedService());
		assertNull(shadowApp.getNextStoppedService());
	}

	@Test
	public void notificationServiceShowsOngoingNotificationWhileRunning() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// create alone must already have posted the notification under NOTIFICATION_ID.
		ServiceController<NotificationService> controller = Robolectric.buildService(NotificationService.class).create();
		Notification n = shadowOf(nm).getNotification(NotificationService.NOTIFICATION_ID);
		// FLAG_ONGOING_EVENT is one bit of flags, so it is masked out rather than compared.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(app.getString(com.calmetra.voatingli.R.string.app_name), shadowOf(n).getContentTitle());
		assertEquals("com.calmetra.voatingli.Tabhome",
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		// Destroying the service must cancel its notification and leave the manager empty.
		controller.destroy();
		assertEquals(0, shadowOf(nm).size());
	}
}
