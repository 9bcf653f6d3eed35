/*
 * Opens radios clicked in MyRadioFragment, using its activity as captured at construction.
 */
package com.tormevex.tradio;

class MyRadioFragmentItemClickListener extends RadioOpenListener {
    MyRadioFragmentItemClickListener(MyRadioFragment screen) {
        super(screen.getActivity());
    }
}
