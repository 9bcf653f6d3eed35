/*
 * Groups words by their saved day; comparing the yyyy-MM-dd strings in reverse puts later days
 * first.
 */
package com.tormevex.rwordbook;

import com.tormevex.rwordbook.WordBookDataMan.Word;

/** The words under the day they were kept, newest day first. */
public class WordBookByDayFragment extends WordBookListFragment {

	@Override
	String header(Word w) {
		return w.getDay();
	}

	@Override
	public int compare(Word a, Word b) {
		return b.getDay().compareTo(a.getDay());
	}
}
