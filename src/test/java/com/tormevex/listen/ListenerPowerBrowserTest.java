/*
 * Drives ListenerPowerBrowser under Robolectric against TestServer. It covers loading an article
 * and its comment count, playback with line marks in the WebView, the background-play setting on
 * pause, and parsing of timed content. It also covers the playlist dialog, the settings dialog and
 * downloading. Tests read the activity's package-private fields and observe its WebView through
 * the shadow's last loaded URL and page.
 */
package com.tormevex.listen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.calmetra.voatingli.R;
import com.tormevex.base.TestServer;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.manager.ListenActicleManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ListenerPowerBrowserTest {
	ActivityController<ListenerPowerBrowser> controller;

	ListenerPowerBrowser open(boolean server, String id) throws Exception {
		new TestServer(server);
		// Every data source reports 3000 ms of audio with no preparation delay, so playback starts
		// without a real file.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		controller = Robolectric.buildActivity(ListenerPowerBrowser.class,
				new Intent().putExtra("id", id)).setup();
		final ListenerPowerBrowser b = controller.get();
		// The wait ends when either the count has arrived or the loading view is hidden, which is
		// what the failure path does. The result is not checked here.
		TestServer.waitFor(() -> b.count != null || b.findViewById(R.id.loadingView).getVisibility() == View.GONE);
		return b;
	}

	static String url(ListenerPowerBrowser b) {
		return shadowOf(b.mWebView).getLastLoadedUrl();
	}

	static String page(ListenerPowerBrowser b) {
		return shadowOf(b.mWebView).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void opensPlaysMarksAndPausesWhenLeft() throws Exception {
		ListenerPowerBrowser b = open(true, "1001");
		assertTrue(TestServer.waitFor(() -> b.count != null && url(b) != null && url(b).contains("addCommentStat")));
		assertEquals("3", b.count);
		// The stats object from the server reaches the page's JavaScript unchanged.
		assertTrue(url(b).contains("{\"comments\":3,\"likes\":12}"));
		assertTrue(page(b).contains("Hello and welcome.<br><span class='zh'>你好，欢迎。"));
		assertEquals(Arrays.asList(0L, 1300L), b.lineStartTimes);
		assertTrue(b.player.isPlaying());
		// Advancing 1500 ms passes the second line's start at 1300 ms, so the page must mark l1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(url(b).contains("mark('l1')"));
		assertTrue(RecentDataMan.getDataMan().getLastActicle().isListenFirst());
		assertEquals("Welcome", ListenDataMan.getListenDataMan().getLastListenActicle().getTitle());

		SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_BACKGROUND, true);
		// With background play on, pausing leaves the player running. The resume in between makes
		// the second pause a real lifecycle step.
		controller.pause();
		assertTrue(b.player.isPlaying());
		controller.resume();
		SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_BACKGROUND, false);
		controller.pause();
		assertFalse(b.player.isPlaying());
	}

	@Test
	public void failingServerAndContentParsing() throws Exception {
		ListenerPowerBrowser b = open(false, "1001");
		assertEquals("无法获取听力文件", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, b.findViewById(R.id.loadingView).getVisibility());
		assertNull(b.news);

		// Worked case: [01:02.50] is 62 s and 500 ms, giving 62500, and [10:00] gives 600000. The
		// untimed and empty lines are dropped, and ids count only the kept lines. The | splits a
		// line's main text from the part shown in the zh span, and markup in the text is escaped.
		b.news = ReflectionUtil.fillObject(ListenActicle.class, new JSONObject(
				"{id:9,mp3url:'x.mp3',content:'[01:02.50]A <b>|甲\\n\\nno time\\n[10:00]B'}"));
		// This is called directly, so the parse runs without any request.
		b.putListenData();
		assertEquals(Arrays.asList(62500L, 600000L), b.lineStartTimes);
		assertEquals(Arrays.asList("l0", "l1"), b.lineStartTimesIds);
		assertTrue(page(b).contains("<p id='l0'>A &lt;b&gt;<br><span class='zh'>甲</span></p><p id='l1'>B<br>"));
	}

	@Test
	public void playlistSwitchesArticle() throws Exception {
		ListenerPowerBrowser b = open(true, "1001");
		ListenActicle other = new ListenActicle();
		other.setId("1002");
		ListenActicleManager.getInstance().recordActicle(other);
		// Item 0 is the article just recorded, so the list is expected newest first. Switching
		// must not add a second entry.
		b.findViewById(R.id.menuBtn).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(TestServer.waitFor(() -> "1002".equals(b.news.getId())));
		assertTrue(page(b).contains("Birds fly south in winter."));
		assertEquals("1002", ListenActicleManager.getInstance().listActicles().get(0).getId());
		assertEquals(2, ListenActicleManager.getInstance().listActicles().size());
	}

	@Test
	public void settingsSwitchChineseScreenAndFont() throws Exception {
		ListenerPowerBrowser b = open(false, "1001");
		b.findViewById(R.id.settingBtn).performClick();
		View v = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The Chinese box starts checked, so one click sends chinese(false).
		v.findViewById(R.id.chineseBox).performClick();
		assertTrue(url(b).contains("chinese(false)"));
		v.findViewById(R.id.screenBox).performClick();
		assertTrue((b.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		v.findViewById(R.id.fontLarger).performClick();
		assertTrue(url(b).contains("font(20)"));
	}

	@Test
	public void downloadsAndPlaysTheLocalFile() throws Exception {
		ListenerPowerBrowser b = open(true, "1001");
		b.findViewById(R.id.downloadBtn).performClick();
		ListenDataMan dm = ListenDataMan.getListenDataMan();
		assertTrue(TestServer.waitFor(() -> dm.getDownloadPath("1001") != null));
		File f = new File(dm.getDownloadPath("1001"));
		// The saved file must have the same length as the served file.
		assertEquals(new File("stubs/server/listen/1001.mp3").length(), f.length());
		// Reloading the same article must build a player on the local file.
		b.changeListen(b.news);
		assertTrue(TestServer.waitFor(() -> b.player != null));
		assertEquals(DataSource.toDataSource(f.getPath()), shadowOf(b.player).getDataSource());

		// A file-less server now takes the URL, so the second download fails. The test then
		// expects the earlier file removed and no download listed.
		new TestServer(false);
		b.findViewById(R.id.downloadBtn).performClick();
		assertTrue(TestServer.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
		assertNull(dm.listDownloadListen());
		assertFalse(f.exists());
	}
}
