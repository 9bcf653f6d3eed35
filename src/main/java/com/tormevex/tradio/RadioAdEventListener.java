package com.tormevex.tradio;

class RadioAdEventListener extends RadioAdLog {
    RadioAdEventListener(MyRadioActivity screen) {
        super(screen);
    }
}
