/*
 * Configures and fills the MPAndroidChart bar chart for the dashboard, showing seven daily values
 * of the selected metric. populateBarchart collects the day values into pointValues, finds the
 * maximum, works out where today falls and then builds two data sets: real bars, and short stub
 * bars for empty days. A highlight is kept in currentHighlight. It starts on the highest bar, or
 * on today's bar if that bar has a value, and tracks later taps. A second tap on the highlighted
 * bar, arriving more than 200 ms after the previous selection, makes the fragment scroll to that
 * day.
 */
package com.belvarex.activity.dashboard.view;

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
import com.belvarex.activity.dashboard.barchart.BubbleChartDateFormatter;
import com.belvarex.activity.dashboard.barchart.BubbleChartMarkerView;
import com.belvarex.activity.dashboard.barchart.BubbleChartRenderer;
import com.belvarex.activity.dashboard.fragment.DashboardFragment;
import com.belvarex.activity.dashboard.model.ActivityMetrics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DashboardChart {
    private BarChart barChart;
    /**
     * Non-null daily values in map order, refilled by getMaxRange on each populate; the list's
     * index plus one is the bar's x position.
     */
    private List<Integer> pointValues;
    private final DashboardFragment fragment;
    /**
     * One-based x position of today's bar, or null when today is not in the data.
     */
    private Integer todayPosition;
    private HighLightValue currentHighlight;
    /**
     * Time of the last selection in milliseconds, used to pace repeated taps.
     */
    private long touchTime = 0;

    public DashboardChart(BubblesDashboard bubblesDash) {
        pointValues = new ArrayList<>();
        fragment = bubblesDash.getFragment();
        barChart = (BarChart) bubblesDash.getBubblesDashboardView().findViewById(R.id.barchart_holder);
        initBarChart();
    }


    public BarChart getBarChart() {
        return barChart;
    }

    private void initBarChart() {
        XAxis xaxis = barChart.getXAxis();
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xaxis.setDrawGridLines(false);
        // A granularity of 1 gives one x label per whole position, meaning one label per day.
        xaxis.setGranularity(1f);
        xaxis.setDrawAxisLine(false);
        xaxis.setValueFormatter(new BubbleChartDateFormatter(fragment.getWeighInDay()));
        xaxis.setTypeface(fragment.FONT_BOLD);
        xaxis.setTextSize(14);
        xaxis.setTextColor(getColor(R.color.ww000));

        YAxis yaxis = barChart.getAxisLeft();
        yaxis.setDrawLabels(false);
        yaxis.setDrawAxisLine(false);
        yaxis.setDrawGridLines(false);
        yaxis.setDrawZeroLine(false);
        yaxis.setDrawLimitLinesBehindData(true);

        BubbleChartMarkerView mv = new BubbleChartMarkerView(fragment.getContext(), R.layout.activity_bubble_marker_view);
        mv.setChartView(barChart); // For bounds control
        barChart.setMarker(mv); // Set the marker to the chart

        barChart.setDescription(null);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        barChart.getLegend().setEnabled(false);

        barChart.setExtraBottomOffset(20f);
        // The chart's default renderer is replaced with the bubble renderer, given the value 7.
        barChart.setRenderer(new BubbleChartRenderer(barChart, barChart.getAnimator(), barChart.getViewPortHandler(), 7));
    }

    public void populateBarchart(BubblesDashboard.Type currentType, ActivityMetrics metrics){
        // This must run first, because getMaxRange appends to pointValues and would otherwise add
        // to the previous week's values.
        clearPreviousData();
        int maxRange = 0;
        LinkedHashMap<String,Integer> dailyValues;
        switch (currentType){
            case STEPS:
                dailyValues = metrics.getSteps().getDailyValues();
                maxRange = getMaxRange(dailyValues);
                break;
            case MINUTES:
                dailyValues = metrics.getActiveMinutes().getDailyValues();
                maxRange = getMaxRange(dailyValues);
                break;
            // Any type other than steps or minutes falls back to FitPoints values.
            case FITPOINTS:
            default:
                dailyValues = metrics.getFitPoints().getDailyValues();
                maxRange = getMaxRange(dailyValues);
        }
        setTodayPosition(dailyValues);
        setData(maxRange);
    }

    private void setTodayPosition(LinkedHashMap<String, Integer> days) {
        String dayToLook = getTodayStrint();
        if ( days.containsKey(dayToLook)){
            List<String> daysList = new ArrayList<String>(days.keySet());
            // Position is the key's index plus one. For example, if today is the third key,
            // todayPosition is 3.
            todayPosition = daysList.indexOf(dayToLook) + 1;
        }else{
            todayPosition = null;
        }
    }

    private void setData(int maxRange) {
        XAxis xAxis = barChart.getXAxis();
        YAxis yAxis = barChart.getAxisLeft();
        xAxis.setAxisMinimum(0);
        // An x range of 0 to 8 leaves a margin on both sides of bars placed at 1 to 7.
        xAxis.setAxisMaximum(8);
        boolean noDataFound = maxRange == 0;
        // With no data, the y axis is fixed at 100 so the placeholder bars stay short.
        yAxis.setAxisMaximum(noDataFound ? 100 : maxRange);

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        ArrayList<BarEntry> emptyValues = new ArrayList<BarEntry>();

        if (noDataFound){
            // With no data, seven flat placeholder bars of height 1 are drawn at x 1 to 7 and the
            // highlight is cleared.
            for (int i = 1; i < 8; i++){
                emptyValues.add(new BarEntry(i, 1f));
            }
            currentHighlight = null;
        }else{
            for (int i = 0; i < pointValues.size(); ++i) {
                Integer value = pointValues.get(i);
                int position = i + 1;
                if(value == 0) {
                    // A zero day gets a stub bar one fiftieth of the maximum high. For example, a
                    // maximum of 5000 gives a stub of 100.
                    float minimalValue = maxRange / 50f;
                    emptyValues.add(new BarEntry(position, minimalValue));
                } else {
                    BarEntry entry = new BarEntry(position, value);
                    // If several days tie for the maximum, the last one keeps the highlight.
                    if (maxRange == value){
                        Highlight highlight = new Highlight(position, 0,0);
                        currentHighlight = new HighLightValue(highlight, entry);
                    }
                    values.add(entry);
                }
            }
        }

        // Today's bar takes the highlight over the maximum only if it has a non-zero value, since
        // stub bars are not in values.
        if (todayPosition != null && !values.isEmpty()) {
            for (BarEntry barEntry : values){
                if ((int) barEntry.getX() == todayPosition){
                    Highlight todayHighlight = new Highlight(todayPosition, 0, 0);
                    currentHighlight = new HighLightValue(todayHighlight, barEntry);
                }
            }
        }

        int colorGreenNormal = getColor(R.color.ww110);
        int colorGreen = getColor(R.color.ww11060);
        BarDataSet barDataSet1 = createBarData(values, colorGreen, colorGreenNormal);
        // Both sets use the same colors, so the stub bars look like low real bars.
        BarDataSet barDataSet2 = createBarData(emptyValues, colorGreen, colorGreenNormal);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.5f);
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The scroll happens only on a repeat tap of the highlighted bar. Day index is 7
                // minus x, so x 7 gives 0 and x 1 gives 6.
                if (currentHighlight != null && currentHighlight.highlight.getX() == highlight.getX() && canHandleDoubleTap()) {
                    int indexOfDay = 7 - (int) entry.getX();
                    fragment.scrollTo(indexOfDay);
                }
                touchTime = new Date().getTime();
                currentHighlight = new HighLightValue(highlight, entry);
                barChart.highlightValue(highlight);
            }

            @Override
            public void onNothingSelected() {
                // Tapping empty space replays the stored selection, which keeps the bar
                // highlighted. Because that bar matches, it can also scroll if more than 200 ms
                // have passed.
                if (currentHighlight != null){
                    onValueSelected(currentHighlight.entry, currentHighlight.highlight);
                }
            }
        });
        // A null clears any highlight left from a previous populate.
        barChart.highlightValue(currentHighlight == null ? null : currentHighlight.highlight);
        animate();
    }

    private boolean canHandleDoubleTap() {
        // True only when more than 200 ms have passed since the last selection.
        return new Date().getTime() > (200 + touchTime);
    }

    private void clearPreviousData() {
        pointValues.clear();
    }

    private int getColor(int colorToLookFor) {
        return fragment.getResources().getColor(colorToLookFor);
    }

    /**
     * Nulls are skipped in both the maximum and pointValues. An empty map, or one with no positive
     * value, returns 0, which setData treats as no data.
     */
    private int getMaxRange(Map<String, Integer> points) {
        int maxRange = 0;
        Collection<Integer> values = points.values();
        for (Integer value : values) {
            if(value != null) {
                if (value > maxRange) {
                    maxRange = value;
                }
                pointValues.add(value);
            }
        }
        return maxRange;
    }

    private BarDataSet createBarData(List<BarEntry> points, int colorGreen, int colorDarkGreen  ) {
        BarDataSet set = new BarDataSet(points, null);
        applyBarSettings(set, colorGreen, colorDarkGreen);
        return set;
    }

    private void applyBarSettings(BarDataSet dataSet, int colorGreen, int colorDarkGreen) {
        if (dataSet != null) {
            dataSet.setColor(colorGreen);
            // Alpha 255 draws a highlighted bar fully in the highlight color.
            dataSet.setHighLightAlpha(255);
            dataSet.setHighLightColor(colorDarkGreen);
            dataSet.setDrawValues(false);
        }
    }

    private void animate() {
        // Bars grow up from the axis over 400 ms at a linear rate.
        barChart.animateY(400, Easing.EasingOption.Linear);
    }

    /**
     * Today's date in the default time zone as MM-dd-yyyy; the day keys must use this same format
     * or todayPosition stays null.
     */
    private String getTodayStrint(){
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String todayString = sdf.format(today);
        return todayString;
    }

    /**
     * Pairs a highlight with its entry so a selection can be replayed through onValueSelected.
     */
    private class HighLightValue{
        protected Highlight highlight;
        protected Entry entry;

        public HighLightValue(Highlight highlight, Entry entry) {
            this.highlight = highlight;
            this.entry = entry;
        }
    }

}
