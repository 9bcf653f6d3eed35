/*
 * A view click opens an OK/Cancel dialog around a fresh text field, and the dialog's OK click
 * reads that field back. Subclasses supply only handle, which gets the fragment's activity and the
 * trimmed text; Cancel has no listener and does nothing.
 */
package com.tormevex.tradio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

/** Asks for a text in a dialog and hands a non-empty one to handle. */
abstract class AskTextListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final RadioIndexTabFragment fragment;
    final String title;
    /**
     * Replaced on every view click, so the OK handler reads the field of the latest dialog.
     */
    EditText edit;

    AskTextListener(RadioIndexTabFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    abstract void handle(Context context, String text);

    @Override
    public void onClick(View v) {
        edit = new EditText(v.getContext());
        new AlertDialog.Builder(v.getContext()).setTitle(title).setView(edit)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = edit.getText().toString().trim();
        // Blank or whitespace-only input is dropped without calling handle.
        if (text.length() > 0) {
            handle(fragment.getActivity(), text);
        }
    }
}
