/*
 * The dialog is titled 查词; handle stores the word through WordBookDataMan and then starts the word
 * book screen.
 */
package com.tormevex.tradio;

import android.content.Context;
import android.content.Intent;

import com.tormevex.rwordbook.WordBookDataMan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Keeps the word asked for in the word book with today's date and opens the word book. */
class QueryClickListener extends AskTextListener {
    QueryClickListener(RadioIndexTabFragment fragment) {
        super(fragment, "查词");
    }

    @Override
    void handle(Context context, String word) {
        // Formatted as yyyy-MM-dd with Locale.US, so the stored date uses ASCII digits whatever
        // the device locale.
        WordBookDataMan.getDataMan().addWord(word, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        // The target is named by a string, so renaming WordBookTabActivity is not caught at
        // compile time.
        context.startActivity(new Intent().setClassName(context, "com.tormevex.rwordbook.WordBookTabActivity"));
    }
}
