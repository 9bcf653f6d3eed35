/*
 * Fetches radio lists from the server through httpGet, and keeps the favourites, history and last
 * radio as lists in preferences. Each load parses the body first and caches the raw text only when
 * parsing succeeded, so a bad body leaves the older cache in place. The local lists match radios
 * by id through remove, which both finds and deletes; saving a last radio also records radio as
 * the recent entry.
 */
package com.tormevex.ebase.data;

import android.text.TextUtils;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.listen.RecentDataMan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Radios from the content server (each load caches the raw JSON under the key the screens read
 * back) and the local lists: favourites, history, the last radio.
 */
public class RadioDataMan extends SuperDataMan {
	/**
	 * Read back by loadIndexCacheWithCategory, so the loader and the cache reader must share this
	 * key.
	 */
	static final String KEY_INDEX_CATEGORY = "radio_index_with_category";
	static final String KEY_FAVOR = "radio_favor";
	static final String KEY_HISTORY = "radio_history";
	static final String KEY_LAST = "radio_last";
	private static final RadioDataMan dataMan = new RadioDataMan();

	public static RadioDataMan getDataMan() {
		return dataMan;
	}

	public void listIndex(HttpModuleHandleListener l) {
		load("radio/index.json", "radio_index_menus", Radio.class, l);
	}

	public void listCategory(HttpModuleHandleListener l) {
		load("radio/categories.json", "radio_index_category", RadioCategory.class, l);
	}

	public void listRadioByCategory(String type, HttpModuleHandleListener l) {
		// type goes into both the file name and the cache key, so each category is cached apart;
		// e.g. type news reads radio/category_news.json.
		load("radio/category_" + type + ".json", "radio_index_menus_" + type, Radio.class, l);
	}

	/** The map has "datas" (radios) and "tops" (categories). */
	public void listIndexWithCategory(HttpModuleHandleListener l) {
		load("radio/index_category.json", KEY_INDEX_CATEGORY, null, l);
	}

	/** A list of cls parsed from the body, or the index map when cls is null. */
	private void load(String path, final String key, final Class cls, HttpModuleHandleListener l) {
		httpGet(path, key, new Parser() {
			@Override
			public Object parse(String body) throws Exception {
				// A null cls selects the index map with datas and tops; otherwise the body must be
				// a JSON array.
				Object data = cls == null ? parseIndex(body) : ReflectionUtil.fillList(cls, new JSONArray(body));
				// Saved only after parsing, since a throw above skips this line.
				savePref(key, body);
				return data;
			}
		}, l);
	}

	/** The cached index; a key is missing when nothing is cached. */
	public Map<String, Object> loadIndexCacheWithCategory() {
		try {
			// With nothing cached, the default empty object parses to a map with neither key;
			// corrupt cached text also gives an empty map.
			return parseIndex(getPref(KEY_INDEX_CATEGORY, "{}"));
		} catch (JSONException e) {
			return new HashMap<String, Object>();
		}
	}

	private static Map<String, Object> parseIndex(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		Map<String, Object> map = new HashMap<String, Object>();
		if (json.has("datas")) {
			map.put("datas", ReflectionUtil.fillList(Radio.class, json.getJSONArray("datas")));
		}
		if (json.has("tops")) {
			map.put("tops", ReflectionUtil.fillList(RadioCategory.class, json.getJSONArray("tops")));
		}
		return map;
	}

	public List<Radio> listFavorRadio() {
		return loadList(KEY_FAVOR, Radio.class);
	}

	public List<Radio> listHistoryRadio() {
		return loadList(KEY_HISTORY, Radio.class);
	}

	/** null when no radio was opened yet. */
	public Radio getLastRadioActicle() {
		List<Radio> last = loadList(KEY_LAST, Radio.class);
		// Only the first saved entry is used; saveLastRadio always stores a one-element list.
		return last.isEmpty() ? null : last.get(0);
	}

	/** Keeps the radio as the last one, first in the history and as the recent entry. */
	public void saveLastRadio(Radio radio) {
		saveList(KEY_LAST, Collections.singletonList(radio));
		List<Radio> history = listHistoryRadio();
		// Removing before inserting at 0 moves a replayed radio to the front instead of listing it
		// twice.
		remove(history, radio);
		history.add(0, radio);
		saveList(KEY_HISTORY, history);
		RecentDataMan.getDataMan().saveRecent(false);
	}

	public void clearHistory() {
		saveList(KEY_HISTORY, Collections.emptyList());
	}

	public boolean isFavor(Radio radio) {
		// Used only for its found result; the edited list is not saved.
		return remove(listFavorRadio(), radio);
	}

	/** Adds the radio to the favourites or removes it; true when it is a favourite now. */
	public boolean toggleFavor(Radio radio) {
		List<Radio> favors = listFavorRadio();
		// A hit from remove means the radio was a favourite and is now taken out; otherwise it is
		// appended at the end.
		boolean added = !remove(favors, radio);
		if (added) {
			favors.add(radio);
		}
		saveList(KEY_FAVOR, favors);
		return added;
	}

	/** Removes the radios with this one's id; true when there was one. */
	private static boolean remove(List<Radio> radios, Radio radio) {
		boolean found = false;
		// Walking from the end keeps indexes valid while removing, and every match by id goes, not
		// just the first; TextUtils.equals treats two null ids as equal.
		for (int i = radios.size() - 1; i >= 0; i--) {
			if (TextUtils.equals(radios.get(i).getId(), radio.getId())) {
				radios.remove(i);
				found = true;
			}
		}
		return found;
	}
}
