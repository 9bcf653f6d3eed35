/*
 * Lists the playlist titles in a dialog; titles are built in list order, so the tapped row index
 * picks the same article from list.
 */
package com.tormevex.listen;

import android.app.AlertDialog;
import android.content.Context;

import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.manager.ListenActicleManager;

import java.util.List;

/**
 * The playlist: the articles that were opened; a tap hands the article to the listener.
 */
public class ListenMenuDialog {
	public interface ListenItemClickListener {
		void onClick(ListenActicle t);
	}

	public static void show(Context context, final ListenItemClickListener listener) {
		// The list is read once when shown; an empty playlist gives a dialog with no rows.
		final List<ListenActicle> list = ListenActicleManager.getInstance().listActicles();
		String[] titles = new String[list.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = list.get(i).getTitle();
		}
		new AlertDialog.Builder(context).setTitle("播放列表")
				.setItems(titles, (d, which) -> listener.onClick(list.get(which))).show();
	}
}
