/*
 * Plain holder for one listen article; ListenDataMan saves and reads it as JSON, and the reader
 * parses content into timed sentences.
 */
package com.tormevex.ebase.data;

/**
 * A listen article. content has one line per sentence: [mm:ss.xx]English|Chinese. mp3path is the
 * local file once the audio is downloaded.
 */
public class ListenActicle {
	private String id;
	private String title;
	private String mp3url;
	/**
	 * Set by FileDownload as soon as a download starts, so the file may still be incomplete while
	 * FileDownload.progress holds the id.
	 */
	private String mp3path;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMp3url() {
		return mp3url;
	}

	public void setMp3url(String mp3url) {
		this.mp3url = mp3url;
	}

	public String getMp3path() {
		return mp3path;
	}

	public void setMp3path(String mp3path) {
		this.mp3path = mp3path;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
