/*
 * Counterpart of the background-play rule. Turning play-close on saves only its own preference;
 * turning it off also unchecks the background-play toggle and saves both preferences as false.
 */
package com.calmetra.voatingli;

import android.widget.CompoundButton;

import com.tormevex.base.http.SuperDataMan;

class PlayCloseCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final SettingActivity activity;

	PlayCloseCheckedListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_CLOSE, true);
		}else{
			activity.togglePlayBackground.setChecked(false);
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_BACKGROUND, false);
			SuperDataMan.savePref(SuperDataMan.SETTING_PLAY_CLOSE, false);
		}
	}
}
