/*
 * TabSync fixed to page 0, so a click selects the first page.
 */
package com.tormevex.tradio;

class LocalTabClickListener extends TabSync {
    LocalTabClickListener(RadioIndexTabFragment screen) {
        super(screen, 0);
    }
}
