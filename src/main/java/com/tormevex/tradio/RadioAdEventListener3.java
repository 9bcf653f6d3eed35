package com.tormevex.tradio;

class RadioAdEventListener3 extends RadioAdLog {
    RadioAdEventListener3(RadioCategoryActivity screen) {
        super(screen);
    }
}
