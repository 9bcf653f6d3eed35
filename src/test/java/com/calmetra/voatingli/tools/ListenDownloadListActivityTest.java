/*
 * End-to-end Robolectric test of the downloads screen: two downloads are started while the test
 * server's latch is closed, shown as running, released, then one is opened, one deleted by long
 * press, and the rest cleared, with the summary text checked at each step. text reads a TextView
 * by id; row reads the status line of an adapter row.
 */
package com.calmetra.voatingli.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetra.voatingli.R;
import com.tormevex.base.TestServer;
import com.tormevex.ebase.data.ListenActicle;
import com.tormevex.listen.FileDownload;
import com.tormevex.listen.ListenDataMan;
import com.tormevex.listen.ListenerPowerBrowser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ListenDownloadListActivityTest {

	static String text(ListenDownloadListActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String row(ListenDownloadListActivity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.xListView);
		// Builds the row straight from the adapter, so the status can be read without laying out
		// the ListView.
		return ((TextView) a.mAdapter.getView(position, null, list).findViewById(android.R.id.text2)).getText().toString();
	}

	@Test
	public void listsRunningOpensDeletesAndClearsDownloads() throws Exception {
		TestServer server = new TestServer(true);
		// While this latch is still closed, the screen must show the first download at 0% with no
		// saved path.
		server.gate = new CountDownLatch(1);
		final ListenDataMan dm = ListenDataMan.getListenDataMan();
		for (String id : new String[] {"1001", "1002"}) {
			ListenActicle a = new ListenActicle();
			a.setId(id);
			a.setMp3url("listen/" + id + ".mp3");
			FileDownload.download(a);
		}
		ListenDownloadListActivity act = Robolectric.setupActivity(ListenDownloadListActivity.class);
		ListView list = (ListView) act.findViewById(R.id.xListView);
		// Three list entries for two downloads: adapter position 0 is list position 1, which is
		// why the click and long press at 1 refer to items.get(0).
		assertEquals(3, list.getCount());
		assertEquals("下载中 0%", row(act, 0));
		assertNull(dm.getDownloadPath("1001"));

		server.gate.countDown();
		// Waits until FileDownload.progress tracks no download.
		assertTrue(TestServer.waitFor(() -> FileDownload.progress.isEmpty()));
		assertEquals("已下载", row(act, 0));
		// Grows the first file to 3 * 1024 * 1024 + 5 = 3145733 bytes, and with the other file the
		// summary must then read 3M.
		new RandomAccessFile(dm.getDownloadPath("1001"), "rw").setLength(3 * 1024 * 1024 + 5);
		act.refreshDatas();
		assertEquals("2篇音频(共3M)", text(act, R.id.infoText));

		list.performItemClick(null, 1, 1);
		Intent started = shadowOf(act).getNextStartedActivity();
		assertEquals(ListenerPowerBrowser.class.getName(), started.getComponent().getClassName());
		assertEquals(act.items.get(0).getId(), started.getStringExtra("id"));

		String path = act.items.get(0).getMp3path();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		// Confirming the dialog's positive button runs the delete; the checks after it cover the
		// store count, the file and the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(TestServer.waitFor(() -> dm.getDownloadListenSize() == 1));
		assertFalse(new File(path).exists());
		assertEquals(1, act.items.size());
		assertEquals("1篇音频(共3M)", text(act, R.id.infoText));

		// clearBtn acts without a dialog: the summary drops to zero at once, the store lists null
		// and the download folder is empty.
		act.findViewById(R.id.clearBtn).performClick();
		assertEquals("0篇音频(共0M)", text(act, R.id.infoText));
		assertNull(dm.listDownloadListen());
		assertEquals(0, new File(path).getParentFile().list().length);
		assertEquals("当前列表没有内容", text(act, R.id.desc));
	}
}
