/*
 * Logs MyRadioFragment ad impressions and clicks under its class name.
 */
package com.tormevex.tradio;

class MyRadioFragmentNativeListener extends RadioAdLog {
    MyRadioFragmentNativeListener(MyRadioFragment screen) {
        super(screen);
    }
}
