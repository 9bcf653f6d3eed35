/*
 * Native ad renderer that lets the base renderer bind the ad view first, then redraws the
 * response's main image as a circle. The circle size is 60 dp converted to pixels for the current
 * screen density.
 */
package com.calmetra.voatingli;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tormevex.base.util.ImageManager;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNativeAdRenderer;
import com.tormevex.sdk.nativeads.ViewBinder;

public class CircleImageAdRenderer extends TataNativeAdRenderer {
	public CircleImageAdRenderer(ViewBinder viewBinder) {
		super(viewBinder);
	}

	@Override
	public View createAdView(Context context, ViewGroup parent) {
		return super.createAdView(context, parent);
	}

	@Override
	public void renderAdView(View view, NativeResponse response) {
		super.renderAdView(view, response);
		ImageView mainImage = view.findViewById(R.id.mainimage);
		if (mainImage != null) {
			// Skipped when the bound layout has no mainimage view, so layouts without that id
			// still render through the base binding alone.
			ImageManager.bindCircleImage(mainImage, response.getMainImageUrl(), DisplayUtils.dipToPx(view.getContext(), 60.0f));
		}
	}
}
