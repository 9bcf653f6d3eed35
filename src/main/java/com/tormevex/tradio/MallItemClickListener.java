/*
 * Opens clicked radios with RadioMallActivity itself as the launching activity.
 */
package com.tormevex.tradio;

class MallItemClickListener extends RadioOpenListener {
    MallItemClickListener(RadioMallActivity screen) {
        super(screen);
    }
}
