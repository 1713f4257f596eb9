/*
 * Shows the highlighted bar's value in a marker above the touched point, shortening values over
 * 1000, and keeps the marker inside the chart. The chart library calls refreshContent on each
 * highlight and then asks for the drawing offset.
 */
package com.belvarex.activity.utils.barchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.belvarex.activity.R;

import java.text.DecimalFormat;

public class BubbleChartMarkerView extends MarkerView {

  private TextView chartMarker;

  public BubbleChartMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);
    chartMarker = (TextView) findViewById(R.id.chartMarker);
  }

  @Override public void refreshContent(Entry e, Highlight highlight) {
    // Entries from data set index 1 always show 0; all others show their y value cut to an int.
    int chartValue = highlight.getDataSetIndex() == 1 ? 0 : (int) e.getY();
    String stringValue = "";

    // Only values strictly above 1000 are shortened: 2500 becomes 2.5 and prints "2.5K", while
    // 1000 prints "1000".
    if (chartValue > 1000) {
      float floatValue = (float) chartValue / 1000;
      stringValue = new DecimalFormat("#.#").format(floatValue) + "K";
    } else {
      stringValue = String.valueOf(chartValue);
    }

    chartMarker.setText(stringValue);

    // Runs after setText so the library sizes the marker with the new text.
    super.refreshContent(e, highlight);
  }

  @Override public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
    MPPointF mOffset = getOffset();
    Chart chart = getChartView();

    float width = getWidth();
    float height = getHeight();

    // Moves the marker back inside the chart edges; e.g. width 100 at posX 20 gives a default x of
    // -50, so x becomes -20 and the marker starts at the left edge.
    if (posX + mOffset.x < 0) {
      mOffset.x = -posX;
    } else if (chart != null && posX + width + mOffset.x > chart.getWidth()) {
      mOffset.x = chart.getWidth() - posX - width;
    }

    if (posY + mOffset.y < 0) {
      mOffset.y = -posY - 10;
    } else if (chart != null && posY + height + mOffset.y > chart.getHeight()) {
      mOffset.y = chart.getHeight() - posY - height;
    }

    return mOffset;
  }

  /**
   * Returns a new point on every call, so the changes made in getOffsetForDrawingAtPoint do not
   * carry over to the next draw.
   */
  @Override public MPPointF getOffset() {
    return new MPPointF(-(getWidth() / 2), -getHeight());
  }
}
