/*
 * Shows radio categories in a grid backed by a list the fragment owns and passes to
 * RadioCategoryAdapter. Every resume shows the cached categories from preferences and then calls
 * RadioDataMan.listCategory with a callback given this fragment. Swipe refresh repeats only that
 * call. showCategories clears and refills the same list object and then calls notifyDataSetChanged
 * on the adapter.
 */
package com.tormevex.tradio;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.base.view.EListView;
import com.tormevex.ebase.data.RadioCategory;
import com.tormevex.ebase.data.RadioDataMan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioCategoryFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {

    RadioCategoryAdapter adapter;
    SwipeRefreshLayout swipeContainer;

    /**
     * Handed to the adapter in onCreateView; showCategories only clears and refills it, so the
     * field keeps that same object.
     */
    private List<RadioCategory> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.tradio_radio_category_index, container, false);
        adapter = new RadioCategoryAdapter(getActivity(), categories);

        GridView gridView = view.findViewById(R.id.topicList);
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        gridView.setAdapter(adapter);

        //刷新事件
        swipeContainer = view.findViewById(R.id.swipe_container);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.main_color,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_dark);

        View titleSeparator = view.findViewById(R.id.title_separator);
        // The separator is shown only below API 21 (Lollipop) and hidden from Lollipop on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            titleSeparator.setVisibility(View.VISIBLE);
        }else{
            titleSeparator.setVisibility(View.GONE);
        }
        return view;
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

    /**
     * There is no first-load flag here, so every resume rereads the cache and repeats the
     * listCategory call.
     */
    public void loadInitial() {
        loadCached();
        loadFromNetwork();
    }

    public void loadCached() {
        try {
            RadioDataMan radioDataMan = RadioDataMan.getDataMan();
            // The cached JSON array is wrapped under "datas" so ReflectionUtil can fill it into a
            // list of RadioCategory; a missing value falls back to "[]". The local categories
            // variable shadows the field of the same name.
            JSONObject radioData = new JSONObject("{\"datas\":" + radioDataMan.getPref("radio_index_category", "[]") + "}");
            Map map = ReflectionUtil.fillMapByReflect(RadioCategory.class, radioData);
            List<RadioCategory> categories = (List<RadioCategory>) map.get("datas");

            showCategories(categories);
        } catch (JSONException e) {
            Log.w("cache", e);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
            // Only the listCategory call is repeated; this class never calls setRefreshing on the
            // swipe container.
            loadFromNetwork();
    }

    private void loadFromNetwork() {
        RadioDataMan.getDataMan().listCategory(new CategoryLoadCallback(this));
    }

    public void showCategories(List<RadioCategory> categories) {
        // A null list keeps the current categories. Otherwise the old entries are replaced in
        // place and the adapter is notified.
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
            adapter.notifyDataSetChanged();
        }
    }
}
