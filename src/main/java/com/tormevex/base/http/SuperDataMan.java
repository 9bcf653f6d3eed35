/*
 * All state is static: init stores the application context that the preferences and toUrl need,
 * and ETActivity calls it before each screen starts. Network work runs on a shared pool of three
 * threads used by httpGet and runInBackground, and results come back through a Handler on the main
 * looper. open and fetch throw on any failure, while httpGet turns every failure, in fetching or
 * in parsing, into one onFail call.
 */
package com.tormevex.base.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.calmetra.voatingli.R;
import com.tormevex.base.util.ReflectionUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the data managers: the application context, the preferences and the HTTP GET helper
 * for the content server.
 */
public class SuperDataMan {
	public static final String SETTING_PLAY_CLOSE = "setting_play_close";
	public static final String SETTING_PLAY_BACKGROUND = "setting_play_background";
	public static final String SETTING_2G = "setting_2g";
	/** Overrides the string resource server_url when set. */
	public static final String SETTING_SERVER_URL = "server_url";

	private static Context context;
	/**
	 * At most three tasks run at once; further ones wait in the pool's queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Turns a response body into the object handed to onComplete; runs off the main thread. */
	public interface Parser {
		Object parse(String body) throws Exception;
	}

	public static void init(Context c) {
		// The application context is kept, never the activity passed in.
		context = c.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	private static SharedPreferences prefs() {
		return context.getSharedPreferences("voatingli", Context.MODE_PRIVATE);
	}

	public static void savePref(String key, boolean value) {
		// apply writes to disk in the background, but the new value is readable at once.
		prefs().edit().putBoolean(key, value).apply();
	}

	public static void savePref(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}

	public static void savePref(String key, long value) {
		prefs().edit().putLong(key, value).apply();
	}

	public static boolean getPref(String key, boolean def) {
		return prefs().getBoolean(key, def);
	}

	public static String getPref(String key, String def) {
		return prefs().getString(key, def);
	}

	public static long getPref(String key, long def) {
		return prefs().getLong(key, def);
	}

	/** A local list kept as a JSON array under key; empty when none is kept. */
	public static <T> List<T> loadList(String key, Class<T> cls) {
		try {
			// Text under key that does not parse as a JSON array also yields an empty list.
			return ReflectionUtil.fillList(cls, new JSONArray(getPref(key, "[]")));
		} catch (JSONException e) {
			return new ArrayList<T>();
		}
	}

	public static void saveList(String key, List<?> list) {
		savePref(key, ReflectionUtil.toJSONArray(list).toString());
	}

	/** An absolute URL as it is; a relative one resolved against the content server. */
	public static String toUrl(String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		// Base and path are joined with no separator added, so the base must end with a slash or
		// the path begin with one.
		return getPref(SETTING_SERVER_URL, context.getString(R.string.server_url)) + path;
	}

	public static HttpURLConnection open(String path) throws Exception {
		// getResponseCode sends the request; any code but 200, other 2xx codes included, closes
		// the connection and throws with the code and path.
		HttpURLConnection conn = (HttpURLConnection) new URL(toUrl(path)).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new Exception("HTTP " + conn.getResponseCode() + " " + path);
		}
		return conn;
	}

	public static byte[] fetch(String path) throws Exception {
		HttpURLConnection conn = open(path);
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Reads in 8 KB chunks until the stream ends, holding the whole body in memory; the
			// connection is closed even when reading fails.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	public static void runInBackground(Runnable r) {
		executor.execute(r);
	}

	public static void runOnMain(Runnable r) {
		mainHandler.post(r);
	}

	/**
	 * GETs path from the content server off the main thread, parses the body with parser (the
	 * body itself when null) and reports the result or the failure on the main thread.
	 */
	public static void httpGet(final String path, final Object tag, final Parser parser,
			final HttpModuleHandleListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String body = new String(fetch(path), StandardCharsets.UTF_8);
					// The parser runs here on the pool thread, so a slow parse never blocks the UI
					// and its exceptions go to onFail.
					final Object data = parser == null ? body : parser.parse(body);
					runOnMain(new Runnable() {
						@Override
						public void run() {
							// Exactly one of onComplete or onFail is posted per request, and
							// listener must not be null.
							listener.onComplete(tag, data);
						}
					});
				} catch (final Exception e) {
					runOnMain(new Runnable() {
						@Override
						public void run() {
							listener.onFail(tag, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}
}
