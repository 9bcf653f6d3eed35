/*
 * Opens radios clicked in MyRadioActivity, with that activity as the launcher.
 */
package com.tormevex.tradio;

class MyRadioItemClickListener extends RadioOpenListener {
    MyRadioItemClickListener(MyRadioActivity screen) {
        super(screen);
    }
}
