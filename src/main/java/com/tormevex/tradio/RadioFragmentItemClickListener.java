/*
 * Opens radios clicked in RadioFragment, using its activity as captured at construction.
 */
package com.tormevex.tradio;

class RadioFragmentItemClickListener extends RadioOpenListener {
    RadioFragmentItemClickListener(RadioFragment screen) {
        super(screen.getActivity());
    }
}
