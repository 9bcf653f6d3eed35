/*
 * Registers the article, then copies the audio stream to a file on a background thread while
 * updating progress, and reports the result on the main thread. A progress entry exists from the
 * start until the copy ends, and ListenDataMan.getDownloadPath relies on it to hide unfinished
 * files.
 */
package com.tormevex.listen;

import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.data.ListenActicle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads articles' audio into the app's listen folder; an article is recorded in the download
 * list when its download starts and taken out again when it fails.
 */
public class FileDownload {
	/** The running downloads: article id -> percent done. */
	public static final Map<String, Integer> progress = new ConcurrentHashMap<String, Integer>();

	static File dir() {
		File dir = new File(SuperDataMan.getContext().getFilesDir(), "listen");
		dir.mkdirs();
		return dir;
	}

	public static void download(final ListenActicle a) {
		final String url = a.getMp3url();
		// Names the file after the url's last path segment; e.g. a url ending in /a/b.mp3 gives
		// b.mp3.
		final File file = new File(dir(), url.substring(url.lastIndexOf('/') + 1));
		// Progress is set before the article is listed, so getDownloadPath already returns null
		// when the article first appears in the list.
		progress.put(a.getId(), 0);
		a.setMp3path(file.getPath());
		ListenDataMan.getListenDataMan().addDownloadListen(a);
		SuperDataMan.runInBackground(() -> {
			try {
				HttpURLConnection conn = SuperDataMan.open(url);
				long total = conn.getContentLength(), done = 0;
				try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
						done += n;
						// Math.max guards an unknown length of -1 and a short header: e.g. total
						// 2000, done 500 gives 25, and with total -1 every step shows 100.
						progress.put(a.getId(), (int) (100 * done / Math.max(total, done)));
					}
				}
				SuperDataMan.runOnMain(() -> ToastUtils.show("下载完成"));
			} catch (Exception e) {
				// A partial file is removed and the article taken off the download list.
				file.delete();
				SuperDataMan.runOnMain(() -> {
					ListenDataMan.getListenDataMan().removeDownloadListen(a);
					ToastUtils.show("下载失败");
				});
			}
			// Runs after success and failure alike, ending the entry's progress.
			SuperDataMan.runOnMain(() -> progress.remove(a.getId()));
		});
	}

	public static void removeListenFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	public static void removeListenFiles() {
		for (File f : dir().listFiles()) {
			f.delete();
		}
	}
}
