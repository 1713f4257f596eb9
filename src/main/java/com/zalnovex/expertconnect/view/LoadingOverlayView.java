package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A progress bar over a dimmed screen that keeps touches from the content below while shown;
 * hidden until a screen shows it.
 */
public class LoadingOverlayView extends FrameLayout {

    public LoadingOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0x66000000);
        setClickable(true);
        setVisibility(GONE);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
