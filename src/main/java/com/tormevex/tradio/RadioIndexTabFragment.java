/*
 * Hosts a two-page pager of RadioMallFragment pages under a sliding tab strip, plus two tab
 * buttons whose text colors and underline views follow the selected page. onCreateView runs
 * initViews, which builds the pager, strip and click listeners and selects page 0, and then
 * initTabStrip, which restyles the same strip. Where both set a color, the later call wins, so the
 * indicator ends up white rather than red. The listener objects receive this fragment so they can
 * reach its pager and updateTabColors.
 */
package com.tormevex.tradio;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormevex.base.view.PagerSlidingTabStrip;
import com.tormevex.etool.core.ToolBootstrap;

public class RadioIndexTabFragment extends Fragment {
    ViewPager pager;
    TabPagerAdapter pagerAdapter;
    Fragment currentFragment;
    private TextView localTabText, webTabText;
    private View  localIndicator, webIndicator, localTab, webTab;
    private PagerSlidingTabStrip tabStrip;

    public RadioIndexTabFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.tradio_radio_index_tab, container, false);
        initViews(root);
        initTabStrip();
        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void initViews(View root) {
        pager = root.findViewById(R.id.radioindexpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // With two pages, a limit of one keeps both page fragments alive whichever page is
        // selected.
        pager.setOffscreenPageLimit(1);
        tabStrip = root.findViewById(R.id.radioindextabs);
        tabStrip.setTextColorResource(R.color.black);
        tabStrip.setDividerColorResource(R.color.common_list_divider);
        tabStrip.setIndicatorColorResource(R.color.red);
        tabStrip.setSelectedTextColorResource(R.color.red);
        tabStrip.setViewPager(pager);

        localIndicator = root.findViewById(R.id.selectedLine);
        webIndicator = root.findViewById(R.id.selectedLine2);


        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

        currentFragment = pagerAdapter.getItem(0);

        localTabText = root.findViewById(R.id.localBookText);
        webTabText = root.findViewById(R.id.webHeadText);

        localTab = root.findViewById(R.id.localTab);
        webTab = root.findViewById(R.id.webTab);

        localTab.setOnClickListener(new LocalTabClickListener(this));
        webTab.setOnClickListener(new WebTabClickListener(this));
        root.findViewById(R.id.queryBtn).setOnClickListener(new QueryClickListener(this));
        root.findViewById(R.id.translateBtn).setOnClickListener(new TranslateClickListener(this));



        // Page 0 is shown first, and updateTabColors paints the two buttons to match it.
        pager.setCurrentItem(0);
        updateTabColors(0);
        ToolBootstrap.init();
    }

    /**
     * Item 0 marks the local button with the main color and its line, and any other value, not
     * only 1, marks the web button. The other side gets gray 0xff808080 and its line is set to
     * gone.
     */
    public void updateTabColors(int item) {
        if (item == 0) {
            localTabText.setTextColor(getResources().getColor(R.color.main_color));
            webTabText.setTextColor(0xff808080);
            localIndicator.setVisibility(View.VISIBLE);
            webIndicator.setVisibility(View.GONE);
        } else {
            localTabText.setTextColor(0xff808080);
            webTabText.setTextColor(getResources().getColor(R.color.main_color));
            localIndicator.setVisibility(View.GONE);
            webIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void handleText(String text) {

    }

    /**
     * FragmentStatePagerAdapter calls getItem only when a page needs a new fragment, and it keeps
     * saved state for pages it drops, so a page that comes back is rebuilt from that state.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "test";
        }

        @Override
        public Fragment getItem(int i) {
            // Both indexes get a fresh RadioMallFragment, so the two pages show the same kind of
            // content.
            if (i == 0) {
                return new RadioMallFragment();
            } else {
                return new RadioMallFragment();
            }
        }

        @Override
        public int getCount() {
            // Two pages, matching the two tab buttons that updateTabColors handles.
            return 2;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initTabStrip() {
        tabStrip.setIndicatorColor(Color.WHITE);
        tabStrip.setDividerColor(Color.TRANSPARENT);
        tabStrip.setBackgroundColor(Color.WHITE);
        // Dip values become pixels by display density: at density 2.0, 1 dip gives a 2 px
        // underline and 5 dip gives a 10 px indicator, and the int cast drops any fraction.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        tabStrip.setSelectedTextColor(getResources().getColor(R.color.main_color));
        tabStrip.setTextColor(0xffA0A0A0);
        Log.w("ttttttttttt", currentFragment + "====init=======" + pager + "=");
    }
}
