/*
 * Every radio list screen's click listener extends this class; the activity given at construction
 * is passed to VoaRadioBrowserActivity.open.
 */
package com.tormevex.tradio;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.calmetra.voatingli.tools.VoaRadioBrowserActivity;
import com.tormevex.ebase.data.Radio;

/** Opens the clicked radio in the player; header rows, ad rows and list headers open nothing. */
class RadioOpenListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    RadioOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // instanceof filters out null and any item that is not a Radio, and isHeader skips
        // category header rows.
        if (item instanceof Radio && !((Radio) item).isHeader()) {
            VoaRadioBrowserActivity.open((Radio) item, activity);
        }
    }
}
