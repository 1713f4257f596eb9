/*
 * Formats weights, elapsed times and week labels, and builds the weight line chart and the
 * timeline card visuals, all as static helpers with no fields. The chart path starts at initChart,
 * which styles the chart and installs the callout marker. It continues through getChartData, which
 * turns weigh-ins into reversed labels and entries via processChartXYValues and getEntry, lets
 * setupLimitLines add the goal and extreme lines and set the y range, and returns the styled
 * LineData. The start-weight dialog, the chart entries and the limit-line labels all use the
 * stones-and-pounds text from getFormattedWeightInStonesLbs. Weigh-in and healthy-eating dates are
 * parsed with the shared Constants.CMX_LONG_DATE_FORMAT.
 */
package com.belvarex.journey.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseArray;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.weight.WeightUnits;
import com.belvarex.foundation.localization.Region;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.core.model.TimelineCardType;
import com.belvarex.journey.ui.chart.JourneyChartXAxisValueFormatter;
import com.belvarex.journey.ui.model.ChartMode;
import com.belvarex.journey.ui.view.WeightCalloutView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Utility class for Activity
 */

public class ActivityUtil {

    /**
     * Gates the stones-and-pounds display in chart entries and limit lines. The start-weight
     * dialog checks only the units string and does not consult the region.
     */
    public static boolean isRegionUK() {
        return RegionUtil.getCurrentRegion().equals(Region.UNITED_KINGDOM);
    }

    /**
     * Splits a stone value into whole stones and pounds (the fraction times 14) and formats both
     * as absolute values, so a negative input loses its sign. hasNewLine puts a line break between
     * the parts instead of a space, and forLimitLine prints pounds with no decimals instead of
     * one. The unit text is the first two characters of the stones unit string, then the pounds
     * unit string. Example: 12.5 gives 12 stones and 7.0 pounds; 12.999 gives 13.986 pounds, which
     * reaches 13.95, so it becomes 13 stones and 0.0 pounds.
     */
    public static String getFormattedWeightInStonesLbs(Double weightInStones, boolean hasNewLine, boolean forLimitLine) {
        long weightWhole = weightInStones.longValue();
        double weightFraction = (weightInStones - weightWhole) * 14.0;
        if (weightWhole < 0) {
            weightWhole = weightWhole * -1;
        }
        if (weightFraction < 0) {
            weightFraction = weightFraction * -1;
        }
        // Pounds that would be shown as 14 are carried into the stones.
        if (weightFraction >= (forLimitLine ? 13.5 : 13.95)) {
            weightWhole += 1;
            weightFraction = 0;
        }
        char newLine = hasNewLine ? '\n' : ' ';
        return String.format("%d%s" + newLine + (forLimitLine ? "%.0f" : "%.1f") + "%s",
                weightWhole, WeightUnits.STONES.toString().substring(0, 2), weightFraction, WeightUnits.LBS.toString());
    }

    /**
     * Shortens only the kilograms unit, to the first two characters of its string; any other
     * value, including null, is returned unchanged.
     */
    public static String getWeightUnitsInKg(String weightUnit) {
        return WeightUnits.KGS.toString().equals(weightUnit) ?
                WeightUnits.KGS.toString().substring(0, 2) : weightUnit;
    }

    /**
     * Shows a read-only alert with the start weight. Stone units use the stones-and-pounds text on
     * one line; other units print the raw Double, a space and the unit, with kilograms shortened
     * by getWeightUnitsInKg.
     */
    public static void showStartWeightReadOnlyDialog(Context context, CmxWeightItem cmxWeightItem) {
        String weightText = cmxWeightItem.getUnits().equals(WeightUnits.STONES.toString()) ?
                ActivityUtil.getFormattedWeightInStonesLbs(cmxWeightItem.getWeight(), false, false) :
                cmxWeightItem.getWeight() + " " + ActivityUtil.getWeightUnitsInKg(cmxWeightItem.getUnits());
        UIUtil.alert(context, context.getString(R.string.journey_start_weight_message, weightText));
    }

