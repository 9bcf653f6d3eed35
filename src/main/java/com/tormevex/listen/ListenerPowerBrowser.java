/*
 * Loads an article by the intent's id, builds an HTML page of its timed sentences with a small
 * readerController script, and plays its audio from the downloaded file or the server. While it
 * plays, tick polls the player every 500 ms and marks the sentence whose start was last passed.
 * Settings and comment data reach the page only through javascript: calls to readerController, and
 * release must run before a new player or article so no old ticker or player remains.
 */
package com.tormevex.listen;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.calmetra.voatingli.R;
import com.tormevex.base.ETActivity;
import com.tormevex.base.http.SuperDataMan;
import com.tormevex.base.util.ToastUtils;
import com.tormevex.ebase.data.ListenActicle;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The listen reader: the article's sentences (English, Chinese under it) with the one being
 * spoken marked while its audio plays.
 */
public class ListenerPowerBrowser extends ETActivity {
	/**
	 * Groups: minutes, seconds with an optional fraction, text up to the first bar, then the rest
	 * after an optional bar; a line without a bar gives an empty second part.
	 */
	private static final Pattern LINE = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]([^|]*)\\|?(.*)");
	/**
	 * mark clears the previous cur element before highlighting the given id.
	 */
	private static final String JS = "var readerController={"
			+ "addCommentStat:function(s){document.getElementById('stat').innerHTML='评论 '+s.comments+' 赞 '+s.likes},"
			+ "chinese:function(b){document.body.className=b?'':'hide'},"
			+ "font:function(n){document.body.style.fontSize=n+'px'},"
			+ "mark:function(id){var c=document.querySelector('.cur');if(c)c.className='';"
			+ "document.getElementById(id).className='cur'}};";

	ListenActicle news;
	/** Each sentence's start in ms, and its element id in the page. */
	final List<Long> lineStartTimes = new ArrayList<Long>();
	final List<String> lineStartTimesIds = new ArrayList<String>();
	WebView mWebView;
	String count;
	MediaPlayer player;
	private View loadingView;
	private Button playBtn;
	private final Handler handler = new Handler();
	/**
	 * One Runnable instance, so removeCallbacks in release cancels exactly what tick posted.
	 */
	private final Runnable ticker = this::tick;
	/**
	 * The last id passed to mark, so the page is only called when the sentence changes.
	 */
	private String markedId;

	public static void open(ListenActicle a, Activity activity) {
		activity.startActivity(new Intent(activity, ListenerPowerBrowser.class).putExtra("id", a.getId()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listen_browser);
		mWebView = findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		loadingView = findViewById(R.id.loadingView);
		playBtn = findViewById(R.id.playBtn);
		// Applies the saved screen-on choice at start, the same way the dialog does when it
		// changes.
		new BrowserSettingListener(this).setScreenLight(SuperDataMan.getPref(ListenSettingDialog.KEY_SCREEN, false));
		load(getIntent().getStringExtra("id"));
	}

	private void load(String id) {
		loadingView.setVisibility(View.VISIBLE);
		ListenDataMan.getListenDataMan().loadListen(id, new ListenLoadListener(this));
	}

	/** The bottom bar's buttons. */
	public void onBarClick(View v) {
		int id = v.getId();
		if (id == R.id.playBtn && player != null) {
			if (player.isPlaying()) {
				pause();
			} else {
				player.start();
				playBtn.setText("暂停");
			}
		} else if (id == R.id.menuBtn) {
			ListenMenuDialog.show(this, new PlaylistClickListener(this));
		} else if (id == R.id.settingBtn) {
			ListenSettingDialog.show(this, new BrowserSettingListener(this));
		} else if (id == R.id.downloadBtn && news != null) {
			FileDownload.download(news);
			ToastUtils.show("开始下载");
		}
	}

	void changeListen(ListenActicle a) {
		// Stops the current audio and ticker before the next article loads.
		release();
		load(a.getId());
	}

	void dismissLoadingView() {
		loadingView.setVisibility(View.GONE);
	}

	/** Reads the sentences and their start times from the content, shows them and plays the audio. */
	void putListenData() {
		((TextView) findViewById(R.id.titleText)).setText(news.getTitle());
		StringBuilder html = new StringBuilder("<html><head><style>.zh{color:#888}.cur{color:#c00}.hide .zh{display:none}</style><script>")
				.append(JS).append("</script></head><body style='font-size:").append(ListenSettingDialog.fontSize())
				.append("px' class='").append(SuperDataMan.getPref(ListenSettingDialog.KEY_CHINESE, true) ? "" : "hide").append("'>");
		// Lines that do not match LINE are skipped, so they get no time and no paragraph.
		for (String line : news.getContent().split("\n")) {
			Matcher m = LINE.matcher(line.trim());
			if (m.matches()) {
				// Ids follow the list index, so lineStartTimes and lineStartTimesIds stay aligned.
				String id = "l" + lineStartTimes.size();
				// Example: [01:02.5] gives 60000 + 2500 = 62500 ms.
				lineStartTimes.add(Long.parseLong(m.group(1)) * DateUtils.MINUTE_IN_MILLIS + Math.round(Double.parseDouble(m.group(2)) * DateUtils.SECOND_IN_MILLIS));
				lineStartTimesIds.add(id);
				html.append("<p id='").append(id).append("'>").append(TextUtils.htmlEncode(m.group(3)))
						.append("<br><span class='zh'>").append(TextUtils.htmlEncode(m.group(4))).append("</span></p>");
			}
		}
		// The empty stat paragraph is where addCommentStat writes later.
		mWebView.loadDataWithBaseURL(null, html.append("<p id='stat'></p></body></html>").toString(), "text/html", "utf-8", null);
		play();
	}

	private void play() {
		release();
		// A finished download plays from disk; otherwise the server url is used.
		String path = ListenDataMan.getListenDataMan().getDownloadPath(news.getId());
		player = new MediaPlayer();
		try {
			player.setDataSource(path != null ? path : SuperDataMan.toUrl(news.getMp3url()));
			player.setOnPreparedListener(mp -> {
				mp.start();
				playBtn.setText("暂停");
				// Polling starts only once the player is prepared and playing.
				tick();
			});
			player.prepareAsync();
		} catch (Exception e) {
			ToastUtils.show("无法播放");
		}
	}

	/** Marks the sentence being spoken, twice a second. */
	private void tick() {
		// Searches back for the last sentence started by pos, stopping at 0: times 0, 4000 and
		// 9000 with pos 5000 give index 1.
		int pos = player.getCurrentPosition(), i = lineStartTimes.size() - 1;
		while (i > 0 && lineStartTimes.get(i) > pos) {
			i--;
		}
		// i is -1 only when the page has no timed sentences, and then nothing is marked.
		if (i >= 0 && !lineStartTimesIds.get(i).equals(markedId)) {
			markedId = lineStartTimesIds.get(i);
			js("mark('" + markedId + "')");
		}
		// Keeps polling every 500 ms, also while paused, until release removes it.
		handler.postDelayed(ticker, 500);
	}

	private void pause() {
		player.pause();
		playBtn.setText("播放");
	}

	private void release() {
		handler.removeCallbacks(ticker);
		markedId = null;
		if (player != null) {
			player.release();
			player = null;
		}
		playBtn.setText("播放");
	}

	private void js(String call) {
		// void 0 keeps loadUrl from replacing the page with the call's result.
		mWebView.loadUrl("javascript:window.readerController." + call + "; void 0");
	}

	void openChinese() {
		js("chinese(true)");
	}

	void closeChinese() {
		js("chinese(false)");
	}

	void refreshFontSize() {
		js("font(" + ListenSettingDialog.fontSize() + ")");
	}

	void refreshCommentNum() {
		ListenDataMan.getListenDataMan().loadComments(news.getId(), false, new CommentCountListener(this));
		ListenDataMan.getListenDataMan().loadComments(news.getId(), true, new CommentStatListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (player != null && player.isPlaying() && !playsOnWhenPaused()) {
			pause();
		}
	}

	@Override
	protected void onDestroy() {
		release();
		super.onDestroy();
	}
}
