/*
 * Shows the user's favorite radios in a list whose adapter is wrapped by a native ad adapter that
 * places ads at fixed rows taken from AdMgr. onCreate builds the radio adapter, the ad wrapper
 * with its renderer and listeners, and attaches the wrapper to the list. Loading waits for
 * onResume, and the firstLoad flag limits the favorites and ads load to the first resume. Later
 * reloads come only from the swipe container, which rereads favorites from RadioDataMan and hands
 * them to the inner adapter through showRadios.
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

public class MyRadioActivity extends ETActivity implements
        SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {

    private long lastLoadTime = 0;
    private int pageIndex = 0;
    private int pageSize = 10;

    RadioAdapter<Radio> adapter;
    private EListView listView;
    private boolean pullLoadEnabled = true;
    private boolean firstLoad = true;
    private boolean refreshEnabled = true;

    TataAdAdapter adAdapter;

    private TataNativeAdPositioning.TataClientPositioning positioning;
    private View listViewBtn;
    private View titleBar;
    private TextView titleText;

    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradio_myradio);

        listViewBtn = findViewById(R.id.listViewBtn);
        listView = findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);

        adapter = new RadioAdapter<Radio>(this, new ArrayList<Radio>());

        positioning = createPositioning();

        // The list view gets adAdapter rather than adapter, so list positions count ad rows as
        // well as radios, while new radio data still goes to the inner adapter.
        adAdapter = new TataAdAdapter(this, adapter, positioning);

        titleText = findViewById(R.id.titleText);

        // The binder maps an ad's title and text onto the title and subtitle views of the ad row
        // layout.
        final AdRenderer adRenderer = new AdRenderer(
                new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .build()
        );
        adAdapter.registerAdRenderer(adRenderer);

        adAdapter.setNativeEventListener(new MyRadioNativeListener(this));

        titleText.setText("我的电台");

        listView.setAdapter(adAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        titleBar = findViewById(R.id.titleBar);

        listView.setOnItemClickListener(new MyRadioItemClickListener(this));
        // This last call overrides the earlier setPullLoadEnable(true) calls, so pull-to-load ends
        // up off. Pull refresh is off as well, which leaves the swipe container as the refresh
        // gesture.
        listView.setPullLoadEnable(false);

        //刷新事件
        swipeContainer = findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);

    }

    /**
     * Registers each position AdMgr returns as a fixed ad slot: for 3 and 10, slots 3 and 10 are
     * added. An empty list builds a positioning with no fixed slots.
     */
    private TataNativeAdPositioning.TataClientPositioning createPositioning() {

        final List<Integer> radioListPos = AdMgr.getAdMgr().getRadioListPos();
        final TataNativeAdPositioning.Builder adBuilder = TataNativeAdPositioning.newBuilder();
        if (radioListPos.size() > 0) {
            for (Integer pos : radioListPos) {
                adBuilder.addFixedPosition(pos);
            }
        }

        return adBuilder.build();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInitial();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loadInitial() {
        // The flag is cleared before loading, so later resumes keep the list already shown instead
        // of reloading favorites and ads.
        if (firstLoad) {
            firstLoad = false;
            loadFavorites();
            adAdapter.loadAds("YOUR_AD_UNIT_ID");
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        loadFavorites();
    }

    /**
     * listFavorRadio hands back its list directly, so the spinner is switched on and off inside
     * this one call.
     */
    private void loadFavorites() {
        swipeContainer.setRefreshing(true);
        showRadios(RadioDataMan.getDataMan().listFavorRadio());
        swipeContainer.setRefreshing(false);
    }

    /**
     * A null list leaves the screen unchanged. An empty list is still passed to the adapter.
     * listViewBtn is only ever made visible here, so it stays visible once any non-empty list has
     * been shown.
     */
    public void showRadios(List<Radio> radios) {
        if (radios != null) {
            if (radios.size() > 0) {
                listViewBtn.setVisibility(View.VISIBLE);
            }

            adapter.setRadios(radios);

            listView.stopRefresh();
        }
    }
}
