/*
 * The list is its own scroll listener, so a later setOnScrollListener call replaces it and stops
 * load-more; the refresh calls are accepted and do nothing.
 */
package com.tormevex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more rows when it is scrolled to its end, while loading
 * more is enabled.
 */
public class EListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private boolean pullLoadEnable;

	public EListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}

	/** This list has no pull-to-refresh of its own: the screens refresh by swipe. */
	public void setPullRefreshEnable(boolean enable) {
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void stopRefresh() {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// onScroll fires on every scroll step, so onLoadMore may come many times while the end
		// shows, and an empty list never asks. Example: first 10, 5 visible, 15 total gives 15 >=
		// 15.
		if (pullLoadEnable && listener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			listener.onLoadMore();
		}
	}
}
