/*
 * Keeps the opened articles as a list in preferences; recordActicle puts the article first by id
 * through ListenDataMan.putFirst, and ListenMenuDialog lists them.
 */
package com.tormevex.ebase.manager;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.listen.ListenDataMan;

import java.util.List;

/**
 * The articles that were opened, newest first, without duplicates: the playlist.
 */
public class ListenActicleManager extends SuperDataMan {
	private static final String KEY = "listen_recorded";
	private static final ListenActicleManager instance = new ListenActicleManager();

	public static ListenActicleManager getInstance() {
		return instance;
	}

	public List<ListenActicle> listActicles() {
		return loadList(KEY, ListenActicle.class);
	}

	public void recordActicle(ListenActicle a) {
		// Reopening an article moves it to the top rather than adding a second entry.
		saveList(KEY, ListenDataMan.putFirst(listActicles(), a));
	}
}
