/*
 * Relies on simple_list_item_1 being a bare TextView, so the superclass's cell can be cast and
 * relabelled.
 */
package com.tormevex.tradio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tormevex.ebase.data.RadioCategory;

import java.util.List;

/** Grid cells with the category name; shows the list it was given, as that list changes. */
public class RadioCategoryAdapter extends ArrayAdapter<RadioCategory> {
    public RadioCategoryAdapter(Context context, List<RadioCategory> categories) {
        super(context, android.R.layout.simple_list_item_1, categories);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // super.getView fills the cell with the item's toString(), and the next line replaces that
        // with getName().
        TextView text = (TextView) super.getView(position, view, parent);
        text.setText(getItem(position).getName());
        return text;
    }
}
