/*
 * Subclasses implement only show, which casts the loaded data for their screen; the tag argument
 * is never read.
 */
package com.tormevex.tradio;

import android.support.v4.widget.SwipeRefreshLayout;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;

/** Hands a load's result to its screen, or tells of the failure; the swipe indicator ends either way. */
abstract class RadioCallback implements HttpModuleHandleListener {
    final SwipeRefreshLayout swipe;

    RadioCallback(SwipeRefreshLayout swipe) {
        this.swipe = swipe;
    }

    abstract void show(Object data);

    @Override
    public void onComplete(Object tag, Object data) {
        // show gets the data exactly as the load delivered it, before the indicator is stopped.
        show(data);
        swipe.setRefreshing(false);
    }

    @Override
    public void onFail(Object tag, String error) {
        // The error text is ignored, and every failure shows the same fixed toast.
        ToastUtils.show("加载失败，请检查网络");
        swipe.setRefreshing(false);
    }
}
