/*
 * Saves a single text value under KEY_RECENT, listen or radio, and turns it back into a Recent
 * whose isListenFirst tells which was opened last.
 */
package com.tormevex.listen;

import com.tormevex.base.http.SuperDataMan;

/**
 * Which of listening and radio was opened last: saving the last listen article or the last radio
 * records it here.
 */
public class RecentDataMan extends SuperDataMan {
	private static final String KEY_RECENT = "recent_entry";
	private static final RecentDataMan dataMan = new RecentDataMan();

	public static RecentDataMan getDataMan() {
		return dataMan;
	}

	public static class Recent {
		private final boolean listenFirst;

		Recent(boolean listenFirst) {
			this.listenFirst = listenFirst;
		}

		public boolean isListenFirst() {
			return listenFirst;
		}
	}

	public void saveRecent(boolean listen) {
		savePref(KEY_RECENT, listen ? "listen" : "radio");
	}

	/** null when nothing was opened yet. */
	public Recent getLastActicle() {
		String recent = getPref(KEY_RECENT, (String) null);
		// Any saved value other than listen reads as radio.
		return recent == null ? null : new Recent("listen".equals(recent));
	}
}
