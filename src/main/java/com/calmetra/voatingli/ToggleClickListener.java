/*
 * Click handler that delegates to TabhomeHelper.toggle for the home screen it was built with.
 */
package com.calmetra.voatingli;

import android.view.View;

class ToggleClickListener implements View.OnClickListener{
	final Tabhome tabhome;

	ToggleClickListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onClick(View v) {
		TabhomeHelper.toggle(tabhome);
	}
}
