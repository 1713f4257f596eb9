package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zalnovex.expertconnect.holdr.Holdr_ExpertconnectIncludeLoadingView;
import com.zalnovex.expertconnect.util.AnimationUtils;

/**
 * Stands in for a screen's content while it loads: state 0 hides it (the content is shown), 1 shows
 * a progress bar and 2 an error message with a retry button.
 */
public class LoadingView extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;

    private final Holdr_ExpertconnectIncludeLoadingView holdr;
    private int state = STATE_LOADING;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, Holdr_ExpertconnectIncludeLoadingView.LAYOUT, this);
        holdr = new Holdr_ExpertconnectIncludeLoadingView(this);
        setState(STATE_LOADING);
    }

    public void setErrorMessage(CharSequence message) {
        holdr.errorText.setText(message);
    }

    public void setRetryOnClickListener(OnClickListener listener) {
        holdr.retryButton.setOnClickListener(listener);
    }

    /** Switches at once to the given state. */
    public void setState(int state) {
        this.state = state;
        setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
        holdr.progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        holdr.errorContainer.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
    }

    /** Fades from the current state to the given one. */
    public void animateToState(int state) {
        if (state == this.state) {
            return;
        }
        this.state = state;
        if (state == STATE_CONTENT) {
            AnimationUtils.fadeOut(this);
            return;
        }
        if (getVisibility() != VISIBLE) {
            AnimationUtils.fadeIn(this);
        }
        show(holdr.progress, state == STATE_LOADING);
        show(holdr.errorContainer, state == STATE_ERROR);
    }

    private static void show(View view, boolean shown) {
        if (shown) {
            AnimationUtils.fadeIn(view);
        } else {
            AnimationUtils.fadeOut(view);
        }
    }
}
