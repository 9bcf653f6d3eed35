/*
 * page matters only for clicks, while onPageSelected colours by the position the pager reports, so
 * one instance can follow every page change.
 */
package com.tormevex.tradio;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Keeps the pager's page and the tab colours in step: a page change, or a click on a tab. */
class TabSync extends ViewPager.SimpleOnPageChangeListener implements View.OnClickListener {
    final RadioIndexTabFragment fragment;
    final int page;

    TabSync(RadioIndexTabFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabColors(position);
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(page);
        // Colours are also set directly here, so they update even when this object is not the
        // pager's listener or the page was already selected.
        fragment.updateTabColors(page);
    }
}
