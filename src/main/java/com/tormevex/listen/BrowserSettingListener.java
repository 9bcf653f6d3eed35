/*
 * Applies the reader's setting changes to its ListenerPowerBrowser; the browser also uses it at
 * startup to apply the saved screen-on choice.
 */
package com.tormevex.listen;

import android.view.WindowManager;

/**
 * 听力的设置对话框
 */
class BrowserSettingListener implements ListenSettingDialog.ListenSettingListener {
	final ListenerPowerBrowser browser;

	BrowserSettingListener(final ListenerPowerBrowser browser) {
		this.browser = browser;
	}
	@Override
	public void setCatch(final boolean view) {

	}
	// 中文切换回调
	@Override
	public void setChineseSwitch(final boolean open) {
		// true opens the Chinese display and false closes it.
		if (open) {
			browser.openChinese();
		} else {
			browser.closeChinese();
		}

	}

	// 屏幕常亮
	@Override
	public void setScreenLight(final boolean open) {
		if (open) {
			// The flag belongs to this window, so the screen stays on only while this browser
			// shows.
			browser.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			browser.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	// 字号调整
	@Override
	public void setFontSize() {
		// The dialog saves the new size before calling this, so refreshFontSize reads the updated
		// value.
		browser.refreshFontSize();
	}

}
