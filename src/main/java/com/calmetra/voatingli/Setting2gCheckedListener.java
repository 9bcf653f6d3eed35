/*
 * Saves the 2G setting toggle's state to preferences each time it changes. Both branches write the
 * same value as isChecked, and no other toggle is affected.
 */
package com.calmetra.voatingli;

import android.widget.CompoundButton;

import com.tormevex.base.http.SuperDataMan;

class Setting2gCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final SettingActivity activity;

	Setting2gCheckedListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			SuperDataMan.savePref(SuperDataMan.SETTING_2G, true);
		}else {
			SuperDataMan.savePref(SuperDataMan.SETTING_2G, false);
		}
	}
}
