/*
 * Ad event logging tagged with the mall fragment's simple class name.
 */
package com.tormevex.tradio;

class MallFragmentNativeListener extends RadioAdLog {
    MallFragmentNativeListener(RadioMallFragment screen) {
        super(screen);
    }
}
