/*
 * Click handler that opens the shared timer-setting dialog with the home screen as its host.
 */
package com.calmetra.voatingli;

import android.view.View;

import com.tormevex.ebase.basic.TimerSettingUtils;

class TimerSettingClickListener implements View.OnClickListener{
	final Tabhome tabhome;

	TimerSettingClickListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onClick(View v) {
		TimerSettingUtils.showTimerSettingDialog(tabhome);
	}
}
