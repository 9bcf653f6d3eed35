/*
 * Click handler that reopens the most recently read item. The recent record decides whether the
 * last listening article or the last radio article is opened, and each kind opens in its own
 * browser screen.
 */
package com.calmetra.voatingli;

import android.view.View;

import com.calmetra.voatingli.tools.VoaRadioBrowserActivity;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.ebase.data.Radio;
import com.tormevex.ebase.data.RadioDataMan;
import com.tormevex.listen.ListenDataMan;
import com.tormevex.listen.ListenerPowerBrowser;
import com.tormevex.listen.RecentDataMan;

class LastReadClickListener implements View.OnClickListener{
	final Tabhome tabhome;

	LastReadClickListener(Tabhome tabhome) {
		this.tabhome = tabhome;
	}

	@Override
	public void onClick(View v) {
		RecentDataMan.Recent recent = RecentDataMan.getDataMan().getLastActicle();
		// With no recent record, or no stored article of the chosen kind, the click does nothing.
		if (recent != null) {
			if (recent.isListenFirst()) {
				ListenActicle a = ListenDataMan.getListenDataMan().getLastListenActicle();
				if (a != null) {
					ListenerPowerBrowser.open(a, tabhome);
				}
			}else {
				Radio a = RadioDataMan.getDataMan().getLastRadioActicle();
				if (a != null) {
					VoaRadioBrowserActivity.open(a, tabhome);
				}
			}
		}
	}
}
