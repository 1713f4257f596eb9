package com.sydalio.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root view of the draft mode overlays, so that screenshots can leave the overlay windows out.
 */
public class ALOverlayView extends LinearLayout {

    public ALOverlayView(Context context) {
        super(context);
    }

    public ALOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
