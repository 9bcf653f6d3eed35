/*
 * Posted by RefreshTimerTask through the home screen's handler; it redraws the timer text.
 */
package com.calmetra.voatingli;

class RefreshRunnable implements Runnable{
	final RefreshTimerTask task;
	RefreshRunnable(RefreshTimerTask refreshTimerTask) {
		this.task = refreshTimerTask;
	}

	@Override
	public void run() {
		task.tabhome.updateTimerText();
	}
}
