/*
 * Draws a week of daily values for the selected metric as a bar chart inside the dashboard view
 * and keeps one bar highlighted. populateBarchart picks the daily series for the type, collects
 * its non-null values into pointValues while finding the maximum, and locates today's key; setData
 * then builds the entries, chooses the highlight and installs the data. Days with a zero value go
 * into a second data set as short stub bars, and a week with no positive value shows seven equal
 * placeholder bars. Selecting the bar that is already highlighted asks the fragment to scroll to
 * that day.
 */
package com.belvarex.activity.ui.views;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.belvarex.activity.R;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.ui.fragment.DashboardFragment;
import com.belvarex.activity.utils.barchart.BubbleChartDateFormatter;
import com.belvarex.activity.utils.barchart.BubbleChartMarkerView;
import com.belvarex.activity.utils.barchart.BubbleChartRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardChart {

    private BarChart                   barChart;
    private final DashboardFragment    fragment;
    /**
     * The bar to keep highlighted; it is re-selected whenever the chart reports that nothing is
     * selected.
     */
    private HighLightValue                      currentHighlight;
    /**
     * One-based x position of today in the series, or null when today's key is absent.
     */
    private Integer                             todayPosition;
    /**
     * Non-null daily values in map order, cleared at the start of every populate, so the bar at x
     * = i + 1 comes from the i-th of them.
     */
    private List<Integer>                       pointValues = new ArrayList<Integer>();
    /**
     * Time in milliseconds of the last bar selection, used to ignore a second selection on the
     * highlighted bar that arrives within 200 ms.
     */
    private long                                touchTime = 0;

    public DashboardChart(BubblesDashboard dashboard) {
        this.fragment = dashboard.getFragment();
        this.barChart = (BarChart) dashboard.getBubblesDashboardView().findViewById(R.id.barchart_holder);
        initBarChart();
    }

    public BarChart getBarChart() {
        return barChart;
    }

    private void initBarChart() {
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps the labels on whole day positions.
        xAxis.setGranularity(1);
        xAxis.setDrawAxisLine(false);
        xAxis.setValueFormatter(new BubbleChartDateFormatter(fragment.getWeighInDay()));
        xAxis.setTypeface(fragment.LATO_REGULAR);
        xAxis.setTextColor(getColor(R.color.white));

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        BubbleChartMarkerView bubbleChartMarkerView = new BubbleChartMarkerView(fragment.getContext(), R.layout.activity_bubble_marker_view);
        bubbleChartMarkerView.setChartView(barChart);
        barChart.setMarker(bubbleChartMarkerView);
        barChart.setDescription(null);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setRenderer(new BubbleChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(),
                7f));
    }

    /**
     * Every case fills pointValues through getMaxRange, and the map's insertion order sets the bar
     * order.
     */
    public void populateBarchart(BubblesDashboard.Type type, ActivityMetrics metrics) {
        clearPreviousData();
        LinkedHashMap<String, Integer> data;
        int maxRange;
        switch (type) {
        case STEPS:
            data = metrics.getSteps().getDailyValues();
            maxRange = getMaxRange(data);
            break;
        case MINUTES:
            data = metrics.getActiveMinutes().getDailyValues();
            maxRange = getMaxRange(data);
            break;
        default:
            data = metrics.getFitPoints().getDailyValues();
            maxRange = getMaxRange(data);
            break;
        }
        setTodayPosition(data);
        setData(maxRange);
    }

    /**
     * Keys are compared as MM-dd-yyyy strings, and the position is the index plus one: today as
     * the third key gives 3, matching bar x values that start at 1.
     */
    private void setTodayPosition(LinkedHashMap<String, Integer> data) {
        String todaysData = getTodayStrint();
        if (data.containsKey(todaysData)) {
            List<String> days = new ArrayList<>(data.keySet());
            todayPosition = days.indexOf(todaysData) + 1;
        } else {
            todayPosition = null;
        }
    }

    private void setData(int maxRange) {
        XAxis xAxis = barChart.getXAxis();
        YAxis yAxis = barChart.getAxisLeft();
        int xDataStart = 0;
        // The axis spans 0 to 8, so bars at 1 through 7 have room on both sides.
        int xDataEnd = 8;
        xAxis.setAxisMinimum(xDataStart);
        xAxis.setAxisMaximum(xDataEnd);
        // With no positive value the y axis tops out at 100 instead of 0.
        float maxYRange = maxRange == 0 ? 100 : maxRange;
        yAxis.setAxisMaximum(maxYRange);
        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<BarEntry> yValueZero = new ArrayList<>();

        // No value is above zero here: seven placeholder bars of height 1 go into the zero set and
        // nothing is highlighted.
        if (maxRange == 0) {
            int startX = 1;
            for (int i = startX; i < 8; i++) {
                yValueZero.add(new BarEntry(i, 1));
            }
            currentHighlight = null;
        } else {
            for (int i = 0; i < pointValues.size(); i++) {
                int startX = i + 1;
                int value = pointValues.get(i);
                if (value == 0) {
                    // zero values get a small stub bar so the day stays visible
                    float zeroValue = maxYRange / 50;
                    // The stub height is one fiftieth of the y range, e.g. a maximum of 500 gives
                    // stubs of height 10.
                    yValueZero.add(new BarEntry(startX, zeroValue));
                } else {
                    BarEntry barEntry = new BarEntry(startX, value);
                    // The bar holding the maximum becomes the default highlight; if several bars
                    // share it, the last one wins.
                    if (maxRange == value) {
                        Highlight highlight = new Highlight(startX, 0, 0);
                        currentHighlight = new HighLightValue(highlight, barEntry);
                    }
                    yValues.add(barEntry);
                }
            }
        }
        // Today's bar, when it has a positive value, replaces the maximum as the highlight; a
        // zero-value today leaves the maximum highlighted.
        if (todayPosition != null && !yValues.isEmpty()) {
            for (BarEntry b : yValues) {
                int startX = (int) b.getX();
                if (startX == todayPosition) {
                    Highlight checkHighlight = new Highlight(todayPosition, 0, 0);
                    currentHighlight = new HighLightValue(checkHighlight, b);
                }
            }
        }
        int highLightColor = getColor(R.color.white);
        int notCurrentHighLightColor = getColor(R.color.white_quarter_opacity);
        // Both sets share colors, quarter-opacity white normally and solid white when highlighted;
        // positive bars form the first set and stubs the second.
        BarDataSet data1 = createBarData(yValues, notCurrentHighLightColor, highLightColor);
        BarDataSet data2 = createBarData(yValueZero, notCurrentHighLightColor, highLightColor);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(data1);
        dataSets.add(data2);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        barChart.setData(data);

        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Selecting the bar that is already highlighted scrolls the fragment to that day,
                // counting back from the last bar: x 7 gives index 0 and x 1 gives index 6.
                if (currentHighlight != null && currentHighlight.highlight.getX() == h.getX()) {
                    if (canHandleDoubleTap()) {
                        int pointIndex = (7 - (int) e.getX());
                        fragment.scrollTo(pointIndex);
                    }
                }
                // Recorded after the check, so the next selection is timed against this one.
                touchTime = new Date().getTime();
                currentHighlight = new HighLightValue(h, e);
                barChart.highlightValue(h);
            }

            @Override
            public void onNothingSelected() {
                // Selecting empty space replays the stored bar through onValueSelected, which
                // takes the same path as a tap on that bar.
                if (currentHighlight != null) {
                    onValueSelected(currentHighlight.entry, currentHighlight.highlight);
                }
            }
        });
        // A null highlight clears any highlight left from earlier data.
        barChart.highlightValue(currentHighlight != null ? currentHighlight.highlight : null);
        animate();
    }

    private boolean canHandleDoubleTap() {
        // True once more than 200 ms have passed since the last selection.
        return new Date().getTime() > (touchTime + 200);
    }

    private String getTodayStrint() {
        Date currentDate = new Date();
        // Today is found only when the daily maps use this same pattern for their keys.
        SimpleDateFormat sf =  new SimpleDateFormat("MM-dd-yyyy");
        return sf.format(currentDate);
    }

    private void clearPreviousData() {
        pointValues.clear();
    }

    private int getColor(int id) {
        return fragment.getResources().getColor(id);
    }

    private int getMaxRange(Map<String, Integer> data) {
        int maxRange = 0;
        // Null values are skipped entirely, so they add no bar and do not shift later ones: values
        // 0, null and 30 give pointValues [0, 30] and a maximum of 30.
        for (Integer point : data.values()) {
            if (point != null) {
                if (point > maxRange) {
                    maxRange = point;
                }
                pointValues.add(point);
            }
        }
        return maxRange;
    }

    private BarDataSet createBarData(List<BarEntry> entries, int colorId, int highLightColor) {
        BarDataSet data = new BarDataSet(entries, null);
        applyBarSettings(data, colorId, highLightColor);
        return data;
    }

    private void applyBarSettings(BarDataSet data, int colorId, int highLightColor) {
        if (data != null) {
            data.setColor(colorId);
            data.setHighLightAlpha(255);
            data.setHighLightColor(highLightColor);
            data.setDrawValues(false);
        }
    }

    private void animate() {
        // Bars grow from the axis over 400 ms on every populate.
        barChart.animateY(400, Easing.EasingOption.Linear);
    }

    /**
     * Pairs a highlight with its entry so the selection can be replayed through the listener.
     */
    private class HighLightValue {
        protected Highlight highlight;
        protected Entry entry;

        public HighLightValue(Highlight highlight, Entry entry) {
            this.highlight = highlight;
            this.entry = entry;
        }
    }

}
