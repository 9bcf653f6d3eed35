/*
 * Lists the radios of one category, chosen by the "type" intent extra, in a list wrapped by a
 * native ad adapter with fixed ad rows from AdMgr. The "showType" extra titles the screen and,
 * together with type, forms the statistics value. On the first resume, loadInitial shows the list
 * cached in preferences, requests ads, and then calls RadioDataMan.listRadioByCategory with a
 * callback given this activity, so cached rows appear before that call's data. Swipe refresh
 * repeats only the listRadioByCategory call.
 */
package com.tormevex.tradio;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tormevex.base.AdMgr;
import com.tormevex.base.ETActivity;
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

public class RadioCategoryActivity extends ETActivity implements
        SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {

    private long lastLoadTime = 0;
    private int pageIndex = 0;
    private int pageSize = 10;

    RadioAdapter<Radio> adapter;
    EListView listView;
    private boolean pullLoadEnabled = true;
    private boolean firstLoad = true;
    private boolean refreshEnabled = true;
    String type;
    private String showType;

    TataAdAdapter adAdapter;

    private TataNativeAdPositioning.TataClientPositioning positioning;
    private View listViewBtn;
    private View titleBar;
    private TextView titleText;

    SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradio_radio_by_category);

        type = getIntent().getStringExtra("type");
        showType = getIntent().getStringExtra("showType");
        listViewBtn = findViewById(R.id.listViewBtn);
        listView = findViewById(R.id.xListView);
        listView.setPullLoadEnable(true);

        adapter = new RadioAdapter<Radio>(this, new ArrayList<Radio>());

        positioning = createPositioning();

        adAdapter = new TataAdAdapter(this, adapter, positioning);

        titleText = findViewById(R.id.titleText);

        final AdRenderer adRenderer = new AdRenderer(
                new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
                        .titleId(R.id.title)
                        .textId(R.id.subtitle)
                        .build()
        );
        adAdapter.registerAdRenderer(adRenderer);

        adAdapter.setNativeEventListener(new RadioCategoryNativeListener(this));

        // An empty or missing showType leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(showType))
            titleText.setText(showType);

        listView.setAdapter(adAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        titleBar = findViewById(R.id.titleBar);

        listView.setOnItemClickListener(new RadioCategoryItemClickListener(this));
        // This final call overrides the earlier true calls, so pull-to-load is off and the swipe
        // container is the refresh gesture.
        listView.setPullLoadEnable(false);

        //刷新事件
        swipeContainer = findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);

    }

    private TataNativeAdPositioning.TataClientPositioning createPositioning() {

        // Registers each position AdMgr returns as a fixed ad slot; an empty list builds a
        // positioning with no fixed slots.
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
        if (firstLoad) {
            // Cleared first, so later resumes keep the current list instead of repeating the cache
            // read, the ad request and the category call.
            firstLoad = false;
            loadCached();
            adAdapter.loadAds("YOUR_AD_UNIT_ID");
            loadFromNetwork();
        }
    }

    public void loadCached() {
        try {
            RadioDataMan radioDataMan = RadioDataMan.getDataMan();
            // The cached value is a JSON array string. Wrapping it as {"datas": ...} gives
            // ReflectionUtil an object whose "datas" key it fills into a list of Radio. For type 5
            // the key is radio_index_menus_5, and a null type gives radio_index_menus_null. A
            // missing value falls back to "[]", an empty array.
            JSONObject radioData = new JSONObject("{\"datas\":" + radioDataMan.getPref("radio_index_menus_" + type, "[]") + "}");
            Map map = ReflectionUtil.fillMapByReflect(Radio.class, radioData);
            List<Radio> radios = (List<Radio>) map.get("datas");

            showRadios(radios);
        } catch (JSONException e) {
            Log.w("cache", e);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        loadFromNetwork();
    }

    @Override
    public String getStatType() {
        return "radio_category";
    }

    @Override
    public String getStatValue() {
        // For type 5 and showType Music this gives "5-Music".
        return type + "-" + showType;
    }

    private void loadFromNetwork() {
        // The spinner is switched on here, and nothing in this class switches it off.
        swipeContainer.setRefreshing(true);
        RadioDataMan.getDataMan().listRadioByCategory(type, new RadioRefreshCallback(this));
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
}
