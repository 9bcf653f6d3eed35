/*
 * Plain holder for one radio row; the same class carries both playable radios and category header
 * rows in one list.
 */
package com.tormevex.ebase.data;

/**
 * A radio: its stream url and the category it is listed under. A radio with only a name is a
 * category header row.
 */
public class Radio {
	private String id;
	private String name;
	private String category;
	private String url;
	private String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Example: a row with only name and category set is a header; any row with an id or url is
	 * not.
	 */
	public boolean isHeader() {
		return id == null && url == null;
	}
}
