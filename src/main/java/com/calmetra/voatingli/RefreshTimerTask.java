/*
 * Each timer tick posts a RefreshRunnable to the home screen's uiHandler instead of updating views
 * from the timer thread.
 */
package com.calmetra.voatingli;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	final Tabhome tabhome;

	RefreshTimerTask(Tabhome tabhome) {
		super();
		this.tabhome = tabhome;
	}

	@Override
	public void run() {
		tabhome.uiHandler.post(new RefreshRunnable(this));
	}
}
