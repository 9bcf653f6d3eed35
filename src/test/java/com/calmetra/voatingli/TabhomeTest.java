/*
 * Robolectric tests of Tabhome with a TestServer: the tab strip and first radios, title bars
 * hidden on pages, the drawer's toggle and close buttons, the entry buttons' targets, the
 * last-read button and the sleep timer. setUp starts the server before building the activity;
 * tearDown destroys the activity before stopping the server.
 */
package com.calmetra.voatingli;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.calmetra.voatingli.tools.*;
import com.tormevex.base.TestServer;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.ebase.basic.TimerSettingUtils;
import com.tormevex.ebase.data.*;
import com.tormevex.listen.*;
import com.tormevex.rwordbook.WordBookTabActivity;
import com.tormevex.tradio.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabhomeTest {
	TestServer server;
	ActivityController<Tabhome> controller;
	Tabhome a;

	@Before
	public void setUp() throws Exception {
		server = new TestServer(true);
		a = (controller = Robolectric.buildActivity(Tabhome.class).setup()).get();
	}

	@After
	public void tearDown() {
		controller.destroy();
		server.stop();
	}

	@Test
	public void opensWithTabsAndRadios() throws Exception {
		// The tab strip's first child holds one view per tab, so the count 4 means four tabs.
		assertEquals(4, ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
		assertTrue(TestServer.waitFor(() -> LaunchApp.radiosShown(a.getWindow().getDecorView())));
		// Some visible TextView must read exactly 英语听力.
		assertTrue(LaunchApp.onScreen(a.getWindow().getDecorView(), new java.util.ArrayList<View>()).stream()
				.anyMatch(v -> v instanceof TextView && "英语听力".equals(((TextView) v).getText().toString())));
		// Toggled before page 3 is first built, so that page is created with this radio's
		// favourite state.
		RadioDataMan.getDataMan().toggleFavor(new Radio());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) a.findViewById(R.id.pager);
		pager.setCurrentItem(3, false); // 我的 is made as the shown page
		// Idling the main looper lets the pager create and attach page 3 before its views are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// AppConfig.showTitleBar is false by default, so the page fragments hide their title bar.
		assertEquals(View.GONE, page(3).findViewById(R.id.titleBar).getVisibility());
		assertEquals(View.VISIBLE, page(3).findViewById(R.id.listViewBtn).getVisibility());
		pager.setCurrentItem(0, false); // the first two pages get their views again
		// Page 1's list button must also become visible, which depends on its own load finishing.
		assertTrue(TestServer.waitFor(() -> LaunchApp.radiosShown(page(0))
				&& page(1).findViewById(R.id.listViewBtn).getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, page(1).findViewById(R.id.titleBar).getVisibility());
	}

	private View page(int index) {
		// FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + index; for
		// index 3 the tag ends in ":3", which finds a page without holding the adapter.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index).getView();
	}

	private boolean click(int id) {
		a.findViewById(id).performClick();
		// A click only starts the drawer animation; 100 steps of 16 ms, each with computeScroll,
		// carry it to its end before visibility is read.
		for (int i = 0; i < 100; i++) {
			a.drawerLayout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		return a.drawerLayout.isDrawerVisible(Gravity.START);
	}

	@Test
	public void toggleAndCloseDrawer() {
		// Open, close, open again, then closeBtn must close the drawer.
		assertTrue(click(R.id.toggleBtn));
		assertFalse(click(R.id.toggleBtn));
		assertTrue(click(R.id.toggleBtn));
		assertFalse(click(R.id.closeBtn));
	}

	@Test
	public void entriesOpenScreens() {
		int[] ids = {R.id.radioMallBtn, R.id.myRadioBtn, R.id.radioHistoryBtn, R.id.downloadBtn, R.id.wordBookBtn, R.id.settingBtn};
		Class[] screens = {RadioMallActivity.class, MyRadioActivity.class, RadioHistoryActivity.class,
				ListenDownloadListActivity.class, WordBookTabActivity.class, SettingActivity.class};
		// ids and screens pair up by index, and each click must start the activity at the same
		// index.
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), next());
		}
	}

	private String next() {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void lastRead() {
		View last = a.findViewById(R.id.lastReadBtn);
		last.performClick();
		// With nothing saved, the last-read button starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
		ListenDataMan.getListenDataMan().saveLastListenActicle(new ListenActicle());
		last.performClick();
		assertEquals(ListenerPowerBrowser.class.getName(), next());
		// With both an article and a radio saved, the radio is the one opened.
		RadioDataMan.getDataMan().saveLastRadio(new Radio());
		last.performClick();
		assertEquals(VoaRadioBrowserActivity.class.getName(), next());
	}

	@Test
	public void sleepTimerCountsDownAndCloses() throws Exception {
		TextView text = (TextView) a.findViewById(R.id.timerText);
		a.findViewById(R.id.timerBtn).performClick();
		// Item 1 of the timer dialog must start a countdown shown as 10:00, or 09:50 to 09:59 once
		// ticks have passed.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertTrue(TestServer.waitFor(() -> text.isShown() && text.getText().toString().matches("10:00|09:5.")));
		// Moving the stored end time 1.5 s ahead makes the display reach 00:01 and then the
		// activity finish.
		SuperDataMan.savePref(TimerSettingUtils.KEY_END, System.currentTimeMillis() + 1500);
		assertTrue(TestServer.waitFor(() -> text.getText().toString().equals("00:01")));
		assertTrue(TestServer.waitFor(a::isFinishing));
		// Once the activity closes, the stored end time must be reset to 0.
		assertEquals(0, TimerSettingUtils.getEndTime());
	}
}
