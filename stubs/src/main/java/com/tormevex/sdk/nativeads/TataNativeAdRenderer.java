/*
 * Stand-in for the native-ad SDK (no ad server exists here): makes an ad row from its binder's
 * layout and fills in the ad's title and text.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TataNativeAdRenderer {
	private final ViewBinder viewBinder;

	public TataNativeAdRenderer(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	public View createAdView(Context context, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
	}

	public void renderAdView(View view, NativeResponse response) {
		((TextView) view.findViewById(viewBinder.titleId)).setText(response.getTitle());
		((TextView) view.findViewById(viewBinder.textId)).setText(response.getText());
	}
}
