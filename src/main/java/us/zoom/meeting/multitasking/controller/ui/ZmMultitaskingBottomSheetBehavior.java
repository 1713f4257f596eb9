/*
 * A bottom sheet behavior that opts out of nested scrolling from its content. Pre-scroll consumes
 * no vertical distance, pre-fling reports nothing consumed, and stopping a nested scroll does
 * nothing, so inner scrolling neither drags nor settles the sheet.
 */
package us.zoom.meeting.multitasking.controller.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ZmMultitaskingBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public ZmMultitaskingBottomSheetBehavior() {
    }

    /**
     * This constructor lets the behavior be attached from XML layout attributes.
     */
    public ZmMultitaskingBottomSheetBehavior(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedPreScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final V child, @NonNull final View target,
            final int dx, final int dy, @NonNull final int[] consumed, final int type) {
        // super is not called, so the sheet never takes vertical scroll ahead of the target.
        consumed[1] = 0;
    }

    @Override
    public boolean onNestedPreFling(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final V child, @NonNull final View target,
            final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull final CoordinatorLayout coordinatorLayout, @NonNull final V child, @NonNull final View target,
            final int type) {

    }

}
