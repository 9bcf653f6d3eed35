/*
 * Logs RadioCategoryActivity ad events under its simple class name.
 */
package com.tormevex.tradio;

class RadioCategoryNativeListener extends RadioAdLog {
    RadioCategoryNativeListener(RadioCategoryActivity screen) {
        super(screen);
    }
}
