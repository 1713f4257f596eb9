/*
 * Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, not served by Maven Central),
 * written from its callers in this app: only the members they use, drawing plainly.
 */
package com.github.mikephil.charting.utils;

/** Maps chart values (x, y) to pixels in the view port and back. */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin = 0f;
    private float xRange = 1f;
    private float yMin = 0f;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns value pairs (x0, y0, x1, y1, ...) into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        float left = mViewPortHandler.contentLeft();
        float width = mViewPortHandler.contentRight() - left;
        float bottom = mViewPortHandler.contentBottom();
        float height = bottom - mViewPortHandler.contentTop();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = left + (pts[i] - xMin) / xRange * width;
            pts[i + 1] = bottom - (pts[i + 1] - yMin) / yRange * height;
        }
    }

    /** The chart value under a pixel. */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        float left = mViewPortHandler.contentLeft();
        float width = Math.max(1f, mViewPortHandler.contentRight() - left);
        float bottom = mViewPortHandler.contentBottom();
        float height = Math.max(1f, bottom - mViewPortHandler.contentTop());
        return new MPPointF(xMin + (x - left) / width * xRange, yMin + (bottom - y) / height * yRange);
    }
}
