package com.calmetra.voatingli;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class TabhomeDrawerListener implements DrawerLayout.DrawerListener{
	final Tabhome tabhome;

	TabhomeDrawerListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onDrawerStateChanged(int arg0) {

	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {
		// A drawer that settles back shut without opening fully gets no onDrawerClosed, but its
		// last slide reports 0.
		tabhome.drawerOpen = arg1 > 0;
	}

	@Override
	public void onDrawerOpened(View arg0) {

	}

	@Override
	public void onDrawerClosed(View arg0) {
		tabhome.drawerOpen = false;
	}
}
