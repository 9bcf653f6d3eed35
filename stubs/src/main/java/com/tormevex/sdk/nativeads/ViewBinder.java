/*
 * Stand-in for the native-ad SDK (no ad server exists here): which layout an ad row uses and
 * where its title and text go.
 */
package com.tormevex.sdk.nativeads;

public class ViewBinder {
	final int layoutId;
	final int titleId;
	final int textId;

	private ViewBinder(Builder b) {
		layoutId = b.layoutId;
		titleId = b.titleId;
		textId = b.textId;
	}

	public static class Builder {
		private final int layoutId;
		private int titleId;
		private int textId;

		public Builder(int layoutId) {
			this.layoutId = layoutId;
		}

		public Builder titleId(int id) {
			titleId = id;
			return this;
		}

		public Builder textId(int id) {
			textId = id;
			return this;
		}

		public ViewBinder build() {
			return new ViewBinder(this);
		}
	}
}
