/*
 * Each call rereads the preference, so a changed setting takes effect on the next call with no
 * cached state.
 */
package com.tormevex.base;

import com.tormevex.base.http.SuperDataMan;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad slot positions of the lists, each read from a setting: a comma list of row positions in the
 * preferences, none by default.
 */
public class AdMgr {
	public static final String SETTING_RADIO_LIST_POS = "ad_radio_list_pos";
	public static final String SETTING_TATA_INDEX_POS = "ad_tata_index_pos";

	private static final AdMgr adMgr = new AdMgr();

	public static AdMgr getAdMgr() {
		return adMgr;
	}

	public List<Integer> getRadioListPos() {
		return readPositions(SETTING_RADIO_LIST_POS);
	}

	public List<Integer> getTataIndexPos() {
		return readPositions(SETTING_TATA_INDEX_POS);
	}

	private List<Integer> readPositions(String key) {
		List<Integer> list = new ArrayList<Integer>();
		// An unset key reads as the empty string, whose split yields one blank piece that is
		// skipped; "3, 8,,12" gives [3, 8, 12], and a piece that is not a number throws
		// NumberFormatException.
		for (String s : SuperDataMan.getPref(key, "").split(",")) {
			if (s.trim().length() > 0) {
				list.add(Integer.parseInt(s.trim()));
			}
		}
		return list;
	}
}
