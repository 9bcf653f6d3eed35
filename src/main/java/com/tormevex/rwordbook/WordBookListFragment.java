/*
 * Subclasses give the sort order and the group header. onCreateView sorts the saved words, inserts
 * a header row whenever the header changes and shows the result in a list whose header rows cannot
 * be tapped.
 */
package com.tormevex.rwordbook;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tormevex.rtranslate.R;
import com.tormevex.rwordbook.WordBookDataMan.Word;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The word book as a list: the words in the page's order, a header row before each group. */
public abstract class WordBookListFragment extends Fragment implements Comparator<Word> {

	/** The header of the group the word is in. */
	abstract String header(Word w);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.rtranslate_wordbook_fragment, container, false);
		List<Word> words = WordBookDataMan.getDataMan().listWords();
		// The comparator must put words with the same header together, or a header would appear
		// more than once.
		Collections.sort(words, this);
		final List<String> rows = new ArrayList<String>();
		final List<Integer> heads = new ArrayList<Integer>();
		String last = null;
		for (Word w : words) {
			String h = header(w);
			if (!h.equals(last)) {
				// heads holds the row positions of headers: ant, apple and bee by letter give rows
				// A, ant, apple, B, bee and heads 0 and 3.
				heads.add(rows.size());
				rows.add(last = h);
			}
			rows.add(w.getWord());
		}
		ListView list = v.findViewById(R.id.listViewBtn);
		list.setEmptyView(v.findViewById(R.id.desc));
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows) {
			@Override
			public boolean isEnabled(int position) {
				return !heads.contains(position);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				// Resetting to 0 matters because recycled rows may carry a header's background.
				row.setBackgroundResource(isEnabled(position) ? 0 : R.color.common_list_divider);
				return row;
			}
		});
		return v;
	}
}
