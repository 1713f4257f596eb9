/*
 * Runs a callback when the user taps two hidden views in a fixed left/right sequence. Each tap is
 * compared with the next expected button. The first correct tap starts a timeout that resets
 * progress, and a wrong tap or a completed sequence also resets it. disable only makes the two
 * views unclickable.
 */
package com.belvarex.auth.ui.activity;

import android.os.Handler;
import android.view.View;

import com.belvarex.auth.R;

import java.util.concurrent.TimeUnit;

public class DevModePatternListener {

    /**
     * Measured from the first correct tap, not from the latest tap, so the whole sequence must fit
     * in 10 seconds.
     */
    private static final long PATTERN_TIMEOUT = TimeUnit.SECONDS.toMillis(10);

    private Handler handler;
    private int patternIndex;
    /**
     * Posted on a Handler created in the constructor, so it runs on the constructing thread's
     * looper and clears progress when the time runs out.
     */
    private Runnable patternCancel = new Runnable() {
        @Override
        public void run() {
            patternIndex = 0;
        }
    };

    /**
     * Nine taps: L, R, L, R, R, L, R, R, R. Progress is stored as an index into this array.
     */
    private Button[] pattern = new Button[]{Button.LEFT, Button.RIGHT, Button.LEFT, Button.RIGHT,
            Button.RIGHT, Button.LEFT, Button.RIGHT, Button.RIGHT, Button.RIGHT};
    private Runnable patternCallback;
    private View leftButton;
    private View rightButton;
    private View patternActiveIndicator;

    public DevModePatternListener(View parentLayout, Runnable patternCallback) {
        this.patternCallback = patternCallback;
        handler = new Handler();

        leftButton = parentLayout.findViewById(R.id.dev_mode_button_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                checkPattern(Button.LEFT);
            }
        });

        rightButton = parentLayout.findViewById(R.id.dev_mode_button_right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                checkPattern(Button.RIGHT);
            }
        });

        patternActiveIndicator = parentLayout.findViewById(R.id.dev_mode_pattern_active);
    }

    private void checkPattern(Button button) {
        // Only the first correct tap schedules the timeout. Later correct taps advance the index
        // without restarting it.
        if (patternIndex == 0 && pattern[patternIndex] == button) {
            handler.postDelayed(patternCancel, PATTERN_TIMEOUT);
            patternIndex++;

        } else if (pattern[patternIndex] == button) {
            patternIndex++;
            // After the ninth match the index equals 9, so the callback runs and reset then clears
            // the index and the pending timeout.
            if (patternIndex == pattern.length) {
                patternCallback.run();
                reset();
            }
        } else {
            // The mismatched tap is not counted as the start of a new attempt, so entry must begin
            // again from LEFT.
            reset();
        }
    }

    private void reset() {
        patternIndex = 0;
        // Removing the pending timeout stops an old timer from clearing a new attempt partway
        // through.
        handler.removeCallbacks(patternCancel);
    }

    public void disable() {
        leftButton.setClickable(false);
        rightButton.setClickable(false);
    }

    private enum Button {
        LEFT, RIGHT
    }
}
