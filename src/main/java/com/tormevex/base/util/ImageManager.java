/*
 * load skips empty URLs, then tags the view with its URL, fetches and decodes the bytes on
 * SuperDataMan's pool, crops them with toCircle when a size is given, and posts the bitmap back to
 * the main thread. A circle size of 0 means the plain bitmap.
 */
package com.tormevex.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.tormevex.base.http.SuperDataMan;

/**
 * Loads images from the content server off the main thread and sets them on their views; no
 * network image is loaded while the data-saving setting (SETTING_2G) is on.
 */
public class ImageManager {

	public static void bindImage(ImageView view, String url) {
		load(view, url, 0);
	}

	/** The image scaled to sizePx square and cropped to a circle. */
	public static void bindCircleImage(ImageView view, String url, int sizePx) {
		load(view, url, sizePx);
	}

	private static void load(final ImageView view, final String url, final int circleSize) {
		// Returns before touching the view, which keeps whatever image it already shows.
		if (TextUtils.isEmpty(url) || SuperDataMan.getPref(SuperDataMan.SETTING_2G, false)) {
			return;
		}
		view.setTag(url);
		SuperDataMan.runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = SuperDataMan.fetch(url);
					Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
					// Example: sizePx 96 scales the image to 96 by 96, ignoring its aspect ratio,
					// and draws a circle of radius 48 centred at (48, 48); the corners stay
					// transparent in the ARGB_8888 output.
					final Bitmap shown = circleSize > 0 ? toCircle(bmp, circleSize) : bmp;
					SuperDataMan.runOnMain(new Runnable() {
						@Override
						public void run() {
							// A recycled row may have been given another image meanwhile.
							if (url.equals(view.getTag())) {
								view.setImageBitmap(shown);
							}
						}
					});
				} catch (Exception e) {
					// Failures that throw are only logged; the view is left as it was.
					Log.w("ImageManager", url, e);
				}
			}
		});
	}

	static Bitmap toCircle(Bitmap src, int size) {
		Bitmap scaled = Bitmap.createScaledBitmap(src, size, size, true);
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return out;
	}
}
