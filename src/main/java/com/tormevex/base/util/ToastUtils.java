/*
 * Shows a short toast through SuperDataMan's application context, so init must have run.
 */
package com.tormevex.base.util;

import android.widget.Toast;

import com.tormevex.base.http.SuperDataMan;

public class ToastUtils {
	public static void show(String text) {
		Toast.makeText(SuperDataMan.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
