/*
 * Draws three dots for a composing indicator, each pulsing from a dark to a light color and back,
 * one after another. The view sizes itself from a fixed dot radius and gap. onDraw computes each
 * dot's color from the time since the cycle started, then calls invalidate, so it redraws every
 * frame while it is drawn.
 */
package com.zalnovex.expertconnect.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.view.compat.ArgbEvaluator;

public class ComposingIndicator extends View {

    private Interpolator interpolator;
    private ArgbEvaluator evaluator;
    private float indicatorRadius;
    private float indicatorPadding;
    private int colorDark, colorLight;
    private Paint indicatorPaint;

    /**
     * Boxed so null can mean the cycle hasn't started; onDraw sets it on the first frame and
     * clears it once 2400 ms have passed, which restarts the cycle on the next frame.
     */
    private Long animationStartTime;

    public ComposingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.indicatorRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        this.indicatorPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        colorDark = getResources().getColor(R.color.expertconnect_composing_dark);
        colorLight = getResources().getColor(R.color.expertconnect_composing_light);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        interpolator = new LinearInterpolator();
        evaluator = ArgbEvaluator.getInstance();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots of diameter 2r plus four gaps of padding, one at each end and two between.
        // With r and padding both 4 dp that is 40 dp wide and 16 dp high, plus the view's own
        // padding. EXACTLY specs make this size win over whatever the parent offers.
        int desiredWidth = (int) (6f * indicatorRadius + 4f * indicatorPadding)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (2f * indicatorRadius + 2f * indicatorPadding)
                + getPaddingTop() + getPaddingBottom();

        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (animationStartTime == null) {
            animationStartTime = System.currentTimeMillis();
        }

        // in milliseconds
        long time = System.currentTimeMillis() - animationStartTime;

        // the cycle restarts after 2.4 seconds: 2 seconds for the pulse plus a 0.2 second
        // delay between each shape starting the animation
        if (time >= 2400) {
            animationStartTime = null;
        }

        float leftOffset = indicatorPadding + (float) getPaddingLeft();
        float topOffset = indicatorPadding + (float) getPaddingTop();

        float x, y, r;

        for (int i = 0; i < 3; i++) {
            // subtract 200 ms for each shape delay (0.2 seconds later than previous)
            long shapeTime = Math.max(Math.min((time - (i * 200)), 2000), 0);

            // only get our time t (in milliseconds) to 0-1000 range
            if (shapeTime >= 1000) {
                shapeTime = 2000 - shapeTime;
            }

            // set the interpolator color
            float fraction = (float) shapeTime / 1000f;
            float ratio = interpolator.getInterpolation(fraction);
            int color = (int) evaluator.evaluate(ratio, colorDark, colorLight);

            indicatorPaint.setColor(color);

            // Dot centers are one diameter plus one gap apart; with r and padding 4 dp they sit at
            // 8, 20 and 32 dp past the left padding, so the last dot ends 4 dp before the measured
            // width.
            x = leftOffset + indicatorRadius + (i * ((indicatorRadius * 2.0f) + indicatorPadding));
            y = topOffset + indicatorRadius;
            r = indicatorRadius;
            canvas.drawCircle(x, y, r, indicatorPaint);
        }

        // Requests another frame right away, keeping the animation running as long as the view is
        // drawn.
        invalidate();
    }
}
