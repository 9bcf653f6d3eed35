/*
 * Hands an article picked in the playlist dialog to the browser, whose changeListen stops the
 * current audio and loads the picked article by id.
 */
package com.tormevex.listen;

import com.tormevex.ebase.data.ListenActicle;

/**
 * 播放列表
 */
class PlaylistClickListener implements ListenMenuDialog.ListenItemClickListener {
	final ListenerPowerBrowser browser;

	PlaylistClickListener(final ListenerPowerBrowser browser) {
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
