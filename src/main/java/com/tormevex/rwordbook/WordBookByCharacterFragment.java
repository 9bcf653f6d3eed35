/*
 * Groups words under their upper-cased first letter and sorts them ignoring case, so apple and Bee
 * give headers A then B.
 */
package com.tormevex.rwordbook;

import com.tormevex.rwordbook.WordBookDataMan.Word;

/** The words in alphabetical order, under their first letter. */
public class WordBookByCharacterFragment extends WordBookListFragment {

	@Override
	String header(Word w) {
		return w.getWord().substring(0, 1).toUpperCase();
	}

	@Override
	public int compare(Word a, Word b) {
		return a.getWord().compareToIgnoreCase(b.getWord());
	}
}
