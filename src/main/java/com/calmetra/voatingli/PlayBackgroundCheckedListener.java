/*
 * Ties background play to play-after-close. Turning background play on also checks the play-close
 * toggle and saves both preferences as true; turning it off saves only the background preference.
 */
package com.calmetra.voatingli;

import android.widget.CompoundButton;

import com.tormevex.base.http.SuperDataMan;

class PlayBackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final SettingActivity activity;

	PlayBackgroundCheckedListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			activity.togglePlayClose.setChecked(true);
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_BACKGROUND, true);
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_CLOSE, true);
		}else{
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_BACKGROUND, false);
		}
	}
}
