/*
 * Stand-in for the native-ad SDK (no ad server exists here): what a list hears of its ads.
 */
package com.tormevex.sdk.nativeads;

import android.view.View;

public interface TataNativeEventListener {
	void onAdImpressed(View view);

	void onAdClicked(View view);
}
