/*
 * Every ad event is written to logcat at info level under the "ad" tag, prefixed by the owning
 * screen's class name.
 */
package com.tormevex.tradio;

import android.util.Log;
import android.view.View;

import com.tormevex.sdk.nativeads.TataNativeEventListener;

/** Logs the impressions and clicks of a screen's ads. */
class RadioAdLog implements TataNativeEventListener {
    final String screen;

    RadioAdLog(Object screen) {
        // Only the simple class name is kept, not the screen object; a null screen throws here.
        this.screen = screen.getClass().getSimpleName();
    }

    @Override
    public void onAdImpressed(View view) {
        Log.i("ad", screen + " impressed");
    }

    @Override
    public void onAdClicked(View view) {
        Log.i("ad", screen + " clicked");
    }
}
