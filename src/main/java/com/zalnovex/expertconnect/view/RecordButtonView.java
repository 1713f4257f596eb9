/*
 * Circular microphone button that draws a pulsing halo in the theme colour while recording. It
 * measures itself to a fixed square of radius plus padding on each side, and draws a white disc
 * with a thin black outline under the icon. startRecordingAnimation stamps a start time, and every
 * frame then redraws a radial gradient whose opaque core shrinks and fades over an 1100 ms cycle.
 * stopRecordingAnimation stamps an end time, after which the halo fades out over 100 ms. Both
 * times are then cleared and drawing stops.
 */
package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.zalnovex.expertconnect.R;

/**
 * A circular button for speech to text
 * Shows a microphone with a themed background that can pulse to indicate recording mode
 */
public class RecordButtonView extends ImageView {

    /** Decelerates, then accelerates, from 0 to 1. */
    private final Interpolator mDecelAccel = new DecelerateAccelerateInterpolator();
    /** Stays at 0 for the first half, then accelerates to 1. */
    private final Interpolator mAccel = new FastAccelerateInterpolator();

    private final float mPaddingPx;
    private final float mRadiusPx;
    private final int mThemeColor;

    private final Paint mFillPaint;
    private final Paint mOutlinePaint;
    private final Paint mGradientPaint;

    /**
     * A null start time means idle. A non-null end time means the halo is fading out after a stop.
     */
    private Long mAnimStartTime;
    private Long mAnimEndTime;

    public RecordButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 40 dp radius with 20 dp padding gives a 120 dp square.
        mRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        mPaddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, metrics);

        setImageResource(R.drawable.expertconnect_ic_keyboard_voice);
        setScaleType(ScaleType.CENTER);

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorButtonNormal, outValue, true);
        // Theme attributes are resolved with references followed, so data holds the final colour,
        // including its alpha.
        mThemeColor = outValue.data;

        mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setColor(0xff000000);
        // One pixel per density unit gives a 1 dp outline on any screen.
        mOutlinePaint.setStrokeWidth(metrics.density);

        mFillPaint = new Paint();
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(0xffffffff);

        mGradientPaint = new Paint();
        mGradientPaint.setStyle(Paint.Style.FILL);
    }

    public void startRecordingAnimation() {
        // Clearing the end time lets a restart during the fade-out resume pulsing instead of
        // stopping.
        mAnimStartTime = System.currentTimeMillis();
        mAnimEndTime = null;
        ViewCompat.postInvalidateOnAnimation(RecordButtonView.this);
    }

    public void stopRecordingAnimation() {
        mAnimEndTime = System.currentTimeMillis();
        ViewCompat.postInvalidateOnAnimation(RecordButtonView.this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // These are the centre coordinates of the circle, not sizes: radius plus padding from each
        // edge.
        float width = mRadiusPx + mPaddingPx;
        float height = mRadiusPx + mPaddingPx;
        if (mAnimStartTime != null) {
            final long time = System.currentTimeMillis() - mAnimStartTime;
            // The phase repeats every 1100 ms. For example, 1650 ms in gives 550/1100 = 0.5, and
            // the interpolator maps 0.5 to 0.5.
            final float t = mDecelAccel.getInterpolation(time % 1100 / 1100f);
            // The halo stays at full theme alpha while t is at most 0.5, then drops as (2t-1)².
            // For example, t = 0.75 gives 1 - 0.25, so 75% of the theme alpha.
            int alpha = Math.round(Color.alpha(mThemeColor) * (1f - mAccel.getInterpolation(t)));

            if (mAnimEndTime != null) {
                final long endTime = System.currentTimeMillis() - mAnimEndTime;
                // Scales the pulse down linearly over 100 ms, for example to half at 50 ms after
                // the stop.
                if (endTime <= 100) {
                    alpha = Math.round(alpha * (1f - endTime / 100f));
                }
                else {
                    // no more animation
                    mAnimStartTime = mAnimEndTime = null;
                    // This last frame still draws a fully transparent halo and posts one more
                    // frame. That next frame sees a null start time and draws only the button.
                    alpha = 0;
                }
            }

            // The inner two stops carry the pulse alpha, and the outer two have zero alpha, so the
            // halo fades to transparent.
            int[] colors = new int[] {
                    alpha << 24 | mThemeColor & 0xffffff,
                    alpha << 24 | mThemeColor & 0xffffff,
                    mThemeColor & 0xffffff,
                    mThemeColor & 0xffffff,
            };
            // The gradient radius is twice the button radius, so 0.5 is the button edge. At t=0
            // both middle stops sit at 0.5, giving a sharp edge there. At t=1 they spread to 0.4
            // and 0.75, giving a soft ring past the button.
            float[] pos = new float[] { 0, 0.5f - 0.1f * t, 0.5f + 0.25f * t, 1 };

            RadialGradient shader = new RadialGradient(width, height, 2 * mRadiusPx, colors, pos, Shader.TileMode.CLAMP);
            mGradientPaint.setShader(shader);
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), mGradientPaint);
            // Requests another frame for as long as an animation is running.
            ViewCompat.postInvalidateOnAnimation(RecordButtonView.this);
        }
        // The disc and outline are drawn over the halo, and super then draws the microphone icon
        // on top.
        canvas.drawCircle(width, height, mRadiusPx, mFillPaint);
        canvas.drawCircle(width, height, mRadiusPx, mOutlinePaint);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs from the parent are ignored, so the view is always this fixed size.
        int widthDiameterPx = (int) Math.ceil(2 * mRadiusPx + 2 * mPaddingPx);
        int heightDiameterPx = (int) Math.ceil(2 * mRadiusPx + 2 * mPaddingPx);
        setMeasuredDimension(widthDiameterPx, heightDiameterPx);
    }

    private static class FastAccelerateInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            // Returns 0 for the first half of the input, then (2x-1)², which reaches 1 at x=1.
            if (input <= 0.5f) return 0f;
            return (float) Math.pow(input * 2f - 1f, 2);
        }
    }

    private static class DecelerateAccelerateInterpolator extends AccelerateDecelerateInterpolator {

        @Override
        public float getInterpolation(float input) {
            // Reflects the accelerate-decelerate curve around the diagonal. It still maps 0 to 0,
            // 0.5 to 0.5 and 1 to 1, but moves fast at the ends and slowly around the middle.
            return 2f * input - super.getInterpolation(input);
        }
    }

}
