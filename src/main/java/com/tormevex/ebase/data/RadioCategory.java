/*
 * Holds a radio category from the server; RadioDataMan.listRadioByCategory puts type into both the
 * file name and the cache key.
 */
package com.tormevex.ebase.data;

/**
 * A radio category: type is the key its radios are listed by, name what is shown.
 */
public class RadioCategory {
	private String type;
	private String name;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
