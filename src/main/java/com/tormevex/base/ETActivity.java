/*
 * Every screen initialises SuperDataMan before anything else, and subclasses get playsOnWhenPaused
 * to decide whether a player keeps playing when they pause.
 */
package com.tormevex.base;

import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.tormevex.base.http.SuperDataMan;

/**
 * Base of the app's screens. A screen that names a statistic type has its page view logged on
 * each resume (there is no analytics service).
 */
public class ETActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so preferences can be read by anything the superclass
		// restores, such as fragments.
		SuperDataMan.init(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getStatType() != null) {
			Log.i("stat", getStatType() + "=" + getStatValue());
		}
	}

	/** The title bars' back button. */
	public void loginBack(View v) {
		// The View parameter fits the android:onClick signature.
		finish();
	}

	/**
	 * Whether a player goes on playing while this screen is paused: SETTING_PLAY_CLOSE decides when
	 * the screen went off, SETTING_PLAY_BACKGROUND when the screen was left.
	 */
	protected boolean playsOnWhenPaused() {
		// isInteractive is true while the screen is on.
		boolean screenOn = ((PowerManager) getSystemService(POWER_SERVICE)).isInteractive();
		return SuperDataMan.getPref(screenOn ? SuperDataMan.SETTING_PLAY_BACKGROUND : SuperDataMan.SETTING_PLAY_CLOSE, false);
	}

	public String getStatType() {
		return null;
	}

	public String getStatValue() {
		return null;
	}
}
