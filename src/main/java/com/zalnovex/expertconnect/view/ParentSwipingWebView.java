/*
 * Decides per touch gesture whether the parent may intercept: on down it records the start point
 * and whether the page is at its top or bottom, and blocks interception; a move past the touch
 * slop toward an edge already reached releases the parent. Every event still goes on to WebView's
 * own handling.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * WebView that, like {@link ParentSwipingScrollView}, lets its parent take over a vertical swipe
 * when the touch started while the page was already scrolled to its top or bottom.
 */
public class ParentSwipingWebView extends WebView {
    private final int touchSlop;
    private float startY;
    private boolean startAtTop;
    private boolean startAtBottom;

    public ParentSwipingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                startAtTop = computeVerticalScrollOffset() == 0;
                // At the bottom when the visible extent reaches the end of the scroll range; a
                // page no taller than the view counts as both top and bottom.
                startAtBottom = computeVerticalScrollOffset() + computeVerticalScrollExtent() >= computeVerticalScrollRange();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a slop of 8 px, a finger moving 10 px down from a touch that began
                // at the top releases the parent; moving up from there does not, so the page
                // scrolls itself.
                if ((event.getY() - startY > touchSlop && startAtTop)
                        || (startY - event.getY() > touchSlop && startAtBottom)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Interception is allowed again when the gesture ends, so the parent's default
                // applies until the next down.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onTouchEvent(event);
    }
}
