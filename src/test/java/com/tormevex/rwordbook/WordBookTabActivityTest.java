/*
 * Tests the word book tab screen: a two-page ViewPager whose header colours follow the page
 * however it changes, and two list pages that show saved words grouped by first letter and by day.
 * rows reads a page's ListView and treats a visible desc message as an empty page.
 */
package com.tormevex.rwordbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.rtranslate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordBookTabActivityTest {
	/**
	 * DARK marks the current page's header and GREY the other one.
	 */
	static final int DARK = Color.rgb(0x33, 0x33, 0x33), GREY = Color.rgb(0x80, 0x80, 0x80);

	static WordBookTabActivity open() {
		WordBookTabActivity a = Robolectric.buildActivity(WordBookTabActivity.class).setup().get();
		// Idling runs the work the screen posted while starting, so the lists are filled before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static void assertHeaders(WordBookTabActivity a, int page) {
		assertEquals(page, a.contentPager.getCurrentItem());
		assertEquals(page == 0 ? DARK : GREY, ((TextView) a.findViewById(R.id.localBookText)).getCurrentTextColor());
		assertEquals(page == 1 ? DARK : GREY, ((TextView) a.findViewById(R.id.webHeadText)).getCurrentTextColor());
	}

	/** The page's rows; null when it shows the empty message instead. */
	static List<String> rows(WordBookTabActivity a, Class<?> page) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) {
				ListView list = (ListView) f.getView().findViewById(R.id.listViewBtn);
				// The empty message and the list must never both show.
				if (f.getView().findViewById(R.id.desc).getVisibility() == View.VISIBLE) {
					assertEquals(View.GONE, list.getVisibility());
					return null;
				}
				List<String> rows = new ArrayList<String>();
				for (int i = 0; i < list.getCount(); i++) {
					rows.add((String) list.getItemAtPosition(i));
				}
				return rows;
			}
		}
		throw new AssertionError("no page " + page);
	}

	@Test
	public void opensWithBothPagesAndHeadersFollowThePage() {
		WordBookTabActivity a = open();
		ViewPager pager = a.contentPager;
		assertEquals(2, pager.getAdapter().getCount());
		// With no words saved, both pages show the empty message.
		assertEquals(null, rows(a, WordBookByCharacterFragment.class));
		assertEquals(null, rows(a, WordBookByDayFragment.class));
		assertHeaders(a, 0);
		// A tab click and a direct pager change must both move the headers.
		a.findViewById(R.id.webTab).performClick();
		assertHeaders(a, 1);
		pager.setCurrentItem(0);
		assertHeaders(a, 0);
		pager.setCurrentItem(1);
		assertHeaders(a, 1);
		a.findViewById(R.id.localTab).performClick();
		assertHeaders(a, 0);
	}

	@Test
	public void listsWordsByLetterAndByNewestDay() {
		SuperDataMan.init(RuntimeEnvironment.getApplication());
		WordBookDataMan book = WordBookDataMan.getDataMan();
		// Apple and apple differ only in case, and the words are spread over four days.
		book.addWord("cat", "2024-05-01");
		book.addWord("Apple", "2024-05-03");
		book.addWord("bird", "2024-05-01");
		book.addWord("art", "2024-05-02");
		book.addWord("apple", "2024-05-04");
		book.addWord("candle", "2024-05-03");

		WordBookTabActivity a = open();
		// Words are grouped under the upper-case form of their first letter, so Apple and art
		// share A. The later apple is missing, so a word already saved, ignoring case, is not
		// added again.
		assertEquals(Arrays.asList("A", "Apple", "art", "B", "bird", "C", "candle", "cat"),
				rows(a, WordBookByCharacterFragment.class));
		// Days run newest first, and words within a day keep the order they were added in: cat was
		// added before bird.
		assertEquals(Arrays.asList("2024-05-03", "Apple", "candle", "2024-05-02", "art", "2024-05-01", "cat", "bird"),
				rows(a, WordBookByDayFragment.class));
	}
}
