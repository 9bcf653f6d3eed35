/*
 * Checks, under Robolectric, the JSON fill of ReflectionUtil, the ad positions AdMgr reads from a
 * saved setting, and how SuperDataMan.httpGet reports a parsed body or a failure to its listener.
 * The last two use TestServer, which initialises SuperDataMan and points the server_url setting at
 * a loopback port.
 */
package com.tormevex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormevex.base.http.HttpModuleHandleListener;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ReflectionUtil;
import com.tormevex.ebase.data.Radio;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaseDataTest {

	@Test
	public void fillMapByReflectTurnsArraysIntoObjectsAndKeepsOtherValues() throws Exception {
		// The extra key and the missing id check two things: a key with no matching field is
		// passed over, and an absent key leaves its field null.
		Map<String, Object> map = ReflectionUtil.fillMapByReflect(Radio.class, new JSONObject(
				"{\"datas\":[{\"id\":\"1\",\"name\":\"BBC\",\"category\":\"News\",\"extra\":5},{\"name\":\"VOA\"}],\"total\":2}"));
		List<Radio> radios = (List<Radio>) map.get("datas");
		assertEquals("BBC", radios.get(0).getName());
		assertEquals("News", radios.get(0).getCategory());
		assertEquals(null, radios.get(1).getId());
		// The expected 2 is boxed as an Integer, so a count kept as a Long or a string would fail
		// here.
		assertEquals(2, map.get("total"));
	}

	@Test
	public void adPositionsComeFromTheSettingAndAreNoneByDefault() throws Exception {
		// The server is started and stopped only so that SuperDataMan is initialised before AdMgr
		// reads any setting.
		new TestServer(false).stop();
		assertTrue(AdMgr.getAdMgr().getRadioListPos().isEmpty());
		SuperDataMan.savePref(AdMgr.SETTING_TATA_INDEX_POS, "3, 10");
		assertEquals(Arrays.asList(3, 10), AdMgr.getAdMgr().getTataIndexPos());
	}

	@Test
	public void httpGetReportsParsedBodyOrFailureOnTheMainThread() throws Exception {
		final Object[] result = new Object[2];
		HttpModuleHandleListener listener = new HttpModuleHandleListener() {
			@Override
			public void onComplete(Object tag, Object data) {
				result[0] = data;
			}

			@Override
			public void onFail(Object tag, String error) {
				result[1] = error;
			}
		};
		TestServer server = new TestServer(true);
		// The parser maps the body to its length, so onComplete receives that number rather than
		// the body.
		SuperDataMan.httpGet("img/ad.png", null, body -> body.length(), listener);
		// The callbacks run only while waitFor idles the main looper.
		assertTrue(TestServer.waitFor(() -> result[0] != null));
		server.stop();
		// A file-less server answers 404 for the same path, so the second call must end in onFail.
		server = new TestServer(false);
		SuperDataMan.httpGet("img/ad.png", null, null, listener);
		assertTrue(TestServer.waitFor(() -> result[1] != null));
		server.stop();
	}
}
