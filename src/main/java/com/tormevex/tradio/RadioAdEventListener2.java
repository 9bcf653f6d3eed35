package com.tormevex.tradio;

class RadioAdEventListener2 extends RadioAdLog {
    RadioAdEventListener2(MyRadioFragment screen) {
        super(screen);
    }
}
