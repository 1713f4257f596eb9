/*
 * Wraps a private list of WWPortion objects and exposes only size, clear, add and index lookup;
 * get throws for an index outside zero to size minus one.
 */
package com.belvarex.mobile.classes;

import java.util.ArrayList;
import java.util.List;

public class WWPortions {

	private final List<WWPortion> mPortions = new ArrayList<WWPortion>();

	public int size() {
		return mPortions.size();
	}

	public void clear() {
		mPortions.clear();
	}

	public void add(WWPortion _portion) {
		mPortions.add(_portion);
	}

	public WWPortion get(int _portion) {
		return mPortions.get(_portion);
	}
}
