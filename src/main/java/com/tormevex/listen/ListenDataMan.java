/*
 * Keeps the last article and the download list as JSON in preferences, and loads articles and
 * comment data from the server. Lists are edited by loading them, changing them with putFirst or
 * remove and saving them again; putFirst and remove match by id, so inserts through putFirst keep
 * one entry per id.
 */
package com.tormevex.listen;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.ebase.data.ListenActicle;

import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * The last listen article, the downloaded articles and the articles on the content server.
 */
public class ListenDataMan extends SuperDataMan {
	private static final String KEY_LAST = "listen_last";
	private static final String KEY_DOWNLOAD = "listen_download";
	private static final ListenDataMan dataMan = new ListenDataMan();

	public static ListenDataMan getListenDataMan() {
		return dataMan;
	}

	/** Puts a first in list, in place of any article with its id; returns list. */
	public static List<ListenActicle> putFirst(List<ListenActicle> list, ListenActicle a) {
		remove(list, a.getId());
		list.add(0, a);
		return list;
	}

	/** Takes the article with this id out of list; null when there is none. */
	private static ListenActicle remove(List<ListenActicle> list, String id) {
		for (int i = 0; i < list.size(); i++) {
			// Stops at the first match, so only one entry with the id is taken out; each stored
			// article needs a non-null id here.
			if (list.get(i).getId().equals(id)) {
				return list.remove(i);
			}
		}
		return null;
	}

	public void saveLastListenActicle(ListenActicle a) {
		savePref(KEY_LAST, ReflectionUtil.toJSONObject(a).toString());
		// Marks listening as the recent entry after the article itself is saved.
		RecentDataMan.getDataMan().saveRecent(true);
	}

	public ListenActicle getLastListenActicle() {
		try {
			// Nothing saved, or unreadable text, makes the parse throw, which gives null.
			return ReflectionUtil.fillObject(ListenActicle.class, new JSONObject(getPref(KEY_LAST, "")));
		} catch (Exception e) {
			return null;
		}
	}

	/** null when nothing is downloaded. */
	public List<ListenActicle> listDownloadListen() {
		List<ListenActicle> list = loadList(KEY_DOWNLOAD, ListenActicle.class);
		// Callers get null, not an empty list, when the list is empty; getDownloadListenSize gives
		// 0 instead.
		return list.isEmpty() ? null : list;
	}

	public int getDownloadListenSize() {
		return loadList(KEY_DOWNLOAD, ListenActicle.class).size();
	}

	/** The downloaded files' total size in whole megabytes, such as 12M. */
	public String getDownloadListenDiskSizeStr() {
		long bytes = 0;
		for (ListenActicle a : loadList(KEY_DOWNLOAD, ListenActicle.class)) {
			// A missing file counts 0 bytes, as File.length() reports.
			bytes += new File(a.getMp3path()).length();
		}
		// Integer division truncates: e.g. 3,000,000 bytes gives 2M.
		return bytes / (1024 * 1024) + "M";
	}

	/** The local file of the article with this id, null when it is not downloaded or still downloading. */
	public String getDownloadPath(String id) {
		// remove serves only to find the entry; the edited list is not saved back.
		ListenActicle a = remove(loadList(KEY_DOWNLOAD, ListenActicle.class), id);
		// A running download still has a progress entry, so its partial file is not handed out.
		return a == null || FileDownload.progress.containsKey(id) ? null : a.getMp3path();
	}

	void addDownloadListen(ListenActicle a) {
		saveList(KEY_DOWNLOAD, putFirst(loadList(KEY_DOWNLOAD, ListenActicle.class), a));
	}

	public void removeDownloadListen(ListenActicle a) {
		List<ListenActicle> list = loadList(KEY_DOWNLOAD, ListenActicle.class);
		remove(list, a.getId());
		saveList(KEY_DOWNLOAD, list);
	}

	public void removeAllDownloadListen() {
		// Writes an empty JSON array directly; the files on disk are not touched.
		savePref(KEY_DOWNLOAD, "[]");
	}

	/** Loads the article with this id; the listener gets a ListenActicle. */
	public void loadListen(String id, HttpModuleHandleListener l) {
		httpGet("listen/" + id + ".json", id,
				body -> ReflectionUtil.fillObject(ListenActicle.class, new JSONObject(body)), l);
	}

	/** The comment count (String) or, with stat, the comment statistics (JSON text). */
	public void loadComments(String id, boolean stat, HttpModuleHandleListener l) {
		// stat picks _comment.json, otherwise _count.txt, under the same article id.
		httpGet("listen/" + id + (stat ? "_comment.json" : "_count.txt"), id, null, l);
	}
}
