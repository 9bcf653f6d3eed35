/*
 * RadioOpenListener using the mall fragment's activity as captured at construction.
 */
package com.tormevex.tradio;

class MallFragmentItemClickListener extends RadioOpenListener {
    MallFragmentItemClickListener(RadioMallFragment screen) {
        super(screen.getActivity());
    }
}
