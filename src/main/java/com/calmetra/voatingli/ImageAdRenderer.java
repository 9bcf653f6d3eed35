/*
 * Native ad renderer that lets the base renderer bind the ad view, then loads the response's main
 * image URL into the mainimage view as a plain image with no circular crop.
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

public class ImageAdRenderer extends TataNativeAdRenderer {
	public ImageAdRenderer(ViewBinder viewBinder) {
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
		// The null check lets layouts without a mainimage view finish after the base binding has
		// run.
		if (mainImage != null) {
			ImageManager.bindImage(mainImage, response.getMainImageUrl());
		}
	}

}
