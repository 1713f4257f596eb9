/*
 * On API levels below N, scales the underlying ProgressBar's max and progress by 100 and drives
 * the superclass progress with its own ValueAnimator, so animated changes can move in steps of a
 * hundredth of a unit; on N and above it hands off to the standard setProgress(int, boolean). The
 * caller-facing progress is kept in the progress field, while the superclass holds the scaled
 * numbers, and getMax, onRestoreInstanceState and setProgress convert between the two. On older
 * releases each animator frame writes the private mProgress field and calls refreshProgress
 * through reflection, and both handles are looked up once and cached in static fields.
 */
package com.belvarex.foundation.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.ProgressBar;

import androidx.core.math.MathUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * This class provides a workaround for older versions of Android that do not allow animating
 * progress increments of < 1 percent at a time.
 *
 */
public class AnimatedProgressBar extends ProgressBar {

    /**
     * Cached reflective handle to ProgressBar's private mProgress, shared by all instances and
     * resolved on first use in getProgressField.
     */
    private static Field mProgressField;
    private static Method refreshProgressMethod;

    /**
     * Created lazily by getAnimator and only used below N, where each animation frame is pushed
     * through setProgressCompat.
     */
    private ValueAnimator animator;
    /**
     * Unscaled progress as the caller set it; getProgress returns it while the bar is determinate.
     */
    private int progress = 0;

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public synchronized int getMax() {
        int max = super.getMax();

        // compatibility hack for notMax = max * 100; (see setMax() below)
        if (!canUseStandardAnimation()) {
            // Undoes the x100 applied in setMax, so a stored max of 10000 reads back as 100.
            max = max / 100;
        }

        return max;
    }

    @Override
    public synchronized int getProgress() {
        // Don't further restrict determinate progress
        return isIndeterminate() ? super.getProgress() : progress;
    }

    @Override
    public boolean isAnimating() {
        return (Build.VERSION.SDK_INT >= 26 && super.isAnimating())
                || (!canUseStandardAnimation() && getAnimator().isRunning());
    }

    public synchronized boolean isComplete() {
        return getProgress() >= getMax();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);

        // ensure super.mProgress matches getProgress()
        progress = canUseStandardAnimation() ? super.getProgress() : super.getProgress() / 100;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (!canUseStandardAnimation()) {
            // ensure super.mProgress matches getProgress()
            getAnimator().end();
        }

        return super.onSaveInstanceState();
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        super.setInterpolator(interpolator);

        if (!canUseStandardAnimation()) {
            getAnimator().setInterpolator(interpolator);
        }
    }

    @Override
    public synchronized void setMax(int max) {
        // Pulls the current progress down to the new max before the superclass max changes,
        // animating if an animation is already running.
        if (progress > max) {
            setProgress(max, isAnimating());
        }

        if (!canUseStandardAnimation()) {
            // Scale by 100 so we can interpolate down to a fraction of a percent
            max *= 100;
        }

        super.setMax(max);
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgress(progress, false);
    }

    @Override
    public synchronized void setProgress(int progress, boolean animate) {
        if (isIndeterminate()) {
            return;
        }

        this.progress = progress;

        if (canUseStandardAnimation()) {
            super.setProgress(progress, animate);
        } else {
            ValueAnimator animator = getAnimator();

            animator.cancel();

            // Scale by 100 so we can interpolate down to a fraction of a percent
            int notProgress = MathUtils.clamp(progress * 100, 0, super.getMax());

            if (animate) {
                // Starts from the current scaled superclass value, so a cancelled animation
                // continues from the frame it stopped at.
                animator.setIntValues(super.getProgress(), notProgress);
                animator.start();
            } else {
                setProgressCompat(notProgress);
            }

        }
    }

    private synchronized void setProgressCompat(int progress) {
        try {
            // Sets mProgress and redraws through refreshProgress directly instead of through
            // setProgress; any reflection failure is rethrown unchecked.
            getProgressField().set(this, progress);
            getRefreshProgressMethod().invoke(this, android.R.id.progress, progress, false);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Determines whether standard ProgressBar animation can be used.
     *
     * @return {@code true} if we can use the standard ProgressBar implementation, {@code false} to
     * use {@link AnimatedProgressBar}'s custom implementation.
     */
    private boolean canUseStandardAnimation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    private synchronized ValueAnimator getAnimator() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(getProgress());

            animator.setInterpolator(getInterpolator());
            animator.addUpdateListener(animator -> setProgressCompat((Integer) animator.getAnimatedValue()));
        }

        return animator;
    }

    private synchronized Field getProgressField() throws NoSuchFieldException {
        if (mProgressField == null) {
            mProgressField = getClass().getSuperclass().getDeclaredField("mProgress");
            mProgressField.setAccessible(true);
        }

        return mProgressField;
    }

    private synchronized Method getRefreshProgressMethod() throws NoSuchMethodException {
        if (refreshProgressMethod == null) {
            // On API 21 refreshProgress is looked up with a float progress parameter; other levels
            // use int.
            Class<?> typ = (Build.VERSION.SDK_INT == 21) ? float.class : int.class;

            refreshProgressMethod = getClass().getSuperclass().getDeclaredMethod("refreshProgress", int.class, typ, boolean.class);
            refreshProgressMethod.setAccessible(true);
        }

        return refreshProgressMethod;
    }
}
