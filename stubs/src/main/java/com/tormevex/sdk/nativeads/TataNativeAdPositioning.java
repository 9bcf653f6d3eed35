/*
 * Stand-in for the native-ad SDK (no ad server exists here): the fixed rows where ads may go.
 */
package com.tormevex.sdk.nativeads;

import java.util.ArrayList;
import java.util.List;

public class TataNativeAdPositioning {

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private final List<Integer> positions = new ArrayList<Integer>();

		public Builder addFixedPosition(int position) {
			positions.add(position);
			return this;
		}

		public TataClientPositioning build() {
			return new TataClientPositioning(positions);
		}
	}

	public static class TataClientPositioning {
		final List<Integer> fixedPositions;

		TataClientPositioning(List<Integer> positions) {
			fixedPositions = new ArrayList<Integer>(positions);
		}
	}
}
