/*
 * Vertical scroll container that holds a touch gesture until a swipe past the scroll limit should
 * go to the parent. At touch-down, interception records where the touch began and whether the
 * content was at its top or bottom. It then blocks the parent from intercepting. A later move in
 * onTouchEvent lifts that block once the finger has travelled past the touch slop toward the edge
 * it started on. Saved state keeps the scroll position in a Bundle and restores it after a delay.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that lets its parent take over a vertical swipe when the touch started
 * while already scrolled to the top or bottom.
 */
public class ParentSwipingScrollView
        extends ScrollView
{

    /**
     * System touch slop in pixels, the distance a move must exceed before it counts as a swipe
     * toward the parent.
     */
    private int mTouchSlop;
    private float mStartY = 0;

    private float mCurrX = 0;
    /**
     * Touch-down Y from interception. onTouchEvent measures the swipe distance from this value.
     */
    private float mCurrY = 0;
    /**
     * Snapshots of the edge flags taken at touch-down, so edge checks during the gesture use where
     * it started, not where the content has scrolled since.
     */
    private boolean startOverScrollTop = false;
    private boolean startOverScrollBottom = false;


    private boolean overScrollTop = false;
    private boolean overScrollBottom = false;
    private boolean isScrolling = false;

    public ParentSwipingScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        int action = ev.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                mCurrX = ev.getX();
                mCurrY = ev.getY();
                calculateOverScroll();
                startOverScrollTop = overScrollTop;
                startOverScrollBottom = overScrollBottom;
                // Claims the gesture at touch-down, so the parent cannot intercept until a
                // qualifying move or the end of the gesture releases it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            default:
                // Other actions, such as a second pointer going down, claim the gesture again.
                getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getAction();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isScrolling)
                {
                    // For example, with a slop of 16 px and a touch-down at y=100 while at the
                    // top, a move to y=120 is 20 px downward. That exceeds the slop, so the parent
                    // is allowed to take the swipe.
                    if (event.getY() - mCurrY > mTouchSlop && startOverScrollTop)
                        getParent().requestDisallowInterceptTouchEvent(false);
                    else if (mCurrY - event.getY() > mTouchSlop && startOverScrollBottom)
                        getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void calculateOverScroll()
    {
        // The top flag is set only when the offset is exactly 0. The bottom flag is set when
        // extent plus offset reaches the range, for example extent 800 and offset 1200 against a
        // range of 2000.
        int scrollBarExtent = getHorizontalScrollbarHeight();

        int length = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();

        int startScrollOffset = computeVerticalScrollOffset();
        int endScrollOffset = length + startScrollOffset + scrollBarExtent;

        if (startScrollOffset == 0)
            overScrollTop = true;
        else
            overScrollTop = false;

        if (endScrollOffset >= range)
            overScrollBottom = true;
        else
            overScrollBottom = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The state is wrapped in a Bundle so the scroll position can travel with the superclass
        // state. onRestoreInstanceState casts back on that basis.
        Bundle bundle = new Bundle();
        bundle.putParcelable("parent", super.onSaveInstanceState());
        bundle.putInt("scrollY", getScrollY());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("parent"));
        final int scrollY = bundle.getInt("scrollY");
        if (scrollY != 0) {
            // Scrolling is deferred 500 ms so it runs after layout has sized the content. Zero
            // needs no call because it is the starting position.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollTo(0, scrollY);
                }
            }, 500);
        }
    }
}
