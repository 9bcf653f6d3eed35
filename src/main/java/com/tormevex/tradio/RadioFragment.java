/*
 * Shows radios grouped under category header rows, with native ads placed among them at fixed
 * positions taken from AdMgr. onCreateView builds the list around a TataAdAdapter that wraps a
 * RadioAdapter, and marks the view as needing a load. Whichever comes first, onResume or a
 * visible-page hint, then runs loadIfNeeded once. That load shows the index cached in RadioDataMan
 * preferences at once, starts the ad load, and requests a fresh index through a
 * RadioFragmentIndexCallback. A pull on the swipe layout repeats the request.
 */
package com.tormevex.tradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormevex.base.AdMgr;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.view.EListView;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.sdk.nativeads.TataAdAdapter;
import com.tormevex.sdk.nativeads.TataNativeAdPositioning;
import com.tormevex.sdk.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {
    EListView listView;
    RadioAdapter<Radio> adapter;
    private View titleBar;
    private View listViewButton;
    SwipeRefreshLayout swipeRefresh;
    TataAdAdapter adAdapter;
    private TataNativeAdPositioning.TataClientPositioning adPositioning;

    private long lastRefreshTime = 0;
    private int pageIndex = 0;
    private int pageSize = 10;

    private boolean categoriesEnabled = true;

    private boolean needsLoad = true;

    private boolean adsEnabled = true;

    public RadioFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.tradio_radio, container, false);
        listViewButton = root.findViewById(R.id.listViewBtn);
        listView = root.findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);
        adapter = new RadioAdapter<Radio>(getActivity(), new ArrayList<Radio>());
        adPositioning = createAdPositioning();
        // RadioAdapter holds the radio rows, but the list is given this wrapper, which places ads
        // using the positioning built just before.
        adAdapter = new TataAdAdapter(getActivity(), adapter, adPositioning);
        final AdRenderer adRender = new AdRenderer(new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        adAdapter.registerAdRenderer(adRender);
        adAdapter.setNativeEventListener(new RadioFragmentNativeListener(this));
        listView.setAdapter(adAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        titleBar = root.findViewById(R.id.titleBar);
        if (!AppConfig.showTitleBar) {
            titleBar.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new RadioFragmentItemClickListener(this));

        // Of the three setPullLoadEnable calls, this last one decides, so pull-to-load-more stays
        // off, in line with the empty onLoadMore.
        listView.setPullLoadEnable(false);

        swipeRefresh = root.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);
        // A view made again, after the pager dropped it, starts empty and loads again.
        needsLoad = true;
        return root;
    }

    private TataNativeAdPositioning.TataClientPositioning createAdPositioning() {
        List<Integer> pos = AdMgr.getAdMgr().getRadioListPos();
        TataNativeAdPositioning.Builder builder = TataNativeAdPositioning.newBuilder();
        // An empty list from AdMgr leaves the builder with no fixed positions, while a list such
        // as [3, 10] adds positions 3 and 10 in that order.
        if (pos.size() > 0) {
            for (Integer po : pos) {
                builder.addFixedPosition(po);
            }
        }
        return builder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The pager can call this before onCreateView, while listView, adAdapter and swipeRefresh are
     * still null, so the load waits for the view and onResume covers that case.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needsLoad && (listView != null)) {
                loadIfNeeded();
            }
        }
    }

    public void loadIfNeeded() {
        if (needsLoad) {
            // The flag is cleared before loading, so when onResume and the visible hint both
            // arrive, only the first one loads.
            needsLoad = false;
            // Cached rows go in first, so the list has content while the fresh index is still
            // being requested.
            loadCachedIndex();

            adAdapter.loadAds("YOUR_AD_UNIT_ID");

            refreshIndex();
        }
    }

    public void loadCachedIndex() {
        String jsonStr;
        try {
            RadioDataMan dataMan = RadioDataMan.getDataMan();
            jsonStr = dataMan.getPref("radio_index_menus", "[]");
            // The preference holds a bare JSON array, which is wrapped under "datas" because
            // fillMapByReflect reads a JSONObject: a stored [{...}] becomes {"datas":[{...}]}, and
            // the default gives {"datas":[]}. Malformed JSON is only logged, and the list keeps
            // what it showed.
            jsonStr = String.format("{\"datas\":%s}", jsonStr);
            Map<String, Object> map = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(jsonStr));
            List<Radio> datares = (List<Radio>) map.get("datas");
            showRadios(datares);
        } catch (JSONException e) {
            Log.w("cache", e);
        }

    }

    @Override
    public void onRefresh() {
        refreshIndex();
    }

    private void refreshIndex() {
        // The spinner is switched on before the request, and this method does not switch it off.
        swipeRefresh.setRefreshing(true);
        RadioDataMan.getDataMan().listIndex(
                new RadioFragmentIndexCallback(this));
    }

    // Inserts a header entry named after each category before its first radio.
    public void insertCategoryHeaders(List<Radio> beans) {
        if (beans.size() >= 1) {
            // For categories A, A, B, header A goes in at 0, giving hA A1 A2 B1. i starts at 2
            // because index 1 is the first radio, already held in lastName. At i 3, B differs, so
            // hB goes in at 3 and i moves past both.
            int i = 2;
            String lastName = beans.get(0).getCategory();
            Radio firstHeader = new Radio();
            firstHeader.setName(lastName);
            beans.add(0, firstHeader);
            while (i < beans.size()) {
                String curName = beans.get(i).getCategory();
                // Case is ignored, so "Rock" and "rock" share one header. Only neighbouring radios
                // are grouped, so a category that comes back later gets a second header. Each
                // radio needs a non-null category here.
                if (!curName.equalsIgnoreCase(lastName)) {
                    lastName = curName;
                    Radio header = new Radio();
                    header.setName(lastName);
                    beans.add(i, header);
                    i++;
                }
                i++;
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    public void showRadios(List<Radio> datas) {
        // A null list is ignored, while an empty one still clears the adapter. The button shown
        // for a non-empty list is not hidden again here. Headers are inserted into the caller's
        // own list.
        if (datas != null) {
            if (datas.size() > 0) {
                listViewButton.setVisibility(View.VISIBLE);
            }

            insertCategoryHeaders(datas);
            adapter.setData(datas);
            listView.stopRefresh();
        }
    }

}
