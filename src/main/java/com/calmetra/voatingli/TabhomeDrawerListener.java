package com.calmetra.voatingli;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class TabhomeDrawerListener implements DrawerLayout.DrawerListener{
	final Tabhome tabhome;

	TabhomeDrawerListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// A drawer that settles back shut without opening fully gets no onDrawerClosed, but its
		// last slide reports 0.
		tabhome.drawerOpen = slideOffset > 0;
	}

	@Override
	public void onDrawerOpened(View drawerView) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {
		tabhome.drawerOpen = false;
	}
}
