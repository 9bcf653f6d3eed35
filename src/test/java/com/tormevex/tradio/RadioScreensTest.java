/*
 * Robolectric tests of the radio screens, each run against a fresh file-serving TestServer. They
 * cover the index, mall and category lists loading from it, the index tabs with the word query and
 * translate dialogs, favourites and history, and the player screen. They also cover the rule that
 * puts a header row before each category, and the fallback to cached lists when the server fails.
 * The static helpers host fragments in bare activities, read the next started Intent and answer
 * the latest dialog.
 */
package com.tormevex.tradio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.*;
import android.view.View;
import android.widget.*;

import com.calmetra.voatingli.tools.VoaRadioBrowserActivity;
import com.tormevex.base.TestServer;
import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.ebase.data.*;
import com.tormevex.listen.RecentDataMan;
import com.tormevex.rwordbook.WordBookDataMan;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RadioScreensTest {
	TestServer server;
	RadioDataMan dm = RadioDataMan.getDataMan();

	@Before
	public void up() throws Exception {
		server = new TestServer(true);
	}

	@After
	public void down() {
		server.stop();
	}

	static <F extends Fragment> F host(F f) {
		// Each call makes its own host activity, and commitNow means the fragment's view exists
		// when this returns.
		start(FragmentActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return f;
	}

	static Radio radio(String id, String category) {
		Radio r = new Radio();
		r.setId(id);
		r.setName(id);
		r.setCategory(category);
		r.setUrl("radio/tone.wav");
		return r;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static <A extends Activity> A start(Class<A> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	static Intent next() {
		// Returns and removes the next started Intent, or null when nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Intent clickItem(View root, int id, int position) {
		((AdapterView<?>) root.findViewById(id)).performItemClick(null, position, 0);
		return next();
	}

	static void answer(String text) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// A null text skips typing, for confirm dialogs. Otherwise the dialog's whole view is
		// taken to be an EditText.
		if (text != null) ((EditText) shadowOf(d).getView()).setText(text);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the work posted by the button run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void radioFragmentShowsIndexWithHeadersAndOpensRadios() throws Exception {
		// The controller stops at start, so resume comes only after the fragment is added.
		ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).create().start();
		RadioFragment f = new RadioFragment();
		c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		f.setUserVisibleHint(true); // shown once its view is made, before onResume
		c.resume();
		// The six rows are radios plus category headers. Row 3 carries a category name and starts
		// nothing when clicked, while row 4 opens the player.
		assertTrue(TestServer.waitFor(() -> f.adapter.getCount() == 6));
		assertFalse(f.swipeRefresh.isRefreshing());
		assertEquals("音乐", f.adapter.getItem(3).getName());
		assertNull(clickItem(f.getView(), R.id.xListView, 3));
		Intent i = clickItem(f.getView(), R.id.xListView, 4);
		assertEquals(VoaRadioBrowserActivity.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void mallShowsCategoryGridAboveRadioList() throws Exception {
		RadioMallActivity a = start(RadioMallActivity.class, null);
		RadioMallFragment f = host(new RadioMallFragment());
		// The activity and the fragment each load six rows and two categories from the same files.
		assertTrue(TestServer.waitFor(() -> a.adapter.getCount() == 6 && a.topicAdapter.getCount() == 2
				&& f.adapter.getCount() == 6 && f.topicAdapter.getCount() == 2));
		assertFalse(a.swipeRefresh.isRefreshing() || f.swipeRefresh.isRefreshing());
	}

	@Test
	public void indexTabsStayInStepAndQueryAndTranslateWork() {
		RadioIndexTabFragment f = host(new RadioIndexTabFragment());
		View root = f.getView();
		root.findViewById(R.id.webTab).performClick();
		assertEquals(1, f.pager.getCurrentItem());
		// The underline views follow the page: selectedLine hides on page 1 and selectedLine2
		// hides on page 0.
		assertEquals(View.GONE, root.findViewById(R.id.selectedLine).getVisibility());
		f.pager.setCurrentItem(0);
		assertEquals(View.VISIBLE, root.findViewById(R.id.selectedLine).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.selectedLine2).getVisibility());

		root.findViewById(R.id.queryBtn).performClick();
		// The padding must be trimmed, and the word dated today in yyyy-MM-dd, before the word
		// book opens.
		answer(" hello ");
		WordBookDataMan.Word w = WordBookDataMan.getDataMan().listWords().get(0);
		assertEquals("hello", w.getWord());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), w.getDay());
		assertEquals("com.tormevex.rwordbook.WordBookTabActivity",
				next().getComponent().getClassName());

		root.findViewById(R.id.translateBtn).performClick();
		answer("good");
		Intent i = next();
		assertEquals(Intent.ACTION_TRANSLATE, i.getAction());
		assertEquals("good", i.getStringExtra(Intent.EXTRA_TEXT));
		// From here on, an Intent that no activity handles cannot be started, so the same request
		// must end in the toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		root.findViewById(R.id.translateBtn).performClick();
		answer("good");
		assertEquals("没有可用的翻译应用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryGridOpensCategoryWhichLoadsItsRadios() throws Exception {
		RadioCategoryFragment f = host(new RadioCategoryFragment());
		assertTrue(TestServer.waitFor(() -> f.adapter.getCount() == 2));
		Intent i = clickItem(f.getView(), R.id.topicList, 1);
		// Item 1 carries the category key in type and its display name in showType, and the
		// activity titles itself with the latter.
		assertEquals("music", i.getStringExtra("type"));
		assertEquals("音乐", i.getStringExtra("showType"));

		RadioCategoryActivity a = start(RadioCategoryActivity.class, i);
		assertEquals("音乐", text(a.getWindow().getDecorView(), R.id.titleText));
		assertTrue(TestServer.waitFor(() -> a.adapter.getCount() == 2));
		assertFalse(a.swipeContainer.isRefreshing());
	}

	@Test
	public void favouritesAndHistoryListAndHistoryDeletes() {
		// Two favourites go into one category, and the fragment must list b second.
		dm.toggleFavor(radio("a", "A"));
		dm.toggleFavor(radio("b", "A"));
		MyRadioActivity my = start(MyRadioActivity.class, null);
		assertEquals(2, my.adapter.getCount());
		MyRadioFragment f = host(new MyRadioFragment());
		f.setUserVisibleHint(true);
		assertEquals("b", f.adapter.getItem(1).getId());

		// Saving a, b, a leaves two entries with a first, so a repeat moves to the front rather
		// than being added twice.
		dm.saveLastRadio(radio("a", "A"));
		dm.saveLastRadio(radio("b", "A"));
		dm.saveLastRadio(radio("a", "A"));
		RadioHistoryActivity h = start(RadioHistoryActivity.class, null);
		assertEquals(2, h.adapter.getCount());
		assertEquals("a", h.adapter.getItem(0).getId());
		h.findViewById(R.id.deleteBtn).performClick();
		// A null text confirms the delete dialog without typing anything.
		answer(null);
		assertEquals(0, h.adapter.getCount());
		assertTrue(dm.listHistoryRadio().isEmpty());
	}

	@Test
	public void playerPlaysRecordsAndTogglesFavourite() {
		// Every source reports sixty seconds of audio with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Radio r = radio("n1", "新闻");
		r.setDesc("desc");
		// open only starts the activity, and next() gives its Intent, so the controller builds the
		// player from the same extras.
		VoaRadioBrowserActivity.open(r, start(FragmentActivity.class, null));
		ActivityController<VoaRadioBrowserActivity> c = Robolectric.buildActivity(
				VoaRadioBrowserActivity.class, next()).setup();
		VoaRadioBrowserActivity a = c.get();
		shadowOf(Looper.getMainLooper()).idle();
		View v = a.getWindow().getDecorView();
		assertEquals("desc", text(v, R.id.desc));
		assertEquals("n1", dm.getLastRadioActicle().getId());
		assertEquals(1, dm.listHistoryRadio().size());
		// Unlike the listening screen, a radio is recorded as not listen-first.
		assertFalse(RecentDataMan.getDataMan().getLastActicle().isListenFirst());

		// The button shows the pause label while playing, so one click pauses playback.
		assertEquals("暂停", text(v, R.id.playBtn));
		v.findViewById(R.id.playBtn).performClick();
		assertEquals("播放", text(v, R.id.playBtn));
		a.play(null);
		// Without background play, a pause stops playback; with the setting on, the label stays at
		// pause.
		c.pause();
		assertEquals("播放", text(v, R.id.playBtn));
		c.resume();
		a.play(null);
		RadioDataMan.savePref(RadioDataMan.SETTING_PLAY_BACKGROUND, true);
		c.pause();
		assertEquals("暂停", text(v, R.id.playBtn));

		// The button and favor both toggle: the first call adds the radio and the second removes
		// it.
		v.findViewById(R.id.favorBtn).performClick();
		assertEquals("取消收藏", text(v, R.id.favorBtn));
		assertEquals(1, dm.listFavorRadio().size());
		a.favor(null);
		assertTrue(dm.listFavorRadio().isEmpty());
	}

	@Test
	public void headersGoBeforeEachCategoryRun() {
		List<Consumer<List<Radio>>> rules = Arrays.asList(new RadioFragment()::insertCategoryHeaders,
				new MyRadioFragment()::groupByCategory, new RadioMallFragment()::insertCategoryHeaders,
				new RadioMallActivity()::insertCategoryHeaders);
		for (Consumer<List<Radio>> rule : rules) {
			// A and a differ only in case and share one header, named after the first; B gets its
			// own header.
			List<Radio> l = new ArrayList<>(Arrays.asList(radio("1", "A"), radio("2", "a"), radio("3", "B")));
			rule.accept(l);
			List<String> names = new ArrayList<>();
			for (Radio r : l) names.add((r.isHeader() ? "h" : "") + r.getName());
			assertEquals(Arrays.asList("hA", "1", "2", "hB", "3"), names);
			l.clear();
			// An empty list must stay empty, with no header added.
			rule.accept(l);
			assertTrue(l.isEmpty());
		}
	}

	@Test
	public void cachedListsStayWhenServerFails() throws Exception {
		// Nothing is cached before the first requests.
		assertTrue(dm.loadIndexCacheWithCategory().isEmpty());
		int[] done = {0};
		HttpModuleHandleListener l = new HttpModuleHandleListener() {
			public void onComplete(Object tag, Object data) {
				done[0]++;
			}

			public void onFail(Object tag, String error) {
			}
		};
		dm.listIndex(l);
		dm.listCategory(l);
		dm.listRadioByCategory("news", l);
		dm.listIndexWithCategory(l);
		// All four requests succeed, which fills the caches the screens use below.
		assertTrue(TestServer.waitFor(() -> done[0] == 4));
		server.stop();
		// Every later request now gets a 404.
		server = new TestServer(false);

		RadioFragment f = host(new RadioFragment());
		RadioCategoryFragment cf = host(new RadioCategoryFragment());
		RadioCategoryActivity a = start(RadioCategoryActivity.class,
				new Intent().putExtra("type", "news"));
		// Three failure toasts are expected, one per screen, while the adapters keep the cached
		// counts.
		assertTrue(TestServer.waitFor(() -> ShadowToast.shownToastCount() == 3));
		assertEquals(6, f.adapter.getCount());
		assertEquals(2, cf.adapter.getCount());
		assertEquals(2, a.adapter.getCount());
		assertFalse(f.swipeRefresh.isRefreshing() || a.swipeContainer.isRefreshing());
		RadioMallActivity m = start(RadioMallActivity.class, null);
		// These counts are read right after start with no wait, so they must come from the cache.
		assertEquals(2, m.topicAdapter.getCount());
		assertEquals(6, m.adapter.getCount());
	}
}
