/*
 * Closes all drawers when the start screen's drawer is marked open, otherwise opens the start-edge
 * drawer.
 */
package com.calmetra.voatingli;

import android.view.Gravity;

class TabhomeHelper {
	static void toggle(Tabhome tabhome) {
		if (tabhome.drawerOpen) {
			tabhome.drawerLayout.closeDrawers();
		} else {
			tabhome.drawerLayout.openDrawer(Gravity.START);
		}
	}
}
