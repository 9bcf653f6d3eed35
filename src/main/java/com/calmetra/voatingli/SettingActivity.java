/*
 * Shows three settings as switches, each checked from its saved boolean preference (off when
 * unsaved) and then given its change listener.
 */
package com.calmetra.voatingli;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.tormevex.base.ETActivity;
import com.tormevex.base.http.SuperDataMan;

/**
 * The three settings, each switch shown as saved; the listeners save changes.
 */
public class SettingActivity extends ETActivity {
	/**
	 * Kept for the two playback switches; the 2G switch is bound but not kept.
	 */
	CompoundButton togglePlayBackground, togglePlayClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_setting);
		togglePlayBackground = bind(R.id.togglePlayBackground, SuperDataMan.SETTING_PLAY_BACKGROUND,
				new PlayBackgroundCheckedListener(this));
		togglePlayClose = bind(R.id.togglePlayClose, SuperDataMan.SETTING_PLAY_CLOSE, new PlayCloseCheckedListener(this));
		bind(R.id.toggle2g, SuperDataMan.SETTING_2G, new Setting2gCheckedListener(this));
	}

	/**
	 * Sets the saved state before attaching the listener, so showing the stored value is not
	 * reported as a user change.
	 */
	private CompoundButton bind(int id, String key, CompoundButton.OnCheckedChangeListener listener) {
		CompoundButton button = findViewById(id);
		button.setChecked(SuperDataMan.getPref(key, false));
		button.setOnCheckedChangeListener(listener);
		return button;
	}
}
