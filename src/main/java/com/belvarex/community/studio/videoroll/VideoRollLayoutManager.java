package com.belvarex.community.studio.videoroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom LinearLayoutManager that allows us to modify scroll behavior.
 *
 * Basically we are capturing scroll to position events on the stream layout manager and
 * overriding their behavior in order to adhere to the snapping done by our {@link VideosSnapHelper} class.
 */
public class VideoRollLayoutManager extends LinearLayoutManager {

    private RecyclerView.SmoothScroller smoothScroller;
    private VideosSnapHelper snapHelper = new VideosSnapHelper();

    public VideoRollLayoutManager(Context context) {
        super(context);
        smoothScroller = new CenteredVideoSmoothScroller(context, snapHelper);
    }

    public VideoRollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        smoothScroller = new CenteredVideoSmoothScroller(context, snapHelper);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The helper is rebound on every call, because it only learns its RecyclerView here.
        snapHelper.setRecyclerView(recyclerView);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Custom smooth scroller used by our {@link VideoRollLayoutManager}.
     * Exists to calculate the distance based on the snaps in our {@link VideosSnapHelper}.
     */
    private static class CenteredVideoSmoothScroller extends LinearSmoothScroller {
        /**
         * 50 ms per inch over densityDpi. At 420 dpi, for example, that is about 0.119 ms per
         * pixel, so a 1000 px scroll takes roughly 119 ms.
         */
        private static float MILLISECONDS_PER_INCH = 50f;
        private VideosSnapHelper snapHelper;

        CenteredVideoSmoothScroller(Context context, VideosSnapHelper snapHelper) {
            super(context);
            this.snapHelper = snapHelper;
        }

        @Override
        public int calculateDyToMakeVisible(View view, int snapPreference) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }

            int[] snapDistances = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), view);
            // The snap helper gives the distance from the view to its snap point, and the scroller
            // expects the opposite sign, hence the negation of the y component. A null or short
            // result means no extra scroll.
            return snapDistances != null && snapDistances.length > 1 ? snapDistances[1] * -1 : 0;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }
}
