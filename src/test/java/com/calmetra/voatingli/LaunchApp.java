/*
 * Runs the launcher activity with native graphics, waits until the radio list button is on screen,
 * prints every visible text and saves a PNG of the window. onScreen and radiosShown are also used
 * by TabhomeTest.
 */
package com.calmetra.voatingli;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.tormevex.base.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start command (mvn -B test -Plaunch): Tabhome with the sample content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		new TestServer(true);
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calmetra.voatingli");
		// The activity class comes from the package manager's launch intent, so the test follows
		// whatever the manifest declares.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		View decor = Robolectric.buildActivity(cls, intent).setup().get().getWindow().getDecorView();
		// waitFor polls the condition; the printed text and the screenshot show radios only if the
		// list button appeared in time.
		TestServer.waitFor(() -> radiosShown(decor));
		onScreen(decor, new ArrayList<View>()).stream().filter(v -> v instanceof TextView)
				.forEach(v -> System.out.println(((TextView) v).getText()));
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		// FileOutputStream does not create directories, so target/ must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static List<View> onScreen(View v, List<View> out) {
		// A view counts only if it is shown and has a visible rectangle; a hidden parent prunes
		// its whole subtree.
		if (v.isShown() && v.getGlobalVisibleRect(new Rect())) {
			out.add(v);
			// Depth-first and pre-order, so each parent comes before its children in the list.
			for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
				onScreen(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	static boolean radiosShown(View root) {
		return onScreen(root, new ArrayList<View>()).stream().anyMatch(v -> v.getId() == R.id.listViewBtn);
	}
}
