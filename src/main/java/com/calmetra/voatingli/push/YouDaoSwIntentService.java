/*
 * Push-message service that parses the message body as JSON, logs its fields and reports the
 * message click to the push tracker. It then reads a topic from the custom payload to start or
 * stop NotificationService. Each branch first checks whether the service is running, so it only
 * starts a stopped service and only stops a running one. Any failure along the way, such as a body
 * or custom payload that is not JSON or has no topic, is caught and logged, and handling ends
 * there.
 */
package com.calmetra.voatingli.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class YouDaoSwIntentService extends UmengBaseIntentService {
	private static final String TAG = YouDaoSwIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);

		try {
			String message = intent.getStringExtra("body");
			UMessage umsg = new UMessage(new JSONObject(message));
			Log.e(TAG, "message=" + message); // 消息体
			Log.e(TAG, "custom=" + umsg.custom); // 自定义消息的内容
			Log.e(TAG, "title=" + umsg.title); // 消息标题
			Log.e(TAG, "text=" + umsg.text); // 消息内容
			UTrack.getInstance(getApplicationContext()).trackMsgClick(umsg);
			// The custom field is itself parsed as JSON, so a plain-text custom payload throws
			// here and skips both service branches.
			String topic = new JSONObject(umsg.custom).getString("topic");
			Log.d(TAG, "topic=" + topic);
			if (topic != null && topic.equals("appName:startService")) {
				if (!BuildFlags.isServiceRunning(context, NotificationService.class.getName())) {
					Intent newintent = new Intent();
					newintent.setClass(context, NotificationService.class);
					context.startService(newintent);
				}
			} else if (topic != null && topic.equals("appName:stopService")) {
				if (BuildFlags.isServiceRunning(context, NotificationService.class.getName())) {
					Intent newintent = new Intent();
					newintent.setClass(context, NotificationService.class);
					context.stopService(newintent);
				}
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
