/*
 * Shows a grid of radio categories as the list header and, below it, radios grouped under category
 * header rows, with native ads at fixed positions. The categories field is the grid adapter's own
 * list, so showCategories refills it in place and notifies the adapter. When onResume finds no
 * categories, it shows the index cached by RadioDataMan and starts an ad load. Only if the cache
 * gave no categories does it ask for a fresh index through a MallIndexCallback. A pull on the
 * swipe layout requests a fresh index again.
 */
package com.tormevex.tradio;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.tormevex.base.AdMgr;
import com.tormevex.base.ETActivity;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioCategory;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.sdk.nativeads.TataAdAdapter;
import com.tormevex.sdk.nativeads.TataNativeAdPositioning;
import com.tormevex.sdk.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RadioMallActivity extends ETActivity implements SwipeRefreshLayout.OnRefreshListener {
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
     * This list is handed to RadioCategoryAdapter as is, so it must be changed in place; assigning
     * a new list would leave the grid showing the old one.
     */
    private ArrayList<RadioCategory> categories = new ArrayList<RadioCategory>();

    private View createTopHead(ViewGroup container) {
        // The list is passed only for layout parameters and the view is not attached, since it
        // must go in through addHeaderView and an AdapterView throws on addView.
        View root = LayoutInflater.from(this).inflate(R.layout.tradio_radio_top_head, container, false);

        topicGrid = root.findViewById(R.id.topicList);
        topicAdapter = new RadioCategoryAdapter(this, categories);
        topicGrid.setAdapter(topicAdapter);
        setupTopicGrid();
        topicGrid.setOnItemClickListener(new TopicItemClickListener(this));
        return root;
    }

    @SuppressLint("NewApi")
    public void setupTopicGrid() {
            // Turns off the overscroll glow on the grid; the lint suppression covers the API level
            // of this call.
            topicGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradio_radiomall_activity);

        listViewButton = findViewById(R.id.listViewBtn);
        listView = findViewById(R.id.xListView);

        View head = createTopHead(listView);
        // The header goes in before setAdapter, which older Android versions require of ListView.
        listView.addHeaderView(head);

        adapter = new RadioAdapter<Radio>(this, new ArrayList<Radio>());
        adPositioning = createAdPositioning();
        adAdapter = new TataAdAdapter(this, adapter, adPositioning);
        final AdRenderer adRender = new AdRenderer(new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        adAdapter.registerAdRenderer(adRender);
        adAdapter.setNativeEventListener(new MallNativeListener(this));
        listView.setAdapter(adAdapter);
        titleBar = findViewById(R.id.titleBar);
        listView.setOnItemClickListener(new MallItemClickListener(this));

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);
        needsLoad = true;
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

            // Once categories are held, later resumes skip the cache, the ad load and the network.
            if (categories.size() < 1) {
                loadCachedIndex();
                adAdapter.loadAds("YOUR_AD_UNIT_ID");
                // Checked again because loadCachedIndex fills categories synchronously when the
                // cache has both lists; a missing or empty cached list still leads to a fresh
                // fetch.
                if (categories.size() < 1) {
                    refreshIndex();
                }
            }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadCachedIndex() {
        RadioDataMan dataMan = RadioDataMan.getDataMan();
        Map<String, Object> map = dataMan.loadIndexCacheWithCategory();
        // The cache map holds radios under "datas" and categories under "tops". This local
        // categories hides the field, which showCategories fills.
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
        // showIndex switches this spinner off again when it receives a non-null radio list.
        swipeRefresh.setRefreshing(true);
        RadioDataMan.getDataMan().listIndexWithCategory(
                new MallIndexCallback(this));
    }

    public void showIndex(List<Radio> datas, List<RadioCategory> categories) {
        // A null radio list drops the whole update, categories included, and leaves the spinner as
        // it was.
        if (datas != null) {
            if (datas.size() > 0) {
                listViewButton.setVisibility(View.VISIBLE);
            }

            swipeRefresh.setRefreshing(false);
            showCategories(categories);
            // Categories reach the grid before header rows are inserted into the radio list, which
            // is changed in place.
            insertCategoryHeaders(datas);
            adapter.setData(datas);
        }
    }

    private void showCategories(List<RadioCategory> categories) {
        // Null keeps the grid as is, while an empty list clears it, which makes the next onResume
        // load again.
        if (categories != null) {
            this.categories.clear();

            this.categories.addAll(categories);
            this.topicAdapter.notifyDataSetChanged();
        }
    }

    // Inserts a header entry named after each category before its first radio.
    public void insertCategoryHeaders(List<Radio> beans) {
        if (beans.size() >= 1) {
            // For categories A, A, B, header A goes in at 0, giving hA A1 A2 B1. i starts at 2
            // because index 1 is the first radio, already held in lastName. At i 3, B differs, so
            // hB goes in at 3 and i moves past it.
            int i = 2;
            String lastName = beans.get(0).getCategory();
            Radio firstHeader = new Radio();
            firstHeader.setName(lastName);
            beans.add(0, firstHeader);
            while (i < beans.size()) {
                String curName = beans.get(i).getCategory();
                // Case is ignored and only neighbouring radios are grouped, so a category that
                // returns later gets another header; a null category throws here.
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
}
