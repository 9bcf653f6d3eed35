/*
 * Turns a list or grid click into a RadioCategoryActivity launch, with the category's type and
 * name sent as the "type" and "showType" extras.
 */
package com.tormevex.tradio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormevex.ebase.data.RadioCategory;

/** Opens the clicked category's radios. */
class CategoryOpenListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    CategoryOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter view by position; any item that is not a RadioCategory
        // fails this cast.
        RadioCategory category = (RadioCategory) parent.getItemAtPosition(position);
        activity.startActivity(new Intent(activity, RadioCategoryActivity.class)
                .putExtra("type", category.getType())
                .putExtra("showType", category.getName()));
    }
}
