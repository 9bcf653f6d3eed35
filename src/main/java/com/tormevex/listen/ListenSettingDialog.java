/*
 * Builds the settings view and sets each control from preferences; on a change it saves the value
 * before calling the listener, so the listener can read the new value. fontSize() is the shared
 * reader of the saved size.
 */
package com.tormevex.listen;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.calmetra.voatingli.R;
import com.tormevex.base.http.SuperDataMan;

/**
 * The reader's settings: Chinese shown, screen kept on, font size; each is saved and reported
 * to the listener.
 */
public class ListenSettingDialog {
	public static final String KEY_CHINESE = "listen_chinese";
	public static final String KEY_SCREEN = "listen_screen_light";
	static final String KEY_FONT = "listen_font_size";

	public interface ListenSettingListener {
		void setCatch(boolean view);

		void setChineseSwitch(boolean open);

		void setScreenLight(boolean open);

		void setFontSize();
	}

	/** The reader's text size in px. */
	static long fontSize() {
		// 18 px until the user changes it.
		return SuperDataMan.getPref(KEY_FONT, 18L);
	}

	public static void show(Context context, final ListenSettingListener listener) {
		View v = LayoutInflater.from(context).inflate(R.layout.listen_setting_dialog, null);
		CheckBox chinese = v.findViewById(R.id.chineseBox);
		// Default true, matching the default the reader uses when it builds its page.
		chinese.setChecked(SuperDataMan.getPref(KEY_CHINESE, true));
		chinese.setOnCheckedChangeListener((b, on) -> {
			SuperDataMan.savePref(KEY_CHINESE, on);
			listener.setChineseSwitch(on);
		});
		CheckBox screen = v.findViewById(R.id.screenBox);
		screen.setChecked(SuperDataMan.getPref(KEY_SCREEN, false));
		screen.setOnCheckedChangeListener((b, on) -> {
			SuperDataMan.savePref(KEY_SCREEN, on);
			listener.setScreenLight(on);
		});
		View.OnClickListener font = b -> {
			// One listener serves both buttons: larger adds 2, smaller subtracts 2.
			long size = fontSize() + (b.getId() == R.id.fontLarger ? 2 : -2);
			// Clamped to 12 to 30; e.g. 30 plus 2 saves 30, and 12 minus 2 saves 12.
			SuperDataMan.savePref(KEY_FONT, Math.max(12, Math.min(30, size)));
			listener.setFontSize();
		};
		v.findViewById(R.id.fontSmaller).setOnClickListener(font);
		v.findViewById(R.id.fontLarger).setOnClickListener(font);
		// No buttons; changes apply as they are made.
		new AlertDialog.Builder(context).setTitle("设置").setView(v).show();
	}
}
