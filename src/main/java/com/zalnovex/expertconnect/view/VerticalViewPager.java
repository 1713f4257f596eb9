package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages follow each other top to bottom: pages are laid out on the vertical
 * axis and vertical swipes turn them. A smooth page change can be given its own speed.
 */
public class VerticalViewPager extends ViewPager {
    private ScaledScroller scroller;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Undo the horizontal slide and move the page vertically by the same amount.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        try {
            // ViewPager animates page changes with its private scroller; ours scales their length.
            java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new ScaledScroller(context);
            field.set(this, scroller);
        } catch (ReflectiveOperationException e) {
            scroller = null;
        }
    }

    /**
     * Moves to the page, smoothly if asked, with the scroll lasting durationScale times as long
     * as the pager's own (0.1 is ten times as fast).
     */
    public void setCurrentItem(int item, boolean smoothScroll, float durationScale) {
        if (scroller != null) {
            scroller.scale = durationScale;
        }
        setCurrentItem(item, smoothScroll);
        if (scroller != null) {
            scroller.scale = 1f;
        }
    }

    private static class ScaledScroller extends Scroller {
        float scale = 1f;

        ScaledScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * scale));
        }
    }

    /** Swaps the touch's x and y, so the pager's horizontal drag logic follows vertical moves. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
