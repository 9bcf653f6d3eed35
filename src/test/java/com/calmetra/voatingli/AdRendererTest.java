/*
 * Robolectric tests that draw one sample ad through each image renderer while a TestServer runs.
 * render builds and binds a view, checks the title and text, then waits for the image and returns
 * its bitmap. The tests compare bitmap widths per renderer kind, check that a layout without an
 * image view still binds the text, and check that SETTING_2G leaves the image empty.
 */
package com.calmetra.voatingli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormevex.base.TestServer;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.sdk.nativeads.NativeResponse;
import com.tormevex.sdk.nativeads.TataNativeAdRenderer;
import com.tormevex.sdk.nativeads.ViewBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRendererTest {
	private TestServer server;
	private final NativeResponse ad = new NativeResponse("Ad title", "Ad text", "img/ad.png");
	private final ViewBinder rowBinder = new ViewBinder.Builder(R.layout.tradio_ad_radio_row)
			.titleId(R.id.title).textId(R.id.subtitle).build();

	@Before
	public void setUp() throws Exception {
		server = new TestServer(true);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Bitmap render(TataNativeAdRenderer renderer) throws Exception {
		View view = renderer.createAdView(RuntimeEnvironment.getApplication(), null);
		renderer.renderAdView(view, ad);
		assertEquals("Ad title", ((TextView) view.findViewById(R.id.title)).getText().toString());
		assertEquals("Ad text", ((TextView) view.findViewById(R.id.subtitle)).getText().toString());
		final ImageView image = (ImageView) view.findViewById(R.id.mainimage);
		// With SETTING_2G off an image is expected, so waitFor polls until a drawable appears;
		// with it on there is nothing to wait for, so a fixed pause gives any late load time to
		// show before the null check.
		if (!SuperDataMan.getPref(SuperDataMan.SETTING_2G, false)) {
			TestServer.waitFor(() -> image.getDrawable() != null);
		} else {
			Thread.sleep(300);
			TestServer.waitFor(() -> true);
		}
		// Null means no image was set; otherwise the drawable is taken to be a BitmapDrawable.
		return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void renderersShowTitleTextAndImageSizedAsTheirKind() throws Exception {
		// The circle kind is expected at 60 dp converted to pixels for the test screen's density,
		// while the small circle and plain kinds are checked at 20 and 40 pixels.
		int circle = DisplayUtils.dipToPx(RuntimeEnvironment.getApplication(), 60);
		assertEquals(circle, render(new CircleImageAdRenderer(rowBinder)).getWidth());
		assertEquals(20, render(new SmallCircleImageAdRenderer(rowBinder)).getWidth());
		assertEquals(40, render(new ImageAdRenderer(rowBinder)).getWidth());
	}

	@Test
	public void layoutWithoutImageShowsTextOnlyAndDataSavingLoadsNoImage() throws Exception {
		ViewBinder plain = new ViewBinder.Builder(android.R.layout.simple_list_item_2)
				.titleId(android.R.id.text1).textId(android.R.id.text2).build();
		ImageAdRenderer renderer = new ImageAdRenderer(plain);
		// This layout has no mainimage, so only the two text ids are checked and render is not
		// used.
		View view = renderer.createAdView(RuntimeEnvironment.getApplication(), null);
		renderer.renderAdView(view, ad);
		assertEquals("Ad title", ((TextView) view.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("Ad text", ((TextView) view.findViewById(android.R.id.text2)).getText().toString());

		// Saved as a preference, this switch is read again inside render, which then takes the
		// fixed-wait branch and expects no bitmap.
		SuperDataMan.savePref(SuperDataMan.SETTING_2G, true);
		assertTrue(render(new ImageAdRenderer(rowBinder)) == null);
	}
}
