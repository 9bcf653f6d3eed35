/*
 * Stand-in for the native-ad SDK (no ad server exists here): one ad's title, text and main image.
 */
package com.tormevex.sdk.nativeads;

public class NativeResponse {
	private final String title;
	private final String text;
	private final String mainImageUrl;

	public NativeResponse(String title, String text, String mainImageUrl) {
		this.title = title;
		this.text = text;
		this.mainImageUrl = mainImageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getMainImageUrl() {
		return mainImageUrl;
	}
}
