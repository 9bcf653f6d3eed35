/*
 * Fragment form of the favorite radio list. It builds a radio adapter wrapped by a native ad
 * adapter with fixed ad rows from AdMgr, and hides its title bar when AppConfig.showTitleBar is
 * false. Loading is tied to visibility as well as to resume, since a pager can mark the fragment
 * visible before or after its view exists. setUserVisibleHint loads only once listView is set, and
 * onResume loads only while the fragment is visible. Both routes go through loadInitial, and the
 * swipe container reloads favorites from RadioDataMan through showRadios.
 */
package com.tormevex.tradio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormevex.base.AdMgr;
import com.tormevex.base.view.EListView;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.sdk.nativeads.TataAdAdapter;
import com.tormevex.sdk.nativeads.TataNativeAdPositioning;
import com.tormevex.sdk.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

public class MyRadioFragment extends Fragment implements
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

    private SwipeRefreshLayout swipeContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.tradio_myradiofragment, container, false);

        listViewBtn = root.findViewById(R.id.listViewBtn);
        listView = root.findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);

        adapter = new RadioAdapter<Radio>(getActivity(), new ArrayList<Radio>());

        positioning = createPositioning();

        // The list view is given this wrapper, so list positions count ad rows as well as radios;
        // new radio data goes to the inner adapter.
        adAdapter = new TataAdAdapter(getActivity(), adapter, positioning);

        final AdRenderer adRenderer = new AdRenderer(
                new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .build()
        );
        adAdapter.registerAdRenderer(adRenderer);

        adAdapter.setNativeEventListener(new MyRadioFragmentNativeListener(this));

        listView.setAdapter(adAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        titleBar = root.findViewById(R.id.titleBar);
        if (!AppConfig.showTitleBar)
            titleBar.setVisibility(View.GONE);

        listView.setOnItemClickListener(new MyRadioFragmentItemClickListener(this));
        // This final call overrides the two earlier true calls, so pull-to-load is off and only
        // the swipe container refreshes.
        listView.setPullLoadEnable(false);

        //刷新事件
        swipeContainer = root.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);

        return root;
    }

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
        // The visible hint can arrive before onCreateView, when nothing can load yet.
        if (getUserVisibleHint()) {
            loadInitial();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView listView is null; onResume then loads.
        if (isVisibleToUser) {
            if (listView != null) {
                loadInitial();
            }
            //相当于Fragment的onResume
        }
    }

    /**
     * Nothing in this class clears firstLoad, so each call requests ads and rereads favorites
     * again. Ads are requested before the favorites are handed to the adapter.
     */
    public void loadInitial() {
        if (firstLoad) {
            adAdapter.loadAds("YOUR_AD_UNIT_ID");
            loadFavorites();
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
     * This path never turns the spinner on, so setRefreshing(false) only stops the spinner that a
     * swipe gesture started.
     */
    private void loadFavorites() {
        showRadios(RadioDataMan.getDataMan().listFavorRadio());
        swipeContainer.setRefreshing(false);
    }

    /**
     * A null list leaves the list untouched. listViewBtn is only made visible here, so once shown
     * it stays shown even if a later list is empty.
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

    // Inserts a header entry named after the category before each run of radios sharing that category.
    public void groupByCategory(List<Radio> mRadios) {
        // Works in place on the caller's list; each header is a new Radio with only its name set.
        // For A1, A2, B1 the first insert gives hA, A1, A2, B1. The loop then starts at 2, because
        // index 1 holds the first radio, whose category is already tmpCategory. At i=3, B1
        // differs, so hB goes in at 3, giving hA, A1, A2, hB, B1. An empty list is left unchanged.
        if (mRadios.size() >= 1) {
            String tmpCategory = mRadios.get(0).getCategory();
            Radio group = new Radio();
            group.setName(tmpCategory);
            mRadios.add(0, group);
            for (int i = 2; i < mRadios.size(); i++) {
                String category = mRadios.get(i).getCategory();
                // The comparison ignores case, so categories differing only in letter case share
                // one header.
                if (!category.equalsIgnoreCase(tmpCategory)) {
                    group = new Radio();
                    group.setName(category);
                    mRadios.add(i, group);
                    tmpCategory = category;
                    // The extra step moves i onto the radio just shifted right, and the loop's own
                    // increment then passes it, so the new header is never compared as a radio.
                    i++;
                }
            }
        }
    }
}
