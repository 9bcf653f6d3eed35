/*
 * Topic clicks open a category screen from the mall fragment's activity.
 */
package com.tormevex.tradio;

class MallFragmentTopicClickListener extends CategoryOpenListener {
    MallFragmentTopicClickListener(RadioMallFragment screen) {
        super(screen.getActivity());
    }
}
