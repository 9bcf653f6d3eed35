/*
 * Checks that togglePlayBackground and togglePlayClose move together and save both keys, and that
 * toggle2g flips the saved SETTING_2G.
 */
package com.calmetra.voatingli;

import static com.tormevex.base.http.SuperDataMan.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	@Test
	public void switchesLinkedAndSaved() {
		init(RuntimeEnvironment.getApplication());
		// Preset to true, so the last click must turn the saved value to false.
		savePref(SETTING_2G, true);
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(a.togglePlayClose.isChecked());
		a.togglePlayBackground.performClick();
		// Each getPref default is the opposite of the expected value, so a key that was never
		// saved fails the assertion instead of passing by default.
		assertTrue(a.togglePlayClose.isChecked() && getPref(SETTING_PLAY_BACKGROUND, false) && getPref(SETTING_PLAY_CLOSE, false));
		a.togglePlayClose.performClick();
		assertFalse(a.togglePlayBackground.isChecked() || getPref(SETTING_PLAY_BACKGROUND, true) || getPref(SETTING_PLAY_CLOSE, true));
		a.findViewById(R.id.toggle2g).performClick();
		assertFalse(getPref(SETTING_2G, true));
	}
}
