/*
 * Logs RadioFragment ad impressions and clicks under its class name.
 */
package com.tormevex.tradio;

class RadioFragmentNativeListener extends RadioAdLog {
    RadioFragmentNativeListener(RadioFragment screen) {
        super(screen);
    }
}
