/*
 * Runs a two-page word book screen: a ViewPager whose adapter builds a by-character fragment at
 * page 0 and a by-day fragment at page 1, a sliding tab strip bound to that pager, and two header
 * tab views styled by hand. onCreate first runs initView, which wires the pager, the strip and the
 * header tabs and selects page 0. It then runs initTabsValue, which restyles the strip and
 * replaces the colors initView set on it. Swipes reach selectTab through the strip's page
 * listener. Header taps call selectTab and then move the pager, so both paths keep the header
 * styling matched to the visible page.
 */
package com.tormevex.rwordbook;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tormevex.base.ETBackFragmentActivity;
import com.tormevex.base.view.PagerSlidingTabStrip;
import com.tormevex.rtranslate.R;

public class WordBookTabActivity extends ETBackFragmentActivity {

    ViewPager contentPager;
    private PagerSlidingTabStrip tabs;
    private WordBookPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtranslate_wordbooktab_activity);
        initView();

        initTabsValue();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initView() {
        contentPager = findViewById(R.id.socialpager);

        adapter = new WordBookPagerAdapter(getSupportFragmentManager());
        contentPager.setAdapter(adapter);
        // With only two pages, a limit of 1 keeps the page next to the current one alive, so
        // neither fragment is torn down while the user switches between them.
        contentPager.setOffscreenPageLimit(1);
        tabs = findViewById(R.id.socialtabs);
        tabs.setTextColorResource(R.color.black);
        tabs.setDividerColorResource(R.color.common_list_divider);
        tabs.setIndicatorColorResource(R.color.red);
        tabs.setSelectedTextColorResource(R.color.red);
        tabs.setViewPager(contentPager);
        // Only onPageSelected acts, which keeps the header tabs in step when the user swipes
        // instead of tapping.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        selectedLine = findViewById(R.id.selectedLine);
        selectedLine2 = findViewById(R.id.selectedLine2);

        localBookText = findViewById(R.id.localBookText);
        webHeadText = findViewById(R.id.webHeadText);
        localTab = findViewById(R.id.localTab);
        webTab = findViewById(R.id.webTab);

        // Styling comes before the page move; when the page actually changes, the strip listener
        // calls selectTab again with the same index, which repeats the same styling.
        localTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
                contentPager.setCurrentItem(0);
            }
        });
        webTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
                contentPager.setCurrentItem(1);
            }
        });

        // Styles the headers directly for the first page rather than waiting for a page change
        // event to do it.
        selectTab(0);
        contentPager.setCurrentItem(0);
    }

    private View selectedLine;
    private View selectedLine2;
    private TextView localBookText;
    private TextView webHeadText;
    private View localTab;
    private View webTab;

    /**
     * Index 1 gives the web header dark text and the selected drawable, and gives the local header
     * gray text on white; index 0 does the reverse. Any other index changes nothing. Both branches
     * hide both selected-line views, so after a call with 0 or 1 neither line is shown.
     */
    public void selectTab(int index) {
        if (index == 1) {
            webHeadText.setTextColor(Color.rgb(0x33, 0x33, 0x33));//黑色
            localBookText.setTextColor(Color.rgb(0x80, 0x80, 0x80));//灰色

            webHeadText.setBackgroundResource(R.drawable.rtranslate_btn_tab_selected);
            localBookText.setBackgroundColor(Color.WHITE);
            selectedLine.setVisibility(View.GONE);
            selectedLine2.setVisibility(View.GONE);

        } else if (index == 0) {
            localBookText.setTextColor(Color.rgb(0x33, 0x33, 0x33));//黑色
            webHeadText.setTextColor(Color.rgb(0x80, 0x80, 0x80));//灰色
            selectedLine.setVisibility(View.GONE);
            selectedLine2.setVisibility(View.GONE);

            webHeadText.setBackgroundColor(Color.WHITE);
            localBookText.setBackgroundResource(R.drawable.rtranslate_btn_tab_selected);
        }
    }

    /**
     * FragmentStatePagerAdapter asks getItem for a new fragment whenever a page has to be created,
     * and can destroy and save pages outside the offscreen limit.
     */
    private class WordBookPagerAdapter extends FragmentStatePagerAdapter {

        public WordBookPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * getCount allows only positions 0 and 1, so the pager never reaches the null result for
         * other positions.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = new WordBookByCharacterFragment();
            } else if (position == 1) {
                fragment = new WordBookByDayFragment();
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Both positions return the same title, so the strip's own labels are identical for
            // the two pages.
            return "英语";
        }
    }

    /**
     * Must run after initView, because it uses the tabs field that initView assigns. Its white
     * indicator and its text colors (0x333333 selected, 0xa0a0a0 others) replace the red and black
     * set there.
     */
    private void initTabsValue() {
        tabs.setIndicatorColor(Color.WHITE);

        tabs.setDividerColor(Color.TRANSPARENT);

        tabs.setBackgroundColor(Color.WHITE);

        // applyDimension converts dp to pixels for the current density, and the int cast drops the
        // fraction. At density 1.5 the 1 dp underline gives 1.5 and becomes 1 pixel, and the 5 dp
        // indicator gives 7.5 and becomes 7.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

        tabs.setSelectedTextColor(Color.rgb(0x33, 0x33, 0x33));
        tabs.setTextColor(Color.rgb(0xa0, 0xa0, 0xa0));
    }
}
