/*
 * Holds the host DraftMenu and the current overlay view for concrete overlays; a non-null view
 * counts as showing.
 */
package com.sydalio.android;

import android.view.ViewGroup;

/**
 * base overlay class
 */
public abstract class OverlayBase {
	
	public DraftMenu host;
	public ViewGroup overlayView = null;
	
	public OverlayBase(DraftMenu menu) {
		this.host = menu;
	}

	public boolean isShowing() {
		return (overlayView != null);
	}

	public abstract void hide();
}
