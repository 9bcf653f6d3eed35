/*
 * Opens categories through CategoryOpenListener, using the fragment's activity as captured at
 * construction.
 */
package com.tormevex.tradio;

class CategoryItemClickListener extends CategoryOpenListener {
    CategoryItemClickListener(RadioCategoryFragment screen) {
        super(screen.getActivity());
    }
}
