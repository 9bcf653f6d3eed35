/*
 * Lists the radios RadioDataMan keeps as listening history, with native ads at fixed positions
 * from AdMgr's index list. A delete button and item clicks are handled by listeners that are given
 * this activity. onCreate wires the views, the first onResume reads the history and starts the ad
 * load once, and a pull on the swipe layout reads the history again. Unlike the index screens, no
 * category header rows are added.
 */
package com.tormevex.tradio;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.tormevex.base.AdMgr;
import com.tormevex.base.ETActivity;
import com.tormevex.base.view.EListView;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.sdk.nativeads.TataAdAdapter;
import com.tormevex.sdk.nativeads.TataNativeAdPositioning;
import com.tormevex.sdk.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class RadioHistoryActivity extends ETActivity implements SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {
    private EListView listView;
    RadioAdapter<Radio> adapter;
    private SwipeRefreshLayout swipeRefresh;
    TataAdAdapter adAdapter;
    private TataNativeAdPositioning.TataClientPositioning adPositioning;
    private View listViewButton;
    private View titleBar;
    private TextView titleText;

    private long lastRefreshTime = 0;
    private int pageIndex = 0;
    private int pageSize = 10;
    private boolean categoriesEnabled = true;
    /**
     * Only its initial value sets this flag, so an activity instance loads once, and later resumes
     * keep the same rows until the user pulls to refresh.
     */
    private boolean needsLoad = true;
    private boolean adsEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradio_radio_history);
        listViewButton = findViewById(R.id.listViewBtn);
        listView = findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);
        adapter = new RadioAdapter<Radio>(this, new ArrayList<Radio>());
        adPositioning = createAdPositioning();
        adAdapter = new TataAdAdapter(this, adapter, adPositioning);
        titleText = findViewById(R.id.titleText);

        final AdRenderer adRender = new AdRenderer(new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        adAdapter.registerAdRenderer(adRender);
        adAdapter.setNativeEventListener(new RadioHistoryNativeListener(this));
        titleText.setText("历史收听电台");
        listView.setAdapter(adAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        titleBar = findViewById(R.id.titleBar);
        listView.setOnItemClickListener(new RadioHistoryItemClickListener(this));
        listView.setPullLoadEnable(false);

        findViewById(R.id.deleteBtn).setOnClickListener(new RadioHistoryDeleteClickListener(this));

        swipeRefresh = findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);


    }

    private TataNativeAdPositioning.TataClientPositioning createAdPositioning() {
        // This screen reads the index positions, not the radio-list positions that the other radio
        // screens use.
        List<Integer> pos = AdMgr.getAdMgr().getTataIndexPos();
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
        loadIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadIfNeeded() {
        if (needsLoad) {
            needsLoad = false;
            refreshHistory();

            // Ads are requested only when AdMgr has at least one position for them; with none, no
            // ad load starts.
            if (AdMgr.getAdMgr().getTataIndexPos().size() > 0)
                adAdapter.loadAds("YOUR_AD_UNIT_ID");
        }
    }

    @Override
    public void onRefresh() {
        refreshHistory();
    }


    private void refreshHistory() {
        // The history is read on the calling thread, so the spinner goes on and off within this
        // one call.
        swipeRefresh.setRefreshing(true);

        RadioDataMan radioDataMan = RadioDataMan.getDataMan();
        List<Radio> datas = radioDataMan.listHistoryRadio();
        showHistory(datas);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
    }

    public void showHistory(List<Radio> beans) {
        if (beans != null) {
            if (beans.size() > 0) {
                listViewButton.setVisibility(View.VISIBLE);
            }

            // Rows are shown in the order listHistoryRadio returns them, with no header rows, and
            // a null list leaves the current rows in place.
            adapter.setData(beans);
            listView.stopRefresh();
        }
    }
}
