/*
 * One object is both the button's click listener and the dialog's OK listener, so clearing is tied
 * to the dialog's OK rather than to the button itself.
 */
package com.tormevex.tradio;

import android.view.View;

import com.tormevex.base.view.SwDialog;
import com.tormevex.ebase.data.RadioDataMan;

/** Asks, then clears the radio history and shows the empty list. */
class RadioHistoryDeleteClickListener implements View.OnClickListener, SwDialog.DialogListener {
    final RadioHistoryActivity activity;

    RadioHistoryDeleteClickListener(RadioHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SwDialog dialog = new SwDialog(activity, "提示", "确定清空收听历史吗？");
        dialog.setOkListener(this);
        dialog.show();
    }

    @Override
    public void handle() {
        RadioDataMan.getDataMan().clearHistory();
        // The list is read back from RadioDataMan instead of being emptied locally, so the screen
        // shows whatever the store holds after clearing.
        activity.showHistory(RadioDataMan.getDataMan().listHistoryRadio());
    }
}
