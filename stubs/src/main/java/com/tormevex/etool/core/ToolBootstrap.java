/*
 * Stand-in for the dictionary-tool module, which is not part of this code: init() only.
 */
package com.tormevex.etool.core;

import android.util.Log;

public class ToolBootstrap {
	public static void init() {
		Log.d("ToolBootstrap", "init");
	}
}
