package com.tormevex.tradio;

class RadioItemClickListener3 extends RadioOpenListener {
    RadioItemClickListener3(RadioCategoryActivity screen) {
        super(screen);
    }
}
