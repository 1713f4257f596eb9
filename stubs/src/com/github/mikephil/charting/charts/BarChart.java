/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitZone;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart view: draws the left axis' limit zones and lines, then each set's bars (rounded by the bar radius)
 * from the bottom, scaled to the left axis' maximum (or the highest bar), with the x axis labels under them.
 */
public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private float mExtraTopOffset;
    private float mExtraBottomOffset;
    private float mMinOffset = 15f;
    private float mBarRadius;
    /**
     * These four are stored only: no bar shadows, value texts or grid background are drawn here,
     * though the library draws them when they are set.
     */
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawGridBackground;
    /**
     * No touch handling exists in this stub, so the library's double-tap zoom, drag, scale and
     * pinch gestures never happen here.
     */
    private boolean mDoubleTapToZoom = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public BarData getData() {
        return mData;
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    /** Shows the bars at once (this stand-in does not animate). */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setMinOffset(float offset) {
        mMinOffset = offset;
    }

    public void setRoundedBarRadius(float radius) {
        mBarRadius = radius;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** Hardware layers on or off for this view. */
    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float left = mMinOffset;
        float top = mMinOffset + mExtraTopOffset;
        float right = getWidth() - mMinOffset;
        float labelHeight = mXAxis.isEnabled() ? mXAxis.getTextSize() * 2 : 0f;
        float bottom = getHeight() - mMinOffset - mExtraBottomOffset - labelHeight;
        // Zero is the bottom edge and bars scale to this maximum, whereas the library computes the
        // left axis range from the data's minimum and maximum plus a top space.
        float max = mAxisLeft.getAxisMaximum() > 0 ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        if (max <= 0 || bottom <= top) {
            return;
        }
        float scale = (bottom - top) / max;
        for (LimitZone zone : mAxisLeft.getLimitZones()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(zone.getColor());
            canvas.drawRect(left, bottom - zone.getTo() * scale, right, bottom - zone.getFrom() * scale, mPaint);
        }
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth());
            mPaint.setPathEffect(line.getDashPathEffect());
            float y = bottom - line.getLimit() * scale;
            canvas.drawLine(left, y, right, y, mPaint);
        }
        mPaint.setPathEffect(null);
        mPaint.setStyle(Paint.Style.FILL);
        int count = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            count = Math.max(count, set.getEntries().size());
        }
        float step = count == 0 ? 0f : (right - left) / count;
        float half = step * mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry entry = set.getEntries().get(i);
                // Each x value gets one equal slot: for example, 4 entries over 400 px centre x=1
                // at left+150. The library instead maps x through the x axis range.
                float center = left + step * (entry.getX() + 0.5f);
                mPaint.setColor(set.getColor(i));
                canvas.drawRoundRect(new RectF(center - half, bottom - entry.getY() * scale, center + half, bottom),
                        mBarRadius, mBarRadius, mPaint);
                if (mXAxis.isEnabled() && mXAxis.getValueFormatter() != null) {
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextSize(mXAxis.getTextSize());
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(entry.getX(), mXAxis), center,
                            bottom + labelHeight, mPaint);
                }
            }
        }
    }
}
