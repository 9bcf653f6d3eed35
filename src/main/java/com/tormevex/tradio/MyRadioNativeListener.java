/*
 * Logs MyRadioActivity ad impressions and clicks under its class name.
 */
package com.tormevex.tradio;

class MyRadioNativeListener extends RadioAdLog {
    MyRadioNativeListener(MyRadioActivity screen) {
        super(screen);
    }
}
