/*
 * Inflates its own row layout and styles each row by the radio's isHeader flag; setData and
 * setRadios both replace the whole contents.
 */
package com.tormevex.tradio;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tormevex.ebase.data.Radio;

import java.util.List;

/** Radio rows with name and desc; a category header row shows its name in bold on a grey bar. */
public class RadioAdapter<T extends Radio> extends ArrayAdapter<T> {
    public RadioAdapter(Context context, List<T> radios) {
        // Resource 0 is passed because getView inflates tradio_radio_row itself and never calls
        // the superclass view code.
        super(context, 0, radios);
    }

    public void setData(List<T> radios) {
        // clear and addAll each notify observers by default, so the list may redraw twice.
        clear();
        addAll(radios);
    }

    public void setRadios(List<T> radios) {
        setData(radios);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled, so every property below is set in both cases to undo what an earlier
        // row left behind.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.tradio_radio_row, parent, false);
        }
        Radio radio = getItem(position);
        boolean header = radio.isHeader();
        TextView name = view.findViewById(R.id.name);
        name.setText(radio.getName());
        name.setTypeface(null, header ? Typeface.BOLD : Typeface.NORMAL);
        TextView desc = view.findViewById(R.id.desc);
        desc.setText(radio.getDesc());
        desc.setVisibility(header ? View.GONE : View.VISIBLE);
        // Resource 0 removes the grey bar a recycled header row may still carry.
        view.setBackgroundResource(header ? R.color.common_list_divider : 0);
        return view;
    }
}
