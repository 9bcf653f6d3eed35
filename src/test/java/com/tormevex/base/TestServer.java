/*
 * Each instance binds a free loopback port, serves files under stubs/server by request path, and
 * then rewrites the server_url setting. The newest server is therefore the one the app calls,
 * while older ones keep running until stopped. waitFor lets tests poll for results that background
 * requests deliver through the main looper.
 */
package com.tormevex.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tormevex.base.http.SuperDataMan;

import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

/**
 * A loopback content server for tests: serves stubs/server (or nothing, so that every request
 * fails with 404), optionally held at a gate, and points the app's server_url at itself.
 */
public class TestServer {
	private final HttpServer server;
	/** While one is set and not yet counted down, every request waits before its answer. */
	public volatile CountDownLatch gate;

	public TestServer(boolean withFiles) throws Exception {
		final Path root = Paths.get("stubs/server");
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				if (gate != null) {
					gate.await();
				}
			} catch (InterruptedException e) {
				// The handler may only throw IOException, so an interrupted wait is wrapped in
				// one.
				throw new java.io.IOException(e);
			}
			// Dropping the leading slash keeps the path relative, so /img/ad.png resolves to
			// stubs/server/img/ad.png.
			Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = withFiles && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		SuperDataMan.init(RuntimeEnvironment.getApplication());
		SuperDataMan.savePref(SuperDataMan.SETTING_SERVER_URL,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public void stop() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// Idling the main looper runs the callbacks that request threads posted, and the sleep
			// gives those threads time between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return done.getAsBoolean();
	}
}
