/*
 * Logs RadioMallActivity ad impressions and clicks under its simple class name.
 */
package com.tormevex.tradio;

class MallNativeListener extends RadioAdLog {
    MallNativeListener(RadioMallActivity screen) {
        super(screen);
    }
}
