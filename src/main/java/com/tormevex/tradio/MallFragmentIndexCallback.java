/*
 * Splits a loaded map into its "datas" and "tops" lists for the fragment's showIndex; a missing
 * key passes null.
 */
package com.tormevex.tradio;

import java.util.List;
import java.util.Map;

class MallFragmentIndexCallback extends RadioCallback {
    final RadioMallFragment screen;

    MallFragmentIndexCallback(RadioMallFragment screen) {
        super(screen.swipeRefresh);
        this.screen = screen;
    }

    @Override
    void show(Object data) {
        Map map = (Map) data;
        screen.showIndex((List) map.get("datas"), (List) map.get("tops"));
    }
}
