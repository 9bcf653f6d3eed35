/*
 * Stand-in for the push SDK's message (no push server exists here): title, text and custom read
 * from the message JSON.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
	public final String title;
	public final String text;
	public final String custom;

	public UMessage(JSONObject json) {
		title = json.optString("title", null);
		text = json.optString("text", null);
		custom = json.optString("custom", null);
	}
}
