/*
 * Opens radios clicked in RadioCategoryActivity, launched from that activity.
 */
package com.tormevex.tradio;

class RadioCategoryItemClickListener extends RadioOpenListener {
    RadioCategoryItemClickListener(RadioCategoryActivity screen) {
        super(screen);
    }
}
