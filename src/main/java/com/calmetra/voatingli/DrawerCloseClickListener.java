/*
 * Click handler that marks the home screen's drawer as closed and closes every drawer in its
 * layout.
 */
package com.calmetra.voatingli;

import android.view.View;

class DrawerCloseClickListener implements View.OnClickListener{
	final Tabhome tabhome;

	DrawerCloseClickListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onClick(View v) {
		tabhome.drawerOpen = false;
		tabhome.drawerLayout.closeDrawers();
	}
}
