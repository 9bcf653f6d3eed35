/*
 * Shows a title and message with cancel and OK buttons. The builder is made once in the
 * constructor, and the OK handler reads okListener only when tapped, so setOkListener may come
 * before or after show().
 */
package com.tormevex.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with OK and cancel; OK runs the listener given.
 */
public class SwDialog {

	public interface DialogListener {
		void handle();
	}

	private final AlertDialog.Builder builder;
	private DialogListener okListener;

	public SwDialog(Context context, String title, String message) {
		builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no listener set, OK only closes the dialog.
						if (okListener != null) {
							okListener.handle();
						}
					}
				});
	}

	public void setOkListener(DialogListener listener) {
		okListener = listener;
	}

	public void show() {
		builder.show();
	}
}
