/*
 * One pager page that shows a grid of radio categories as the list header and, below it, radios
 * grouped under category header rows, with native ads at fixed positions. The categories field is
 * both the grid adapter's own list and the load marker. onCreateView empties it. When it is still
 * empty, onResume shows the index cached by RadioDataMan, starts an ad load and, if the cache gave
 * no categories, asks for a fresh index through a MallFragmentIndexCallback. A visible-page hint
 * with a view but no categories requests one too, as does a pull on the swipe layout.
 */
package com.tormevex.tradio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.tormevex.base.AdMgr;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioCategory;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.sdk.nativeads.TataAdAdapter;
import com.tormevex.sdk.nativeads.TataNativeAdPositioning;
import com.tormevex.sdk.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadioMallFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ListView listView;
    RadioAdapter<Radio> adapter;
    SwipeRefreshLayout swipeRefresh;
    TataAdAdapter adAdapter;
    private TataNativeAdPositioning.TataClientPositioning adPositioning;
    private View listViewButton;
    private View titleBar;

    private GridView topicGrid;
    RadioCategoryAdapter topicAdapter;

    private boolean refreshing = false;
    private String selectedTopic = "";

    private long lastRefreshTime = 0;
    private int pageIndex = 0;
    private int pageSize = 10;

    private boolean categoriesEnabled = true;

    private boolean needsLoad = true;

    private boolean adsEnabled = true;

    /**
     * Shared with RadioCategoryAdapter as is, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<RadioCategory> categories = new ArrayList<RadioCategory>();

    public RadioMallFragment() {
    }

    private View createTopHead(ViewGroup container) {
        // The view is not attached to the list, because a header must go through addHeaderView and
        // an AdapterView throws on addView.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.tradio_radio_top_head, container, false);

        topicGrid = root.findViewById(R.id.topicList);
        topicAdapter = new RadioCategoryAdapter(getActivity(), categories);
        topicGrid.setAdapter(topicAdapter);
        setupTopicGrid();
        topicGrid.setOnItemClickListener(new MallFragmentTopicClickListener(this));
        return root;
    }

    @SuppressLint("NewApi")
    public void setupTopicGrid() {
            topicGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.tradio_radiomall, container, false);
        listViewButton = root.findViewById(R.id.listViewBtn);
        listView = root.findViewById(R.id.xListView);

        View head = createTopHead(listView);
        // Added before setAdapter, which older Android versions require of ListView headers.
        listView.addHeaderView(head);

        adapter = new RadioAdapter<Radio>(getActivity(), new ArrayList<Radio>());
        adPositioning = createAdPositioning();
        adAdapter = new TataAdAdapter(getActivity(), adapter, adPositioning);
        final AdRenderer adRender = new AdRenderer(new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        adAdapter.registerAdRenderer(adRender);
        adAdapter.setNativeEventListener(new MallFragmentNativeListener(this));
        listView.setAdapter(adAdapter);
        titleBar = root.findViewById(R.id.titleBar);
        listView.setOnItemClickListener(new MallFragmentItemClickListener(this));

        swipeRefresh = root.findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);
        // A view made again, after the pager dropped it, starts empty, so onResume loads again.
        categories.clear();
        needsLoad = true;
        return root;
    }

    private TataNativeAdPositioning.TataClientPositioning createAdPositioning() {
        List<Integer> pos = AdMgr.getAdMgr().getRadioListPos();
        TataNativeAdPositioning.Builder builder = TataNativeAdPositioning.newBuilder();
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
        // Once categories are held, resumes skip the cache, the ad load and the network.
        if (categories.size() < 1) {
            loadCachedIndex();
            adAdapter.loadAds("YOUR_AD_UNIT_ID");
            // Checked again because loadCachedIndex fills categories at once when the cache has
            // both lists; a missing or empty cached list leads to a fresh fetch.
            if (categories.size() < 1) {
                refreshIndex();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The pager can call this before onCreateView, so the null check keeps refreshIndex
            // from touching a swipe layout that does not exist yet.
            if (listView != null && categories.size() < 1) {
                refreshIndex();
            }
        }
    }

    public void loadCachedIndex() {
        RadioDataMan dataMan = RadioDataMan.getDataMan();
        Map<String, Object> map = dataMan.loadIndexCacheWithCategory();
        // Radios come under "datas" and categories under "tops". This local categories hides the
        // field, which showCategories fills.
        List<Radio> datares = (List<Radio>) map.get("datas");
        List<RadioCategory> categories = (List<RadioCategory>) map.get("tops");
        if (datares != null && categories != null) {
            showIndex(datares, categories);
        }
    }

    @Override
    public void onRefresh() {
        refreshIndex();
    }

    private void refreshIndex() {
        refreshing = true;
        // showIndex clears the spinner set here when a non-null radio list arrives.
        swipeRefresh.setRefreshing(true);
        RadioDataMan.getDataMan().listIndexWithCategory(
                new MallFragmentIndexCallback(this));
    }

    public void showIndex(List<Radio> datas, List<RadioCategory> categories) {
        // A null radio list drops the whole update, categories included, and leaves the spinner
        // running.
        if (datas != null) {
            if (datas.size() > 0) {
                listViewButton.setVisibility(View.VISIBLE);
            }

            swipeRefresh.setRefreshing(false);
            showCategories(categories);
            // Headers are inserted into the given list itself, after the grid has received its
            // categories.
            insertCategoryHeaders(datas);
            adapter.setData(datas);
        }
    }

    private void showCategories(List<RadioCategory> categories) {
        // Null keeps the grid as is, while an empty list clears it, so the next onResume or
        // visible hint loads again.
        if (categories != null) {
            this.categories.clear();

            this.categories.addAll(categories);
            this.topicAdapter.notifyDataSetChanged();
        }
    }

    // Inserts a header entry named after each category before its first radio.
    public void insertCategoryHeaders(List<Radio> beans) {
        if (beans.size() >= 1) {
            // Take categories A, A, B: header A at 0 gives hA A1 A2 B1. i starts at 2 because
            // index 1, the first radio, already matched lastName. At i 3, B differs, so hB goes in
            // at 3 and i then skips it.
            int i = 2;
            String lastName = beans.get(0).getCategory();
            Radio firstHeader = new Radio();
            firstHeader.setName(lastName);
            beans.add(0, firstHeader);
            while (i < beans.size()) {
                String curName = beans.get(i).getCategory();
                // Case is ignored and only neighbours are grouped, so a category seen again later
                // gets a second header; a null category throws here.
                if (!curName.equalsIgnoreCase(lastName)) {
                    lastName = curName;
                    Radio header = new Radio();
                    header.setName(lastName);
                    beans.add(i, header);
                    i++;
                }
                // Each pass moves to the next radio, and after an insert the extra step has
                // already passed the new header.
                i++;
            }
        }
    }
}
