/*
 * Passes the loaded comment statistics to the page's readerController.addCommentStat, which writes
 * the comment and like counts into the stat paragraph that putListenData adds at the end of the
 * page.
 */
package com.tormevex.listen;

import com.tormevex.base.http.HttpModuleHandleListener;

class CommentStatListener implements HttpModuleHandleListener {
	final ListenerPowerBrowser browser;

	CommentStatListener(final ListenerPowerBrowser browser) {
		this.browser = browser;
	}
	@Override
	public void onFail(final Object tag, final String error) {

	}

	@Override
	public void onComplete(final Object tag, final Object data) {
		// The data is inserted into the script as written, and void 0 stops loadUrl from replacing
		// the page.
		browser.mWebView.loadUrl("javascript:window.readerController.addCommentStat("
				+ data + "); void 0");
	}

}
