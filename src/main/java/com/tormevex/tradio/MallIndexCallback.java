/*
 * Works like MallFragmentIndexCallback, but the "datas" and "tops" lists of the loaded map go to
 * RadioMallActivity.showIndex.
 */
package com.tormevex.tradio;

import java.util.List;
import java.util.Map;

class MallIndexCallback extends RadioCallback {
    final RadioMallActivity screen;

    MallIndexCallback(RadioMallActivity screen) {
        super(screen.swipeRefresh);
        this.screen = screen;
    }

    @Override
    void show(Object data) {
        Map map = (Map) data;
        screen.showIndex((List) map.get("datas"), (List) map.get("tops"));
    }
}
