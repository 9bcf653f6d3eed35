/*
 * Adapts a list owned by the caller, changing that same list on addAll and clear. Each row shows
 * the article title and, below it, either its percent from FileDownload.progress looked up by
 * article id or a downloaded label when the id has no entry there.
 */
package com.calmetra.voatingli.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.listen.FileDownload;

import java.util.List;

/**
 * The downloaded articles of the list screen, over the screen's own list; a row whose download
 * is running shows its percent.
 */
public class ListenFileDownloadListAdapter extends BaseAdapter {
	private final Context context;
	private final List<ListenActicle> items;

	public ListenFileDownloadListAdapter(Context context, List<ListenActicle> items) {
		this.context = context;
		this.items = items;
	}

	public void addAll(List<ListenActicle> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify; the emptied list shows only after a later addAll or refreshProgress.
	 */
	public void clear() {
		items.clear();
	}

	/**
	 * Redraws the rows so they read the current percents; the item list itself is unchanged.
	 */
	public void refreshProgress() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/** null outside the list (the header row asks for -1). */
	@Override
	public ListenActicle getItem(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses the recycled row view and inflates a two-line item only when there is none.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ListenActicle a = items.get(position);
		Integer percent = FileDownload.progress.get(a.getId());
		((TextView) view.findViewById(android.R.id.text1)).setText(a.getTitle());
		((TextView) view.findViewById(android.R.id.text2)).setText(percent == null ? "已下载" : "下载中 " + percent + "%");
		return view;
	}
}
