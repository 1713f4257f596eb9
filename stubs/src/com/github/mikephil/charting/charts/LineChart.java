/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A line chart view: draws each data set as a polyline with its points over the x axis labels and the legend, and
 * selects the point nearest a tap (telling the listener), which it then marks with rings.
 */
public class LineChart extends View {
    protected LineData mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    protected final ChartTouchListener mChartTouchListener = new ChartTouchListener();
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    private boolean mDoubleTapToZoomEnabled = true;
    private float mExtraBottomOffset = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        this(context, null, 0);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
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

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public ChartTouchListener getOnTouchListener() {
        return mChartTouchListener;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    /** Marks these points (none for null), without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    /** Lays out the content area and maps each axis' range onto it. */
    private void prepare() {
        float d = density();
        float bottomSpace = (mXAxis.isEnabled() ? (mXAxis.getTextSize() * 2f + mXAxis.getYOffset()) * d : 0f)
                + (mLegend.isEnabled() && !mLegend.getEntries().isEmpty() ? mLegend.getTextSize() * 2f * d : 0f)
                + mExtraBottomOffset * d;
        float side = 16f * d;
        // The sides are fixed at 16 dp and the top at 8 dp, whereas the library sizes these
        // offsets from the y axis labels and the legend.
        mViewPortHandler.restrainViewPort(side, 8f * d, Math.max(side, getWidth() - side),
                Math.max(8f * d, getHeight() - bottomSpace));
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                int side2 = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin[side2] = Math.min(yMin[side2], e.getY());
                    yMax[side2] = Math.max(yMax[side2], e.getY());
                }
            }
        }
        mXAxis.calculate(xMin == Float.MAX_VALUE ? 0f : xMin, xMax == -Float.MAX_VALUE ? 1f : xMax);
        YAxis[] axes = {mAxisLeft, mAxisRight};
        Transformer[] transformers = {mLeftAxisTransformer, mRightAxisTransformer};
        for (int i = 0; i < 2; i++) {
            axes[i].calculate(yMin[i] == Float.MAX_VALUE ? 0f : yMin[i], yMax[i] == -Float.MAX_VALUE ? 1f : yMax[i]);
            transformers[i].prepareMatrixValuePx(mXAxis.getAxisMinimum(),
                    mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum(),
                    axes[i].getAxisMaximum() - axes[i].getAxisMinimum(), axes[i].getAxisMinimum());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        prepare();
        if (mData == null) {
            return;
        }
        float d = density();
        // Only the x axis limit lines are drawn, and without their labels; the library also draws
        // the y axes' limit lines, grid lines, axis lines and y labels, and this stub draws none
        // of them.
        for (LimitLine line : mXAxis.getLimitLines()) {
            float[] pt = {line.getLimit(), 0f};
            mLeftAxisTransformer.pointValuesToPixel(pt);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * d);
            canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mPaint);
        }
        for (LineDataSet set : mData.getDataSets()) {
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] pts = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                pts[i * 2] = set.getEntryForIndex(i).getX();
                pts[i * 2 + 1] = set.getEntryForIndex(i).getY();
            }
            trans.pointValuesToPixel(pts);
            Path path = new Path();
            for (int i = 0; i < pts.length; i += 2) {
                if (i == 0) {
                    path.moveTo(pts[i], pts[i + 1]);
                } else {
                    path.lineTo(pts[i], pts[i + 1]);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * d);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < pts.length; i += 2) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[i], pts[i + 1], set.getCircleRadius() * d, mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(pts[i], pts[i + 1], set.getCircleHoleRadius() * d, mPaint);
            }
        }
        if (mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                LineDataSet set = mData.getDataSets().get(h.getDataSetIndex());
                float[] radii = set.getCircularHighlightRadii();
                int[] colors = set.getCircularHighlightColors();
                for (int i = radii.length - 1; i >= 0; i--) {
                    mPaint.setColor(colors[Math.min(i, colors.length - 1)]);
                    canvas.drawCircle(h.getXPx(), h.getYPx(), radii[i] * d, mPaint);
                }
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas, d);
        drawLegend(canvas, d);
    }

    private void drawLegend(Canvas canvas, float d) {
        if (!mLegend.isEnabled() || mLegend.getEntries().isEmpty()) {
            return;
        }
        mPaint.setTextSize(mLegend.getTextSize() * d);
        mPaint.setTypeface(mLegend.getTypeface());
        float total = 0f;
        for (LegendEntry entry : mLegend.getEntries()) {
            total += (entry.formSize + 4f + mLegend.getXEntrySpace()) * d + mPaint.measureText(entry.label == null ? "" : entry.label);
        }
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER
                ? (getWidth() - total) / 2f
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - total : 0f;
        float y = getHeight() - mLegend.getTextSize() * d / 2f;
        for (LegendEntry entry : mLegend.getEntries()) {
            float size = entry.formSize * d;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(entry.formColor);
            if (entry.form == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2f, y - size / 2f, size / 2f, mPaint);
            } else {
                canvas.drawRect(x, y - size, x + size, y, mPaint);
            }
            x += size + 4f * d;
            mPaint.setColor(mLegend.getTextColor());
            String label = entry.label == null ? "" : entry.label;
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + mLegend.getXEntrySpace() * d;
        }
    }

    /** The drawn point nearest the tap in x (within the content area), or null when there is none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getEntryCount() == 0) {
            return null;
        }
        prepare();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSets().get(s);
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY()};
                trans.pointValuesToPixel(pt);
                // Only the horizontal distance counts, the y argument is ignored and there is no
                // distance cap. The library also weighs the vertical distance when choosing among
                // data sets, and it drops taps beyond its maximum highlight distance.
                float distance = Math.abs(pt[0] - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), pt[0], pt[1], s, i);
                }
            }
        }
        return best;
    }

    /** The entry of the drawn point nearest the tap, or null when there is none. */
    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : mData.getDataSets().get(h.getDataSetIndex()).getEntryForIndex(h.getEntryIndex());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finished tap is handled, and every event is consumed. Drag, pinch and double-tap
        // zoom, which the library performs through its touch listener, do nothing here, whatever
        // the double-tap flag says.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Highlight last = mChartTouchListener.getLastHighlighted();
            boolean same = h != null && last != null && last.getDataSetIndex() == h.getDataSetIndex()
                    && last.getEntryIndex() == h.getEntryIndex();
            if (h == null || same) {
                mChartTouchListener.setLastHighlighted(null);
                highlightValues(null);
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                mChartTouchListener.setLastHighlighted(h);
                highlightValues(new Highlight[]{h});
                if (mSelectionListener != null) {
                    Entry e = mData.getDataSets().get(h.getDataSetIndex()).getEntryForIndex(h.getEntryIndex());
                    mSelectionListener.onValueSelected(e, h);
                }
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
