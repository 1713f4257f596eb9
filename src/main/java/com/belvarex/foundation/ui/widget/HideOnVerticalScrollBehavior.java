/*
 * Slides a bottom-anchored view down out of sight while nested content scrolls, and back up when
 * it scrolls the other way. Each pre-scroll moves the child by the scroll delta, clamped between
 * fully shown and fully hidden. A fling animates straight to one end and sets a flag so that the
 * stop callback skips its own snap. Without a fling, stopping the scroll snaps the child to
 * whichever end is nearer, using a half-height threshold.
 */
package com.belvarex.foundation.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@Deprecated
public class HideOnVerticalScrollBehavior<T extends View>
        extends VerticalScrollingBehavior<T> {
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    /**
     * Created lazily for the first child animated and reused afterwards, so each new animation
     * cancels the previous one.
     */
    private ViewPropertyAnimatorCompat animator;

    /**
     * Set by a fling and cleared by the next stop or pre-scroll, so a fling's animation is not
     * overridden by the snap in onStopNestedScroll.
     */
    private boolean wasFlung = false;

    public HideOnVerticalScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HideOnVerticalScrollBehavior(Context context) {
        this(context, null);
    }

    @Override
    public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, T child, View target,
                                           int dx, int dy, int[] consumed, int type) {
        wasFlung = false;
        // Follows the finger directly, with no animation. For example, a translation of 40 with dy
        // of 30 and a max of 60 gives min(70, 60), which is 60.
        child.setTranslationY(MathUtils.clamp(child.getTranslationY() + dy, 0.0f,
                                              getMaxOffsetForChild(coordinatorLayout, child)));
    }

    @Override
    protected boolean onNestedDirectionFling(CoordinatorLayout coordinatorLayout, T child, View target, float velocityX, float velocityY,
                                          int scrollDirection) {
        handleDirection(coordinatorLayout, child, scrollDirection);
        wasFlung = true;
        return false;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, T child, View target,
                                   int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        if (wasFlung) {
            wasFlung = false;
        } else {
            // 1 hides the child, -1 shows it
            handleDirection(coordinatorLayout, child, shouldHideChild(coordinatorLayout,
                                                                      child) ? 1 : -1);
        }
    }

    @Override
    public void onNestedVerticalOverScroll(CoordinatorLayout coordinatorLayout, T child,
                                           int direction, int currentOverScroll, int totalOverScroll) {
        // No-op
    }

    /**
     * Only -1 (animate to 0, shown) and 1 (animate to the max offset, hidden) act; any other value
     * is ignored.
     */
    public void handleDirection(CoordinatorLayout coordinatorLayout, T child, int scrollDirection) {
        if (scrollDirection == -1) {
            animateOffset(child, 0.0f);
        } else if (scrollDirection == 1) {
            animateOffset(child, getMaxOffsetForChild(coordinatorLayout, child));
        }
    }

    protected int getMaxOffsetForChild(CoordinatorLayout coordinatorLayout, T child) {
        // The distance from the child's top to the coordinator's bottom, so translating by it
        // pushes the child just below the visible area.
        return coordinatorLayout.getMeasuredHeight() - child.getTop();
    }

    private void animateOffset(T child, float offset) {
        ensureOrCancelAnimator(child);
        animator.translationY(offset).start();
    }

    private void ensureOrCancelAnimator(T child) {
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setInterpolator(INTERPOLATOR);
        } else {
            animator.cancel();
        }
    }

    private boolean shouldHideChild(CoordinatorLayout coordinatorLayout, T child) {
        final View dependentView = getHideDependentView(child);
        // Measured height is halved with integer division. With a coordinator height of 1000, a
        // dependent top of 900 and a height of 100, the threshold is 50, so a translation of 60
        // hides and 40 shows.
        return child.getTranslationY() > coordinatorLayout.getMeasuredHeight()
                - dependentView.getTop() - dependentView.getMeasuredHeight() / 2;
    }

    protected View getHideDependentView(T child) {
        return child;
    }
}
