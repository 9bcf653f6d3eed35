/*
 * Receives the plain-text comment count requested by refreshCommentNum and stores it in the
 * browser's count field; failures are ignored.
 */
package com.tormevex.listen;

import com.tormevex.base.http.HttpModuleHandleListener;

class CommentCountListener implements HttpModuleHandleListener {
	final ListenerPowerBrowser browser;

	CommentCountListener(final ListenerPowerBrowser browser) {
		this.browser = browser;
	}
	@Override
	public void onFail(final Object tag, final String error) {
	}

	@Override
	public void onComplete(final Object tag, final Object data) {
		// The data must be a String, or the cast throws. A failure leaves count unchanged.
		browser.count = (String) data;
	}

}
