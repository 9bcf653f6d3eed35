/*
 * Stores the word list as JSON in preferences; addWord loads it, checks for the word and saves it
 * again with the new word at the end.
 */
package com.tormevex.rwordbook;

import com.tormevex.base.http.SuperDataMan;

import java.util.List;

/**
 * The word book: each word with the day it was kept (yyyy-MM-dd). A word is kept once.
 */
public class WordBookDataMan extends SuperDataMan {
	private static final String KEY_WORDS = "wordbook_words";
	private static final WordBookDataMan dataMan = new WordBookDataMan();

	public static WordBookDataMan getDataMan() {
		return dataMan;
	}

	public static class Word {
		String word;
		String day;

		public String getWord() {
			return word;
		}

		public String getDay() {
			return day;
		}
	}

	public List<Word> listWords() {
		return loadList(KEY_WORDS, Word.class);
	}

	public void addWord(String text, String day) {
		List<Word> words = listWords();
		for (Word w : words) {
			// Case is ignored, so Apple after apple is not added and the first day stays.
			if (w.word.equalsIgnoreCase(text)) {
				return;
			}
		}
		Word w = new Word();
		w.word = text;
		w.day = day;
		words.add(w);
		saveList(KEY_WORDS, words);
	}
}
