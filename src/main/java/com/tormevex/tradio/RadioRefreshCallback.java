/*
 * Gives a refreshed radio list, cast unchecked, to RadioCategoryActivity.showRadios and then stops
 * its swipeContainer.
 */
package com.tormevex.tradio;

import com.tormevex.ebase.data.Radio;

import java.util.List;

class RadioRefreshCallback extends RadioCallback {
    final RadioCategoryActivity screen;

    RadioRefreshCallback(RadioCategoryActivity screen) {
        super(screen.swipeContainer);
        this.screen = screen;
    }

    @Override
    void show(Object data) {
        screen.showRadios((List<Radio>) data);
    }
}
