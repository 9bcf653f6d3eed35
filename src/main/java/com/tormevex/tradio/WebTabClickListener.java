/*
 * TabSync fixed to page 1, so a click selects the second page.
 */
package com.tormevex.tradio;

class WebTabClickListener extends TabSync {
    WebTabClickListener(RadioIndexTabFragment screen) {
        super(screen, 1);
    }
}
