/*
 * A Drawable that paints a circular count badge, used as one layer inside a menu item's icon.
 * setCount stores the text and hides the badge for "0". draw sizes the circle from the bounds,
 * places it near the top-right corner and centers the count in it, showing "99+" once the text is
 * longer than two characters. setBadgeCount swaps a new badge into the icon layer with id
 * ic_badge.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.belvarex.experts.R;

import timber.log.Timber;

public class BadgeDrawable extends Drawable {
    /**
     * strokePaint also uses FILL. The outline comes from drawing it as a larger circle under
     * solidPaint, which leaves a ring about two pixels wide.
     */
    private Paint solidPaint, strokePaint, textPaint;
    private String mCount = "";
    private boolean mWillDraw;
    private Rect mTxtRect = new Rect();

    public BadgeDrawable(Context context) {
        // Used only as the text size of textPaint.
        float radius = context.getResources().getDimension(R.dimen.badge_text_size);
        int badgeColor = ContextCompat.getColor(context, R.color.ww410);
        int strokeColor = ContextCompat.getColor(context, R.color.ww500);
        int textColor = ContextCompat.getColor( context, R.color.ww500);

        solidPaint = new Paint();
        solidPaint.setColor(badgeColor);
        solidPaint.setAntiAlias(true);
        solidPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(radius);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        // Stays false until setCount is called with something other than "0", so a new badge
        // paints nothing.
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;

        // Text of up to two characters gets circles of radius (int)(12 + 9.5) = 21 and (int)(12 +
        // 7.5) = 19 in the 48-pixel example. Longer text gets one pixel more on each, 22 and 20.
        if (mCount.length() <= 2) {
            // Draw badge stroke.
            canvas.drawCircle(centerX, centerY, (int) (radius + 9.5), strokePaint);
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (int) (radius + 7.5), solidPaint);
        } else {
            // Draw badge stroke.
            canvas.drawCircle(centerX, centerY, (int) (radius + 10.5), strokePaint);
            // Draw badge circle.
            canvas.drawCircle(centerX, centerY, (int) (radius + 8.5), solidPaint);
        }
        // Draw badge count text inside the circle.
        textPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        // drawText takes the baseline as y, so adding half the text height centers the text
        // vertically. The height is measured on mCount even when "99+" is drawn.
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        float textY = centerY + (textHeight / 2f);

        if (mCount.length() > 2) {
            canvas.drawText("99+", centerX, textY, textPaint);
        } else {
            canvas.drawText(mCount, centerX, textY, textPaint);
        }

        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    public BadgeDrawable setCount(String count) {
        mCount = count;

        // Only draw a badge if there are notifications.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();

        return this;
    }

    public static void setBadgeCount(Context context, MenuItem item, String count) {

        try {
          // The icon must be a LayerDrawable with an ic_badge layer. A different icon type or a
          // null count ends in the catch below and is only logged.
          LayerDrawable icon = (LayerDrawable) item.getIcon();
          BadgeDrawable reuse = new BadgeDrawable(context).setCount(count);
          // mutate gives this icon its own state, so the layer swap does not affect other
          // drawables loaded from the same resource.
          icon.mutate();
          icon.setDrawableByLayerId(R.id.ic_badge, reuse);
          if (count.equalsIgnoreCase("0")) {
            reuse.setVisible(false, true);
          } else {
            reuse.setVisible(true, true);
          }
          icon.invalidateSelf();

        } catch (Exception ex) {
          Timber.e(ex, "Exception setBadgeCount() on BadgeDrawable");
        }
    }
}
