package com.belvarex.foundation.ui.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops clicks coming within the delay of the last one it let through.
 * Subclasses override {@link #doClick(View)}; otherwise the click goes to the wrapped listener.
 */
public class DebouncingOnClickListener implements View.OnClickListener {

    static final long DEFAULT_DELAY_MILLIS = 200;

    private final View.OnClickListener listener;

    private final long delayMillis;

    private long lastClickMillis;

    private boolean clicked;

    public DebouncingOnClickListener() {
        this(null, DEFAULT_DELAY_MILLIS);
    }

    public DebouncingOnClickListener(View.OnClickListener listener, long delayMillis) {
        this.listener = listener;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (clicked && now - lastClickMillis < delayMillis) {
            return;
        }
        clicked = true;
        lastClickMillis = now;
        doClick(v);
    }

    public void doClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
