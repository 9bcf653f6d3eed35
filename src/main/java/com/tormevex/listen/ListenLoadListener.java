/*
 * Finishes loading an article: it makes the article current, saves it as the last one listened to
 * and adds it to the playlist, then builds the page, starts audio and fetches comment data.
 */
package com.tormevex.listen;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.manager.ListenActicleManager;
import com.tormevex.ebase.data.ListenActicle;

class ListenLoadListener implements HttpModuleHandleListener {
	final ListenerPowerBrowser browser;

	ListenLoadListener(final ListenerPowerBrowser browser) {
		this.browser = browser;
	}
	@Override
	public void onFail(final Object tag, final String error) {
		// On failure the current article stays as it is and the loading view still closes.
		ToastUtils.show("无法获取听力文件");
		browser.dismissLoadingView();
	}

	@Override
	public void onComplete(final Object tag, final Object data) {
		final ListenActicle na = (ListenActicle) data;
		// news must be set first; putListenData and refreshCommentNum both read it.
		browser.news = na;
		ListenDataMan.getListenDataMan().saveLastListenActicle(na);
		ListenActicleManager.getInstance().recordActicle(na);
		// Clearing the line timings before putListenData keeps the previous article's times from
		// carrying over.
		browser.lineStartTimes.clear();
		browser.lineStartTimesIds.clear();
		browser.putListenData();
		// The loading view closes only after the page is built and playback is requested.
		browser.dismissLoadingView();
		browser.refreshCommentNum();
	}

}
