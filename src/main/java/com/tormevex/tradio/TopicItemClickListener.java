/*
 * Topic clicks in RadioMallActivity open a category screen from that activity.
 */
package com.tormevex.tradio;

class TopicItemClickListener extends CategoryOpenListener {
    TopicItemClickListener(RadioMallActivity screen) {
        super(screen);
    }
}
