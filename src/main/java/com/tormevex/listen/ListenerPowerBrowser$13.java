package com.tormevex.listen;

import com.tormevex.ebase.data.ListenActicle;

/**
 * 播放列表
 */
class ListenerPowerBrowser$13 implements ListenMenuDialog.ListenItemClickListener {
	final ListenerPowerBrowser browser;

	ListenerPowerBrowser$13(final ListenerPowerBrowser browser) {
		this.browser = browser;
	}
	/**
	 * Choosing an article in the playlist dialog switches playback to it.
	 */
	@Override
	public void onClick(final ListenActicle t) {
		browser.changeListen(t);
	}
}
