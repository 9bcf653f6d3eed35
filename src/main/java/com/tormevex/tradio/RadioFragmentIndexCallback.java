/*
 * Passes a finished load, cast unchecked to a Radio list, to RadioFragment.showRadios and stops
 * its swipeRefresh.
 */
package com.tormevex.tradio;

import com.tormevex.ebase.data.Radio;

import java.util.List;

class RadioFragmentIndexCallback extends RadioCallback {
    final RadioFragment screen;

    RadioFragmentIndexCallback(RadioFragment screen) {
        super(screen.swipeRefresh);
        this.screen = screen;
    }

    @Override
    void show(Object data) {
        screen.showRadios((List<Radio>) data);
    }
}
