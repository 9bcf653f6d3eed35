/*
 * Passes a finished category load, cast unchecked to a RadioCategory list, to the fragment's
 * showCategories and stops its swipeContainer.
 */
package com.tormevex.tradio;

import com.tormevex.ebase.data.RadioCategory;

import java.util.List;

class CategoryLoadCallback extends RadioCallback {
    final RadioCategoryFragment screen;

    CategoryLoadCallback(RadioCategoryFragment screen) {
        super(screen.swipeContainer);
        this.screen = screen;
    }

    @Override
    void show(Object data) {
        screen.showCategories((List<RadioCategory>) data);
    }
}
