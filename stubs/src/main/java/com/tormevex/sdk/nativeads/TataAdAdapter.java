/*
 * Stand-in for the native-ad SDK. No ad server exists here, so loadAds finds no ads (as with no
 * fill) and the adapter shows the wrapped adapter's rows as they are.
 */
package com.tormevex.sdk.nativeads;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class TataAdAdapter extends BaseAdapter {
	private final BaseAdapter adapter;
	final TataNativeAdPositioning.TataClientPositioning positioning;
	TataNativeAdRenderer renderer;
	TataNativeEventListener eventListener;

	public TataAdAdapter(Context context, BaseAdapter adapter, TataNativeAdPositioning.TataClientPositioning positioning) {
		this.adapter = adapter;
		this.positioning = positioning;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void registerAdRenderer(TataNativeAdRenderer renderer) {
		this.renderer = renderer;
	}

	public void setNativeEventListener(TataNativeEventListener listener) {
		eventListener = listener;
	}

	public void loadAds(String adUnitId) {
		Log.d("TataAdAdapter", "no ads for " + adUnitId + " at " + positioning.fixedPositions);
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public int getItemViewType(int position) {
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return adapter.getView(position, convertView, parent);
	}
}