    /**
     * Turns a UTC timestamp (ISO form with milliseconds and a trailing Z) into a short
     * elapsed-time text. Minutes are used below an hour, hours below a day, days below a week,
     * then whole weeks, each count floored. withAgoString wraps the result in the "ago" resource
     * string.
     */
    public static String formatDate(Context context, String unformattedDate, boolean withAgoString) {
        SimpleDateFormat utcTimelineCardDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        // The trailing Z is matched as a literal character, so the zone must be set to UTC
        // explicitly for the time to be read as UTC rather than local time.
        utcTimelineCardDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        long currentTimeInSeconds = calendar.getTimeInMillis() / 1000;

        long dateInSeconds;
        try {
            dateInSeconds = utcTimelineCardDateFormat.parse(unformattedDate).getTime() / 1000;
        } catch (ParseException e) {
            dateInSeconds = new Date().getTime() / 1000;
            Timber.e(e, e.getMessage());
        }

        String finalFormattedDate;
        long timeDiff = currentTimeInSeconds - dateInSeconds;
        // Anything under a minute shows as one minute, including a future timestamp whose
        // difference is negative. Example: 5,000 seconds is past 3,600 but under 7,200, so it
        // reads as one hour; 1,000,000 seconds is over a week and floors to one week.
        if (timeDiff < 60.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", 1,
                    context.getResources().getString(R.string.journey_time_minute));
        } else if (timeDiff < 3600.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", (int) Math.floor(timeDiff / 60.0),
                    context.getResources().getString(R.string.journey_time_minute));
        } else if (timeDiff < 7200.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", 1,
                    context.getResources().getString(R.string.journey_time_hour));
        } else if (timeDiff < 86400.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", (int) Math.floor(timeDiff / 3600.0),
                    context.getResources().getString(R.string.journey_time_hour));
        } else if (timeDiff < 172800.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", 1,
                    context.getResources().getString(R.string.journey_time_day));
        } else if (timeDiff < 604800.0) {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", (int) Math.floor(timeDiff / 86400.0),
                    context.getResources().getString(R.string.journey_time_day));
        } else {
            finalFormattedDate = String.format(Locale.getDefault(), "%d%s", (int) Math.floor(timeDiff / 604800.0),
                    context.getResources().getString(R.string.journey_time_week));
        }

        if (withAgoString) {
            finalFormattedDate = context.getResources().getString(R.string.journey_ago, finalFormattedDate);
        }
        return finalFormattedDate;
    }

    /**
     * Returns the highest y value rounded up to a whole number. The search starts at 0, so an
     * empty list gives 0 and the result is never below 0.
     */
    private static float getMaxValue(ArrayList<Entry> yValues) {
        float maxValue = 0;
        for (int i = 0; i < yValues.size(); i++) {
            if (yValues.get(i).getY() > maxValue) {
                maxValue = yValues.get(i).getY();
            }
        }
        return (float) Math.ceil(maxValue);
    }

    /**
     * Returns the lowest y value rounded down. Float.MAX_VALUE means no value was seen, so an
     * empty list gives 0. Example: values 80.2 and 85.7 give 80.
     */
    private static float getMinValue(ArrayList<Entry> yValues) {
        float minValue = Float.MAX_VALUE;
        for (int i = 0; i < yValues.size(); i++) {
            if (yValues.get(i).getY() < minValue) {
                minValue = yValues.get(i).getY();
            }
        }
        return minValue == Float.MAX_VALUE ? 0 : (float) Math.floor(minValue);
    }

    /**
     * Styles a weight chart and its touch handling, then returns the same chart instance. Touch
     * stays on while drag, scale, pinch zoom and double-tap zoom are off, so a tap only highlights
     * a point and shows the callout marker. Both y axes are hidden; only the bottom x axis draws
     * labels, with granularity 1 so labels fall at least one x unit apart.
     */
    public static LineChart initChart(final Context context, final LineChart chart) {
        chart.setDescription(null);
        // A boolean resource decides whether the chart draws with hardware acceleration, so it can
        // vary by resource configuration.
        chart.setHardwareAccelerationEnabled(context.getResources().getBoolean(R.bool.hardware_acceleration_enabled));
        chart.getLegend().setEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setYOffset(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.gray1));
        xAxis.setTextSize(10f);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Lato-Regular.ttf"));

        chart.setAutoScaleMinMaxEnabled(true);

        WeightCalloutView mv = new WeightCalloutView(context, R.layout.weight_callout_view);
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.setDrawMarkers(true);

        chart.setExtraLeftOffset(0);
        chart.setExtraRightOffset(0);
        // Horizontal extra offsets are zero; the bottom offset of 10 leaves room for the x labels
        // that the y offset of 10 above pushes downward.
        chart.setExtraBottomOffset(10);
        chart.setMinOffset(0);

        return chart;
    }

    /**
     * Builds the x labels and chart entries from the weigh-in list in the order given. The first
     * item yields two entries: a hidden one without a circle and a visible one. Each later item
     * yields an entry only when its week or month differs from the previous item's. A hidden copy
     * is then appended at the end and both lists are reversed, so the first list item lands at the
     * right edge. Key 0 holds the labels and key 1 the entries, with matching indices.
     */
    private static SparseArray<ArrayList> processChartXYValues(Context context, List<CmxWeightItem> cmxWeightItems,
                                                               ChartMode chartMode, String weightUnits) {
        ArrayList<Entry> xyEntryValues = new ArrayList<>();
        ArrayList<String> xValues = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        SimpleDateFormat xAxisDateFormat;
        // Month names label the longer ranges. Shorter ranges show day and month, with the month
        // first only in the United States region.
        switch (chartMode) {
            case SIX_MONTHS:
            case ONE_YEAR:
            case ALL:
                xAxisDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
                break;
            default:
                xAxisDateFormat = new SimpleDateFormat(RegionUtil.getCurrentRegion().equals(Region.UNITED_STATES) ? "M/d" : "d/M", Locale.getDefault());
        }
        boolean shouldDisplayStonesLbs = isRegionUK() && WeightUnits.STONES.toString().equals(weightUnits);
        int xPosition = 0;
        // Chooses the calendar field that separates neighbouring weigh-ins into buckets: week of
        // year for one and three months, month for all other modes. The Calendar uses the default
        // locale, so week boundaries follow that locale's first day of week.
        int calendarCriteria = ChartMode.ONE_MONTH.equals(chartMode) || ChartMode.THREE_MONTHS.equals(chartMode) ? Calendar.WEEK_OF_YEAR : Calendar.MONTH;
        for (int i = 0; i < cmxWeightItems.size(); i++) {
            // Stops once the entry count reaches the mode's cap: 6 for one month, 13 for three
            // months and one year, 7 for six months; ALL has no cap. The leading hidden entry
            // counts toward the cap and the trailing one is added afterwards. So one month ends
            // with at most 7 entries, 5 of them visible.
            if ((ChartMode.ONE_MONTH.equals(chartMode) && xyEntryValues.size() == 6)
                    || (ChartMode.THREE_MONTHS.equals(chartMode) || ChartMode.ONE_YEAR.equals(chartMode)) && xyEntryValues.size() == 13
                    || (ChartMode.SIX_MONTHS.equals(chartMode) && xyEntryValues.size() == 7)) {
                break;
            }

            CmxWeightItem cmxWeightItem = cmxWeightItems.get(i);
            CmxWeightItem prevWeightItem = i == 0 ? null : cmxWeightItems.get(i - 1);

            try {
                Date cmxWeightItemDate = Constants.CMX_LONG_DATE_FORMAT.parse(cmxWeightItem.getWeighDate());
                Date prevCmxWeightItemDate = prevWeightItem == null ? null : Constants.CMX_LONG_DATE_FORMAT.parse(prevWeightItem.getWeighDate());

                String weighDateString;
                // Only the one and three month modes replace the date label with the "today"
                // string, and only when the weigh-in falls on the current device date.
                if (TimeUtil.getCurrentDeviceDate().equals(TimeUtil.format(cmxWeightItemDate)) &&
                        (ChartMode.ONE_MONTH.equals(chartMode) || ChartMode.THREE_MONTHS.equals(chartMode))) {
                    weighDateString = context.getString(R.string.journey_today);
                } else {
                    weighDateString = xAxisDateFormat.format(cmxWeightItemDate);
                }

                // The first item is added twice at consecutive x positions. The first copy has the
                // same value but draws no circle, which extends the line one step past the first
                // visible point.
                if (i == 0) {
                    Entry dummyEntry = getEntry(shouldDisplayStonesLbs, xPosition, weightUnits, cmxWeightItem);
                    dummyEntry.setShouldDrawCircle(false);
                    xyEntryValues.add(dummyEntry);
                    xValues.add("");
                    xPosition += 1;
                    xyEntryValues.add(getEntry(shouldDisplayStonesLbs, xPosition, weightUnits, cmxWeightItem));
                    xValues.add(weighDateString.toUpperCase());
                    xPosition += 1;
                } else {
                    // currentCmxWeightItemWeek ends up holding the previous item's week or month,
                    // and prevCmxWeightItemWeek holds this item's; the test below only checks that
                    // they differ.
                    Date currentCmxWeightItemDate = Constants.CMX_LONG_DATE_FORMAT.parse(prevWeightItem.getWeighDate());
                    calendar.setTime(currentCmxWeightItemDate);
                    int currentCmxWeightItemWeek = calendar.get(calendarCriteria);

                    calendar.setTime(cmxWeightItemDate);
                    int prevCmxWeightItemWeek = calendar.get(calendarCriteria);

                    if (currentCmxWeightItemWeek != prevCmxWeightItemWeek) {
                        // add this point to the graph
                        xyEntryValues.add(getEntry(shouldDisplayStonesLbs, xPosition, weightUnits, cmxWeightItem));
                        xValues.add(weighDateString.toUpperCase());
                        xPosition += 1;
                    }

                    // check to see whether this is the last point, if it is, update it to be the latest weighin result
                    if (i == cmxWeightItems.size() - 1 && prevCmxWeightItemDate != null && !prevCmxWeightItemDate.equals(cmxWeightItemDate)) {
                        if (prevWeightItem != null && !prevWeightItem.getWeight().equals(cmxWeightItem.getWeight())) {
                            xyEntryValues.set(xPosition - 1, getEntry(shouldDisplayStonesLbs, xPosition - 1, weightUnits, cmxWeightItem));
                            xValues.set(xPosition - 1, weighDateString.toUpperCase());
                        }
                    }
                }

            } catch (ParseException e) {
                Timber.e(e, e.getMessage());
            }
        }

        // add an empty data point, without circle, at the end of the series
        Entry dummyEntry = xyEntryValues.get(xyEntryValues.size() - 1).copy();
        dummyEntry.setX(xPosition);
        dummyEntry.setShouldDrawCircle(false);

        xyEntryValues.add(dummyEntry);
        xValues.add("");

        // re-order the arrays in reverse
        ArrayList<Entry> xyEntryValuesReversed = new ArrayList<>(xyEntryValues.size());
        ArrayList<String> xValuesReversed = new ArrayList<>(xValues.size());

        // Walks backwards and rewrites each entry's x to its new index, so x runs 0, 1, 2 and so
        // on and matches the index of its label in xValuesReversed. Example: four entries at x 0
        // to 3 end up at x 3 to 0, with the trailing hidden entry at x 0.
        for (int i = xValues.size() - 1, k = 0; i >= 0; i--) {
            xyEntryValues.get(i).setX(k);
            xyEntryValuesReversed.add(k, xyEntryValues.get(i));
            xValuesReversed.add(k, xValues.get(i));
            k++;
        }
        // A SparseArray of raw ArrayLists lets one call return both lists; getChartData reads them
        // back by key with unchecked assignments.
        SparseArray<ArrayList> sparseArray = new SparseArray<>(2);
        sparseArray.put(0, xValuesReversed);
        sparseArray.put(1, xyEntryValuesReversed);
        return sparseArray;
    }

    /**
     * Builds one entry with the weight as y and a display string as the entry's data object. For
     * stones the string is the stones-and-pounds text. Otherwise it is the weight to one decimal,
     * a space and the unit; a null unit leaves nothing after the space, as in "82.5 ".
     */
    private static Entry getEntry(boolean shouldDisplayStonesLbs, int xPosition, String weightUnits, CmxWeightItem cmxWeightItem) {
        Entry entry;
        if (shouldDisplayStonesLbs) {
            String weight = ActivityUtil.getFormattedWeightInStonesLbs(cmxWeightItem.getWeight(), false, false);
            entry = new Entry(xPosition, cmxWeightItem.getWeight().floatValue(), weight);
        } else {
            String weight = String.format(Locale.getDefault(), "%.1f %s",
                    cmxWeightItem.getWeight(), weightUnits == null ? "" : weightUnits);
            entry = new Entry(xPosition, cmxWeightItem.getWeight().floatValue(), weight);
        }
        return entry;
    }

    /**
     * Adds horizontal lines on the left axis for the rounded highest weight, the rounded lowest
     * weight and the goal. It then keeps or hides them depending on how close the goal is, and
     * sets the axis range. Extremes are labelled as whole numbers and the goal to one decimal;
     * when the UK region uses stones, all three use the limit-line stones-and-pounds text instead.
     */
    private static void setupLimitLines(Context context, LineChart chart, String weightUnits, ArrayList<Entry> xyEntryValues, float goalWeight) {
        float maxValue = getMaxValue(xyEntryValues);
        float minValue = getMinValue(xyEntryValues);

        String goalWeightLabel = String.format(Locale.getDefault(), "%.1f", goalWeight);
        String minValueLabel = String.valueOf((long)minValue);
        String maxValueLabel = String.valueOf((long)maxValue);
        if (isRegionUK() && WeightUnits.STONES.toString().equals(weightUnits)) {
            goalWeightLabel = ActivityUtil.getFormattedWeightInStonesLbs((double) goalWeight, false, true);
            minValueLabel = ActivityUtil.getFormattedWeightInStonesLbs((double) minValue, false, true);
            maxValueLabel = ActivityUtil.getFormattedWeightInStonesLbs((double) maxValue, false, true);
        }

        LimitLine maxLimitLine = new LimitLine(maxValue, maxValueLabel);
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setTextSize(10f);
        maxLimitLine.setTextColor(ContextCompat.getColor(context, R.color.journey_black));
        maxLimitLine.setLineColor(ContextCompat.getColor(context, R.color.white));
        maxLimitLine.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Lato-Regular.ttf"));

        LimitLine minLimitLine = new LimitLine(minValue, minValueLabel);
        minLimitLine.setLineWidth(1f);
        minLimitLine.setTextSize(10f);
        minLimitLine.setTextColor(ContextCompat.getColor(context, R.color.journey_black));
        minLimitLine.setLineColor(ContextCompat.getColor(context, R.color.white));
        minLimitLine.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Lato-Regular.ttf"));
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);

        LimitLine targetLimitLine = new LimitLine(goalWeight, goalWeightLabel);
        targetLimitLine.setLineWidth(1f);
        targetLimitLine.setTextSize(10f);
        targetLimitLine.setTextColor(ContextCompat.getColor(context, R.color.primary1));
        targetLimitLine.setLineColor(ContextCompat.getColor(context, R.color.primary1));
        targetLimitLine.setTypeface(TypefaceUtils.load(context.getAssets(), "fonts/Lato-Regular.ttf"));

        YAxis leftAxis = chart.getAxisLeft();
        // Clearing first stops lines left by earlier calls on the same chart from piling up.
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawLimitLinesBehindData(false);
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);
        leftAxis.addLimitLine(targetLimitLine);

        // determine which labels to show and hide
        if (goalWeight > minValue && goalWeight < maxValue) {
            targetLimitLine.setLabel("");
        } else if (goalWeight >= maxValue && goalWeight - maxValue <= getMaxWeightDiff(weightUnits)) {
            // the top max label is too close to the targetLimitLine
            leftAxis.removeLimitLine(maxLimitLine);
            targetLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            maxValue = goalWeight;      // update the chart min/max to be the goal weight
        } else if (goalWeight <= minValue && minValue - goalWeight <= getMaxWeightDiff(weightUnits)) {
            // the minValue label is too close to the targetLimitLine
            leftAxis.removeLimitLine(minLimitLine);
            targetLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            minValue = goalWeight;      // update the chart min/max to be the goal weight
        } else {
            leftAxis.removeLimitLine(targetLimitLine);
        }

        // pad the axis range above and below the min/max values
        float minMaxDiff = maxValue - minValue > 1 ? maxValue - minValue : 1;
        float minMaxDiffQuarter = minMaxDiff / 4;

        leftAxis.setAxisMaximum(maxValue + 0.6f * minMaxDiff);
        leftAxis.setAxisMinimum(minValue - minMaxDiffQuarter);

        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    /**
     * Returns the closeness threshold for a unit string. Only "stones" and "kgs" have their own
     * values; any other non-null string gets 5. units must be non-null, because switching on a
     * null String throws NullPointerException.
     */
    private static float getMaxWeightDiff(String units) {
        float weightDiff;

        switch (units) {
            case "stones":
                weightDiff = 0.35714298f;
                break;
            case "kgs":
                weightDiff = 2.26796f;
                break;
            default:
                weightDiff = 5.0f;
                break;
        }

        return weightDiff;
    }

    /**
     * Builds the weight line data. It processes the weigh-ins into labels and entries, sets the
     * limit lines and y range on the chart, installs an x-axis formatter over the labels, and
     * returns a single styled dataset. The caller attaches the returned LineData; this method does
     * not call setData on the chart.
     */
    public static LineData getChartData(Context context, LineChart chart, List<CmxWeightItem> cmxWeightItems,
                                         ChartMode chartMode, String weightUnits, float goalWeight) {

        SparseArray<ArrayList> sparsearray = processChartXYValues(context, cmxWeightItems, chartMode, weightUnits);

        ArrayList<String> xValues = sparsearray.get(0);
        ArrayList<Entry> xyEntryValues = sparsearray.get(1);

        setupLimitLines(context, chart, weightUnits, xyEntryValues, goalWeight);

        // set the valueformatter of the xaxis
        XAxis xAxis = chart.getXAxis();
        // The formatter gets the reversed labels, whose indices equal the entries' x values after
        // processChartXYValues.
        xAxis.setValueFormatter(new JourneyChartXAxisValueFormatter(xValues));

        // create a line dataset
        LineDataSet set1 = new LineDataSet(xyEntryValues, "");
        // Horizontal bezier mode smooths the line between points, and the area under it is filled
        // with fill alpha 255, fully opaque.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setLabel(null);
        set1.setDrawFilled(true);
        set1.setFillColor(ContextCompat.getColor(context, R.color.secondary5));
        set1.setFillAlpha(255);

        // enable highlight of the selected value
        set1.setHighlightEnabled(true); // allow highlighting for DataSet
        set1.setDrawHorizontalHighlightIndicator(false); // no horizontal highlight indicator
        set1.setDrawVerticalHighlightIndicator(false); // no vertical highlight indicator
        set1.setDrawCircularHighlightIndicator(true);

        // Both arrays hold four values and are passed together to set up the circular highlight
        // drawn around a tapped point.
        float[] highlightRadiiList = {4, 6, 9, 11};
        int[] highlightColorList = {ContextCompat.getColor(context, R.color.gray1), ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.primary1), ContextCompat.getColor(context, R.color.white)};
        set1.setupCircularHighlightIndicator(highlightRadiiList, highlightColorList);

        set1.disableDashedLine();
        set1.setLineWidth(3.5f);
        set1.setColor(ContextCompat.getColor(context, R.color.secondary5));
        set1.setCircleColor(ContextCompat.getColor(context, R.color.white));
        set1.setCircleColorHole(ContextCompat.getColor(context, R.color.primary1));
        set1.setCircleRadius(7f);
        set1.setCircleHoleRadius(4f);
        set1.setDrawCircleHole(true);
        set1.setDrawCircles(true);
        set1.setDrawVerticalLines(true);
        set1.setVerticalLineWidth(1f);
        set1.setVerticalLineColor(ContextCompat.getColor(context, R.color.white));
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData lineData = new LineData(dataSets);

        return lineData;
    }

    /**
     * Maps the card type to its icon. An empty type and any type without its own case both fall
     * back to the static messages icon.
     */
    public static Drawable getTypeDrawable(Context context, TimelineCard item) {
        Drawable drawable;
        if (StringUtil.isEmpty(item.getType())) {
            drawable = ContextCompat.getDrawable(context, R.drawable.journey_static_messages_icon);
        } else {
            switch (TimelineCardType.from(item.getType())) {
                case STATIC:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_static_messages_icon);
                    break;
                case WEIGHT_BADGE:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_weight_badge_icon);
                    break;
                case REFLECTION:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_weekly_reflection_icon);
                    break;
                case ACTIVITY_BADGE:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_activity_badge_icon);
                    break;
                case FOOD_BADGE:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_food_badge_icon);
                    break;
                case SUGAR_MESSAGE:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_sugar_message_icon);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_static_messages_icon);
            }
        }
        return drawable;
    }

    /**
     * Returns a small badge image only for the three badge types, and null for every other type,
     * including an empty one. The resource name is derived from the card name. getIdentifier
     * returns 0 when no drawable has that name, getDrawable then throws
     * Resources.NotFoundException, and the default small badge is used instead.
     */
    @Nullable
    public static Drawable getBadgeDrawableSmall(Context context, TimelineCard item) {
        Drawable drawable = null;
        if (!StringUtil.isEmpty(item.getType())) {
            switch (TimelineCardType.from(item.getType())) {
                case WEIGHT_BADGE:
                case ACTIVITY_BADGE:
                case FOOD_BADGE:
                    String badgeDrawableName = getBadgeDrawableName(item, false);
                    int resourceId = context.getResources().getIdentifier(badgeDrawableName, "drawable", context.getPackageName());
                    try {
                        drawable = ContextCompat.getDrawable(context, resourceId);
                    } catch (Resources.NotFoundException e) {
                        Timber.e(e, e.getMessage());
                        drawable = ContextCompat.getDrawable(context, R.drawable.journey_defaultbadge_small);
                    }
                    break;
            }
        }
        return drawable;
    }

    /**
     * Takes the part of the card name after the last dot, or the whole name when it has none, adds
     * the prefix and the size suffix, and lowercases the result. Example: "badge.weight.FiveKg"
     * gives "journey_fivekg_small". split drops trailing empty parts, so a name ending in a dot
     * uses the segment before it.
     */
    private static String getBadgeDrawableName(TimelineCard item, boolean isLarge) {
        String[] splitName = item.getName().split("\\.");
        String badgeDrawableName = "journey_" + splitName[splitName.length - 1] + (isLarge ? "_large" : "_small");
        return badgeDrawableName.toLowerCase();
    }

    /**
     * Returns null whenever the chart is to be shown, whatever the type. Otherwise the sugar
     * message joins the badge types in the lookup by name here, unlike the small version, with the
     * same fallback for a missing resource. Reflections and all remaining types get fixed large
     * images.
     */
    public static Drawable getBadgeDrawableLarge(Context context, TimelineCard item, boolean shouldShowChart) {
        Drawable drawable;
        if (shouldShowChart) {
            drawable = null;
        } else if (StringUtil.isEmpty(item.getType())) {
            drawable = ContextCompat.getDrawable(context, R.drawable.journey_static_messages_large);
        } else {
            switch (TimelineCardType.from(item.getType())) {
                case WEIGHT_BADGE:
                case ACTIVITY_BADGE:
                case FOOD_BADGE:
                case SUGAR_MESSAGE:
                    String badgeDrawableName = getBadgeDrawableName(item, true);
                    int resourceId = context.getResources().getIdentifier(badgeDrawableName, "drawable", context.getPackageName());
                    try {
                        drawable = ContextCompat.getDrawable(context, resourceId);
                    } catch (Resources.NotFoundException e) {
                        Timber.e(e, e.getMessage());
                        drawable = ContextCompat.getDrawable(context, R.drawable.journey_defaultbadge_large);
                    }
                    break;
                case REFLECTION:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_weekly_reflection_large);
                    break;
                default:
                    drawable = ContextCompat.getDrawable(context, R.drawable.journey_static_messages_large);
            }
        }
        return drawable;
    }

    /**
     * A clicked card gets the read background whatever its type. Unread cards choose by type:
     * activity badges have their own background, and types outside the badge cases, including an
     * empty one, use the tip background.
     */
    public static Drawable getTimelineCardBackground(Context context, TimelineCard timelineCard) {
        Drawable drawable;
        if (timelineCard.isClicked()) {
            drawable = ContextCompat.getDrawable(context, R.drawable.journey_timeline_read_card_background);
        } else {
            if (StringUtil.isEmpty(timelineCard.getType())) {
                drawable = ContextCompat.getDrawable(context, R.drawable.journey_timeline_unread_tip_background);
            } else {
                switch (TimelineCardType.from(timelineCard.getType())) {
                    case WEIGHT_BADGE:
                    case FOOD_BADGE:
                    case SUGAR_MESSAGE:
                        drawable = ContextCompat.getDrawable(context, R.drawable.journey_timeline_unread_badge_background);
                        break;
                    case ACTIVITY_BADGE:
                        drawable = ContextCompat.getDrawable(context, R.drawable.journey_timeline_unread_activity_badge_background);
                        break;
                    default:
                        drawable = ContextCompat.getDrawable(context, R.drawable.journey_timeline_unread_tip_background);
                }
            }
        }

        return drawable;
    }

    /**
     * Uses the card's own title when it has one, otherwise a default chosen by type. A null type
     * gives the tip title, while an empty but non-null type still goes through
     * TimelineCardType.from. The result goes through Html.fromHtml, so markup in titles is
     * rendered and the inserted <br/> becomes a line break.
     */
    public static Spanned getTimelineCardTitle(Context context, TimelineCard timelineCard, boolean isListItem) {
        String title;
        if (StringUtil.isEmpty(timelineCard.getContent().getTitle())) {
            if (timelineCard.getType() != null) {
                switch (TimelineCardType.from(timelineCard.getType())) {
                    case WEIGHT_BADGE:
                    case ACTIVITY_BADGE:
                    case FOOD_BADGE:
                        title = context.getResources().getString(R.string.journey_you_earned_a_badge);
                        break;
                    case REFLECTION:
                        title = context.getResources().getString(R.string.journey_your_week);
                        break;
                    default:
                        title = context.getResources().getString(R.string.journey_today_tip);
                }
            } else {
                title = context.getResources().getString(R.string.journey_today_tip);
            }
        } else {
            title = timelineCard.getContent().getTitle();
            if (!StringUtil.isEmpty(timelineCard.getType()) &&
                    TimelineCardType.REFLECTION.equals(TimelineCardType.from(timelineCard.getType())) &&
                    !isListItem && title.contains(":")) {
                // A reflection title shown outside a list is broken onto two lines at the first
                // colon. Any later colons stay in the second line, and a title ending in ":" gets
                // an empty second line.
                String[] splitTitle = title.split(":", 2);
                // trim strips whitespace around the second part, so "Week 3: Great job" becomes
                // "Week 3:" and "Great job" on the next line.
                title = splitTitle[0] + ":<br/>" + splitTitle[1].trim();
            }
        }

        return Html.fromHtml(title);
    }

    /**
     * Picks the day's text color from four states: white inside the zone, gray2 for a
     * one-character date string, primary2 for the current device date, and gray3 for any other
     * date. A date that fails to parse leaves isNotCurrentDay false and is colored like today. An
     * empty date string counts as not today and gets gray3.
     */
    @ColorInt
    public static int getHealthyEatingDayTextColor(Context context, HealthyEatingTrackingDay healthyEatingTrackingDay) {
        int colorId;
        if (healthyEatingTrackingDay.isInHealthyEatingZone()) {
            colorId = ContextCompat.getColor(context, R.color.white);
        } else {
            boolean isNotCurrentDay = false;
            try {
                isNotCurrentDay = healthyEatingTrackingDay.getDate().length() <= 1 ||
                        !TimeUtil.getCurrentDeviceDate().equals(TimeUtil.format(Constants.CMX_LONG_DATE_FORMAT.parse(healthyEatingTrackingDay.getDate())));
            } catch (ParseException e) {
                Timber.e(e, e.getMessage());
            }
            if (healthyEatingTrackingDay.getDate().length() == 1) {
                colorId = ContextCompat.getColor(context, R.color.gray2);
            } else {
                colorId = !isNotCurrentDay ? ContextCompat.getColor(context, R.color.primary2) : ContextCompat.getColor(context, R.color.gray3);
            }
        }

        return colorId;
    }

    /**
     * Uses the same today test as the text color. The result is a filled circle inside the zone, a
     * hollow circle for today or an unparseable date, and no background otherwise, including
     * one-character and empty date strings.
     */
    public static Drawable getHealthyEatingDayTextBackground(Context context, HealthyEatingTrackingDay healthyEatingTrackingDay) {
        Drawable drawable;
        if (healthyEatingTrackingDay.isInHealthyEatingZone()) {
            drawable = ContextCompat.getDrawable(context, R.drawable.journey_blue_filled_circle);
        } else {
            boolean isNotCurrentDay = false;
            try {
                isNotCurrentDay = healthyEatingTrackingDay.getDate().length() <= 1 ||
                        !TimeUtil.getCurrentDeviceDate().equals(TimeUtil.format(Constants.CMX_LONG_DATE_FORMAT.parse(healthyEatingTrackingDay.getDate())));
            } catch (ParseException e) {
                Timber.e(e, e.getMessage());
            }
            drawable = !isNotCurrentDay ? ContextCompat.getDrawable(context, R.drawable.journey_blue_hollow_circle) : null;
        }
        return drawable;
    }

    /**
     * Splits a year-month-day string on '-' and subtracts one from the month, because Calendar
     * months start at 0. Returns the full month name in the default locale. Each of the first
     * three parts must be a plain integer, or Integer.valueOf throws.
     */
    @NonNull
    public static String getHealthyEatingCalendarMonthName(String healthyEatingDayDate) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        String[] dateArray = healthyEatingDayDate.split("-");
        calendar.set(Integer.valueOf(dateArray[0]), Integer.valueOf(dateArray[1]) - 1, Integer.valueOf(dateArray[2]));
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    /**
     * When dpt is present, appends a smart point range from three below to seven above it; for dpt
     * 30 the suffix is "  (27 - 37 ", the smart points string and ")". A null dpt is logged, and
     * only the base title and asterisk remain.
     */
    public static Spanned getHealthyEatingChartTitle(Context context, Integer dpt) {
        String smartPointText = "";
        if (dpt != null) {
            smartPointText = "  (" +
                    (dpt - 3) + " - " + (dpt + 7) + " " + context.getString(R.string.journey_smart_points) + ")";
        } else {
            Timber.e("dpt is null");
        }
        // "&#42;" is the HTML entity for an asterisk, which fromHtml turns into "*".
        return Html.fromHtml(context.getString(R.string.journey_days_in_healthy_eating_zone) + "&#42;" + smartPointText);
    }

    /**
     * Returns the user's classic locale for both Swiss regions and the classic country for every
     * other region.
     */
    public static String getCountryCode(User user) {
        String countryCode;
        switch (RegionUtil.getCurrentRegion()) {
            case SWITZERLAND_FRENCH:
            case SWITZERLAND_GERMAN:
                // Use the language for Switzerland region rather than country
                countryCode = user.getClassicLocale();
                break;
            default:
                countryCode = user.getClassicCountry();
        }

        return countryCode;
    }

    /**
     * Builds the header with the base text at 16 dip. When wpa is non-null and non-zero, a suffix
     * follows at 14 dip. The two spans meet at the base text's length and together cover the whole
     * string.
     */
    public static Spanned getNoCountHeader(Context context, Integer wpa) {
        String weeksInTargetString = context.getResources().getString(R.string.journey_weeks_in_target);
        String smartPointText = "";
        if (wpa != null && wpa != 0) {
            smartPointText = " (" + wpa + " " + context.getResources().getString(R.string.journey_weekly_smartpoints_target) + ")";
        }

        Spannable span = new SpannableString(weeksInTargetString + smartPointText);
        span.setSpan(new AbsoluteSizeSpan(16, true), 0, weeksInTargetString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!StringUtil.isEmpty(smartPointText)) {
            span.setSpan(new AbsoluteSizeSpan(14, true), weeksInTargetString.length(), weeksInTargetString.length() + smartPointText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * Turns a week-start date into "this week", "last week" or "N weeks ago", counted from the
     * most recent weigh-in day. It returns the input string unchanged when parsing fails or when
     * the week lies after the current one and the count is negative.
     */
    public static String getNoCountItemTitle(Context context, String startOfWeekDate, int weighInDayOfWeek) {
        String weekOfText = startOfWeekDate;
        try {
            Date date = Constants.CMX_LONG_DATE_FORMAT.parse(startOfWeekDate);

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            // Moves the current time to the weigh-in day of the current calendar week, keeping the
            // time of day.
            calendar.set(Calendar.DAY_OF_WEEK, weighInDayOfWeek);
            calendar.setFirstDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK));

            // if this week's weigh-in day is still in the future, step back one week
            // so the current week is the one that has already started
            if (calendar.getTime().after(new Date())) {
                calendar.add(Calendar.WEEK_OF_YEAR, -1);
            }

            long currentWeekStart = calendar.getTimeInMillis();
            calendar.setTime(date);
            // move back to the weigh-in day that starts the week holding this date
            calendar.add(Calendar.DAY_OF_YEAR, -((calendar.get(Calendar.DAY_OF_WEEK) - weighInDayOfWeek + 7) % 7));
            // Dividing by a week in milliseconds and rounding absorbs the time-of-day gap between
            // the two calendars and any daylight saving shift. Example: a gap of 13.6 days is
            // about 1.94 weeks and rounds to 2.
            long weeksAgo = Math.round((currentWeekStart - calendar.getTimeInMillis()) / (7 * 86400000.0));

            if (weeksAgo == 0) {
                weekOfText = context.getResources().getString(R.string.journey_this_week);
            } else if (weeksAgo == 1) {
                weekOfText = context.getResources().getString(R.string.journey_last_week);
            } else if (weeksAgo >= 2) {
                weekOfText = weeksAgo
                        + " " + context.getResources().getString(R.string.journey_weeks_ago);
            }
        } catch (ParseException e) {
            Timber.e(e, e.getMessage());
        }

        return weekOfText;
    }

    /**
     * Formats a week range from the start date to six days later, each shown as short weekday,
     * short month and day in the default locale, joined by " - ". A start date that fails to parse
     * gives an empty string.
     */
    public static String getNoCountItemBody(String startDate) {
        String bodyText;
        try {
            Date weekStartDate = Constants.CMX_LONG_DATE_FORMAT.parse(startDate);
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            calendar.setTime(weekStartDate);
            calendar.add(Calendar.DAY_OF_YEAR, 6);

            Date weekEndDate = calendar.getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, MMM d", Locale.getDefault());
            String weekStartString = simpleDateFormat.format(weekStartDate);
            String weekEndString = simpleDateFormat.format(weekEndDate);
            bodyText = weekStartString + " - " + weekEndString;
        } catch (ParseException e) {
            Timber.e(e, e.getMessage());
            bodyText = "";
        }

        return bodyText;
    }
}
