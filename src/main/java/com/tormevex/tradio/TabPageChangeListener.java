/*
 * TabSync at page 0; page changes still recolour tabs by the new position.
 */
package com.tormevex.tradio;

class TabPageChangeListener extends TabSync {
    TabPageChangeListener(RadioIndexTabFragment screen) {
        super(screen, 0);
    }
}
