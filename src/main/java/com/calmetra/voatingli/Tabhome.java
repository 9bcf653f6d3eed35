/*
 * Builds the start screen: a drawer toggled from the title bar, drawer entries that each start a
 * screen, and a ViewPager of four radio fragments tied to a tab strip. A daemon Timer runs a
 * RefreshTimerTask at once and then every second, until onDestroy cancels it. updateTimerText
 * reads the sleep timer's end time, shows the time left, and closes every screen of the task once
 * a set timer has run out. drawerOpen is read by TabhomeHelper.toggle to choose between closing
 * and opening.
 */
package com.calmetra.voatingli;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.calmetra.voatingli.tools.ListenDownloadListActivity;
import com.tormevex.base.ETActivity;
import com.tormevex.base.view.PagerSlidingTabStrip;
import com.tormevex.ebase.basic.TimerSettingUtils;
import com.tormevex.rwordbook.WordBookTabActivity;
import com.tormevex.tradio.MyRadioActivity;
import com.tormevex.tradio.MyRadioFragment;
import com.tormevex.tradio.RadioCategoryFragment;
import com.tormevex.tradio.RadioFragment;
import com.tormevex.tradio.RadioHistoryActivity;
import com.tormevex.tradio.RadioIndexTabFragment;
import com.tormevex.tradio.RadioMallActivity;

import java.util.Timer;

/**
 * The start screen: the radio pages under a tab strip, and a drawer with the other screens,
 * the last read and the sleep timer, whose remaining time the title bar shows.
 */
public class Tabhome extends ETActivity {
	private static final Class[] PAGES = {RadioIndexTabFragment.class, RadioFragment.class,
			RadioCategoryFragment.class, MyRadioFragment.class};
	/**
	 * ENTRIES and SCREENS are parallel: the button at index i starts the screen at index i, so
	 * both need the same length.
	 */
	private static final int[] ENTRIES = {R.id.radioMallBtn, R.id.myRadioBtn, R.id.radioHistoryBtn,
			R.id.downloadBtn, R.id.wordBookBtn, R.id.settingBtn};
	private static final Class[] SCREENS = {RadioMallActivity.class, MyRadioActivity.class,
			RadioHistoryActivity.class, ListenDownloadListActivity.class, WordBookTabActivity.class,
			SettingActivity.class};

	DrawerLayout drawerLayout;
	boolean drawerOpen;
	final Handler uiHandler = new Handler();
	/**
	 * A daemon thread, so the timer never keeps the process alive on its own.
	 */
	private final Timer timer = new Timer(true);
	private TextView timerText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_tabhome);
		drawerLayout = findViewById(R.id.drawerLayout);
		drawerLayout.addDrawerListener(new TabhomeDrawerListener(this));
		findViewById(R.id.toggleBtn).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.lastReadBtn).setOnClickListener(new LastReadClickListener(this));
		findViewById(R.id.timerBtn).setOnClickListener(new TimerSettingClickListener(this));
		findViewById(R.id.closeBtn).setOnClickListener(new DrawerCloseClickListener(this));
		for (int i = 0; i < ENTRIES.length; i++) {
			// Copied to a final local so each click listener keeps its own screen class.
			final Class screen = SCREENS[i];
			findViewById(ENTRIES[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Tabhome.this, screen));
				}
			});
		}
		// Needs at least as many titles as PAGES, since getPageTitle indexes it by page position.
		final String[] titles = getResources().getStringArray(R.array.start_tabs);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return Fragment.instantiate(Tabhome.this, PAGES[position].getName());
			}

			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		PagerSlidingTabStrip tabs = findViewById(R.id.tabs);
		tabs.setTextColorResource(R.color.black);
		tabs.setIndicatorColorResource(R.color.main_color);
		tabs.setSelectedTextColorResource(R.color.main_color);
		tabs.setViewPager(pager);
		timerText = findViewById(R.id.timerText);
		// An end time of 0 also passes this test, so a timer that was never set is set to zero
		// minutes too.
		if (TimerSettingUtils.getEndTime() < System.currentTimeMillis()) {
			// a timer that ran out while the app was gone
			TimerSettingUtils.setMinutes(0);
		}
		timer.schedule(new RefreshTimerTask(this), 0, 1000);
	}

	/**
	 * Touches views, so it must run on the main thread. Example: 61500 ms left rounds up to 62 s
	 * and shows 01:02; with no timer set, end is 0, left is negative and the text is hidden.
	 */
	void updateTimerText() {
		long end = TimerSettingUtils.getEndTime();
		long left = end - System.currentTimeMillis();
		if (end != 0 && left <= 0) {
			TimerSettingUtils.setMinutes(0);
			finishAffinity();
		}
		timerText.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
		long s = (left + 999) / 1000;
		timerText.setText(String.format("%02d:%02d", s / 60, s % 60));
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
