/*
 * Opens radios clicked in RadioHistoryActivity from that activity.
 */
package com.tormevex.tradio;

class RadioHistoryItemClickListener extends RadioOpenListener {
    RadioHistoryItemClickListener(RadioHistoryActivity screen) {
        super(screen);
    }
}
