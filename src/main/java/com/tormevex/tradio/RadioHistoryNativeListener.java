/*
 * Logs RadioHistoryActivity ad events under its simple class name.
 */
package com.tormevex.tradio;

class RadioHistoryNativeListener extends RadioAdLog {
    RadioHistoryNativeListener(RadioHistoryActivity screen) {
        super(screen);
    }
}
