package com.tormevex.tradio;

class RadioItemClickListener2 extends RadioOpenListener {
    RadioItemClickListener2(MyRadioFragment screen) {
        super(screen.getActivity());
    }
}
