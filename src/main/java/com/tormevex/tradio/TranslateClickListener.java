/*
 * The dialog is titled 翻译; handle sends the text as EXTRA_TEXT with ACTION_TRANSLATE.
 */
package com.tormevex.tradio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tormevex.base.util.ToastUtils;

/** Hands the text asked for to the system's translator. */
class TranslateClickListener extends AskTextListener {
    TranslateClickListener(RadioIndexTabFragment fragment) {
        super(fragment, "翻译");
    }

    @Override
    void handle(Context context, String text) {
        try {
            context.startActivity(new Intent(Intent.ACTION_TRANSLATE).putExtra(Intent.EXTRA_TEXT, text));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed activity handles ACTION_TRANSLATE; the toast takes the
            // place of a crash.
            ToastUtils.show("没有可用的翻译应用");
        }
    }
}
