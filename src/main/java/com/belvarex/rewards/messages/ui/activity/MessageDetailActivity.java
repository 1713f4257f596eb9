/*
 * Shows one rewards journey message in full and, for reflection messages, a bar chart of the seven
 * days before the message's display date. onCreate injects the services and reads the message from
 * the launching intent or from saved state. It then builds the data-bound layout and either
 * fetches tracking days from the milestones service or redraws the chart from saved lists.
 * generateChartData fills three lists (labels, bar entries, colors) and the y-axis maximum, and
 * setUpChart draws them with the zone lines of the latest day. These fields are saved so a
 * recreated activity skips the request, and onStart marks the message clicked and viewed on the
 * timeline service.
 */
package com.belvarex.rewards.messages.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitZone;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.user.UserExtensionsKt;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.util.ContextExtensionsKt;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.FontUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.rewards.R;
import com.belvarex.rewards.common.RewardsSingleton;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.databinding.ActivityMessageDetailBinding;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;
import com.belvarex.rewards.messages.core.model.Message;
import com.belvarex.rewards.messages.core.model.MessageType;
import com.belvarex.rewards.messages.core.service.CoreMilestonesService;
import com.belvarex.rewards.messages.core.service.CoreTimelineService;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.rewards.messages.ui.adapter.WelcomeBackQuotesPagerAdapter;
import com.belvarex.rewards.messages.util.JourneyUtil;
import com.belvarex.weight.weightchart.ui.ChartXAxisValueFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class MessageDetailActivity extends BaseActivity {

    /**
     * Extra key under which start() passes the message; onCreate reads it only when there is no
     * saved state.
     */
    private static final String INTENT_MESSAGE = "intent_message";
    /**
     * Keys for the state written in onSaveInstanceState and read back in onCreate; each pairs with
     * one field below.
     */
    private static final String MESSAGE_KEY = "message_key";
    private static final String X_VALUES_KEY = "x_values_key";
    private static final String X_Y_VALUES_KEY = "x_y_values_key";
    private static final String BAR_COLORS_KEY = "bar_colors_key";
    private static final String LEFT_Y_AXIS_MAX_VALUE_KEY = "left_y_axis_max_value_key";
    private static final String LAST_HEALTHY_EATING_TRACKING_DAY_KEY =
            "last_healthy_eating_tracking_day_key";
    private static final String SHOULD_SHOW_CHART_KEY = "should_show_chart_key";

    /**
     * Extra key carrying the hashtag, with one leading '#' removed, in the topic intent sent by
     * openTipLink.
     */
    private static final String ARG_TOPIC_TAG = "arg_topic_tag";

    private static final String CMX_LONG_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Dash length of the zone lines in dp; setUpChart converts it and the gap below to pixels.
     */
    private static final float CHART_LINE_WIDTH = 3f;
    private static final float CHART_LINE_SPACE = 1f;
    /**
     * Points added to dptMin to place the middle zone line; the freestyle value replaces it when
     * the user has freestyle active. With dptMin 20 the middle line is 23, or 30 under freestyle.
     */
    private static final int DPT_ZONE_INTERVAL = 3;
    private static final int FREESTYLE_DPT_ZONE_INTERVAL = 10;
    /**
     * Headroom added above leftYAxisMaxValue when setting the left axis maximum.
     */
    private static final float AXIS_SPACE_TC = 5f;

    private ActivityMessageDetailBinding binding;
    private ProgressDialog progressDialog;
    private User user;
    private Message message;
    /**
     * Formats and parses the "yyyy-MM-dd" dates sent to and read back from the milestones service;
     * it uses Locale.US so the digits match the service's, and one instance is shared by the
     * request and the chart loop.
     */
    SimpleDateFormat cmxLongDateFormat = new SimpleDateFormat(CMX_LONG_DATE_FORMAT,
            Locale.US);

    /**
     * xValues, xyEntryValues and barColors grow together, one element per bar, so equal indexes
     * describe the same bar; padding bars and days without data get entries of value 0.
     */
    private ArrayList<String> xValues;
    private ArrayList<BarEntry> xyEntryValues;
    private ArrayList<Integer> barColors;
    /**
     * Starts at the latest day's dptMax and is raised to any larger dptMax or pointsUsed of a
     * matched day.
     */
    private int leftYAxisMaxValue;
    /**
     * Last day of the response; its zone bounds place the limit lines, and a null value after
     * recreation means no chart data was built yet.
     */
    private HealthyEatingTrackingDay lastHealthyEatingTrackingDay;
    /**
     * True once any matched day has pointsUsed above zero; saved with the chart data so a restored
     * screen shows or hides the chart as before.
     */
    private boolean shouldShowChart;

    /**
     * Set by MessageDetailActivity_MembersInjector when onCreate calls inject, so they are null
     * before that call.
     */
    @Inject UserManager userManager;
    @Inject CoreTimelineService coreTimelineService;
    @Inject CoreMilestonesService coreMilestonesService;

    /**
     * Colors and fonts resolved once in onCreate and reused by every chart and limit line.
     */
    private int whiteColor;
    private int chartLimitBackgroundColor;
    private int healthyEatingZoneColor;
    private int notHealthyEatingZoneColor;

    private Typeface fontMedium;
    private Typeface fontBold;

    private JourneyAnalytics journeyAnalytics;

    /**
     * Launch entry point; the message travels as a Parcelable intent extra.
     */
    public static void start(Activity activity, Message message) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(INTENT_MESSAGE, message);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because userManager is read a few lines below.
        getRewardsComponent().inject(this);

        whiteColor = ContextCompat.getColor(this, R.color.ww500);
        chartLimitBackgroundColor =
                ContextCompat.getColor(this, R.color.journey_bar_chart_limit_background);
        healthyEatingZoneColor = ContextCompat.getColor(this, R.color.ww120);
        notHealthyEatingZoneColor = ContextCompat.getColor(this, R.color.ww530);
        fontMedium = FontUtil.getTypeface(this, getString(R.string.font_medium));
        fontBold = FontUtil.getTypeface(this, getString(R.string.font_bold));

        // Wraps the analytics object for the link and share events tracked by openTipLink and
        // shareToConnect.
        journeyAnalytics = new JourneyAnalytics(analytics);

        // Blocks until the user is returned; a null user skips the chart and only reveals the
        // detail layout.
        user = userManager.getUser().blockingGet();

        // A saved message takes precedence over the intent extra because it carries the clicked
        // and viewed flags set by updateCardMetadata.
        if (savedInstanceState == null) {
            message = getIntent().getParcelableExtra(INTENT_MESSAGE);
        } else {
            message = savedInstanceState.getParcelable(MESSAGE_KEY);
        }

        // setupUi must run after message is set, since it binds the message and reads its type for
        // the quotes layout.
        setupUi();

        // Only reflection messages with a known user get the weekly chart; every other path here
        // just makes the detail layout visible.
        if (user != null && !StringUtil.isEmpty(message.type())) {
            if (MessageType.REFLECTION.toString().equals(message.type())) {
                // Fresh empty lists are needed because generateChartData only appends to them.
                if (savedInstanceState == null) {
                    xValues = new ArrayList<>();
                    xyEntryValues = new ArrayList<>();
                    barColors = new ArrayList<>();
                    getWeeklyChart(this.message);
                } else {
                    xValues = savedInstanceState.getStringArrayList(X_VALUES_KEY);
                    xyEntryValues = savedInstanceState.getParcelableArrayList(X_Y_VALUES_KEY);
                    barColors = savedInstanceState.getIntegerArrayList(BAR_COLORS_KEY);
                    leftYAxisMaxValue = savedInstanceState.getInt(LEFT_Y_AXIS_MAX_VALUE_KEY);
                    lastHealthyEatingTrackingDay = savedInstanceState.getParcelable(
                            LAST_HEALTHY_EATING_TRACKING_DAY_KEY);
                    shouldShowChart = savedInstanceState.getBoolean(SHOULD_SHOW_CHART_KEY, false);
                    // lastHealthyEatingTrackingDay is only set once chart data was generated, so a
                    // recreation before the response arrived fetches the chart data again.
                    if (lastHealthyEatingTrackingDay == null) {
                        xValues = new ArrayList<>();
                        xyEntryValues = new ArrayList<>();
                        barColors = new ArrayList<>();
                        getWeeklyChart(this.message);
                        return;
                    }
                    // Restored data is drawn without a request; the chart is shown only when bars
                    // exist and some day had points used.
                    setUpChart(lastHealthyEatingTrackingDay);
                    binding.setShouldShowChart(
                            xyEntryValues != null && !xyEntryValues.isEmpty() && shouldShowChart);
                    binding.detailLayout.setVisibility(View.VISIBLE);
                    binding.executePendingBindings();
                }
            } else {
                binding.detailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.detailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override protected void onStart() {
        // Runs on every start, but once the message field holds both flags no further request is
        // sent.
        updateCardMetadata();
        super.onStart();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Saves the message with its updated flags and all chart inputs, so onCreate can redraw
        // without calling the service again.
        super.onSaveInstanceState(outState);
        outState.putParcelable(MESSAGE_KEY, message);
        outState.putStringArrayList(X_VALUES_KEY, xValues);
        outState.putParcelableArrayList(X_Y_VALUES_KEY, xyEntryValues);
        outState.putIntegerArrayList(BAR_COLORS_KEY, barColors);
        outState.putInt(LEFT_Y_AXIS_MAX_VALUE_KEY, leftYAxisMaxValue);
        outState.putParcelable(LAST_HEALTHY_EATING_TRACKING_DAY_KEY, lastHealthyEatingTrackingDay);
        outState.putBoolean(SHOULD_SHOW_CHART_KEY, shouldShowChart);
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // Dismissing here keeps a dialog shown by getWeeklyChart from staying open after the
        // activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setupUi() {
        // Inflates and binds the layout; every other method uses binding, so this must run before
        // any of them.
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_message_detail);
        // Not cancelable, so the user waits until the weekly chart request succeeds or fails.
        progressDialog = new ProgressDialog(this, R.style.Theme_ProgressDialog);
        progressDialog.setCancelable(false);
        setStatusBar();
        binding.setMessage(message);
        setupQuotesLayout();
    }

    private void setupQuotesLayout() {
        // Quotes appear only for welcome-back messages with at least one quote; otherwise the
        // pager is left unset.
        if (MessageType.WELCOME_BACK.toString().equals(message.type()) &&
                message.content().quoteList() != null &&
                !message.content().quoteList().isEmpty()) {

            binding.viewPagerIndicatorTabLayout.setupWithViewPager(binding.quotesViewPager);
            binding.quotesViewPager.setAdapter(
                    new WelcomeBackQuotesPagerAdapter(
                            message.content().quoteList()));

            // Waits for a layout pass so detailLayout has a measured height, then gives
            // quotesLayout that height and reveals it with the tips button.
            binding.detailLayout.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override public void onGlobalLayout() {
                            binding.detailContainer.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            LinearLayout.LayoutParams detailLayoutParams =
                                    (LinearLayout.LayoutParams) binding.detailLayout.getLayoutParams();
                            detailLayoutParams.height = binding.detailLayout.getHeight();
                            binding.quotesLayout.setLayoutParams(detailLayoutParams);
                            binding.tipsButton.setVisibility(View.VISIBLE);
                            binding.quotesLayout.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void getWeeklyChart(Message message) {
        // Shown before parsing, and each exit below (result, error or parse failure) dismisses it.
        progressDialog.show();
        try {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
            // The trailing 'Z' is matched as literal text, so the format's time zone is set to UTC
            // for the timestamp to be read in UTC.
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // A parse failure skips the request and goes to the catch block, which reveals the
            // layout and dismisses the dialog.
            Date responseDate = simpleDateFormat.parse(message.displayDateTime());

            // The window ends at midnight of the day before the display date and starts six days
            // earlier, seven days in all: shown on day D it covers D-7 through D-1.
            calendar.setTime(responseDate);
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            final Date endDate = calendar.getTime();

            calendar.add(Calendar.DAY_OF_YEAR, -6);

            final Date startDate = calendar.getTime();

            // Dates go out as yyyy-MM-dd for the current user; results are handled on the main
            // thread because they touch the binding.
            coreMilestonesService.getHealthyEatingTracking(user.getUuid().toString(),
                    cmxLongDateFormat.format(startDate),
                    cmxLongDateFormat.format(endDate))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<HealthyEatingTrackingDay>>() {
                        @Override public void onCompleted() {
                            // Unused call
                        }

                        @Override public void onError(Throwable e) {
                            Timber.e(e);
                            binding.detailLayout.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                        }

                        @Override public void onNext(List<HealthyEatingTrackingDay> response) {
                            Timber.d("Response: " + response.toString());
                            // An empty list hides the chart; generateChartData can still hide it
                            // later when no day had points used.
                            binding.setShouldShowChart(!response.isEmpty());
                            if (!response.isEmpty()) {
                                generateChartData(response, endDate, startDate);
                                // Chart data must be generated first, because setUpChart reads the
                                // filled lists and the axis maximum; the last day's zone bounds
                                // feed the limit lines.
                                setUpChart(response.get(response.size() - 1));
                            }
                            binding.detailLayout.setVisibility(View.VISIBLE);
                            binding.executePendingBindings();
                            dismissProgressDialog();
                        }
                    });
        } catch (ParseException e) {
            Timber.e(e);
            binding.detailLayout.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
    }

    private void dismissProgressDialog() {
        // Dismisses only while showing and while ContextUtil reports the activity as valid, since
        // the response can arrive after the activity has finished.
        if (progressDialog.isShowing() && ContextUtil.isContextValid(this)) {
            progressDialog.dismiss();
        }
    }

    private void setUpChart(HealthyEatingTrackingDay healthyEatingTrackingDay) {
        // Dash and gap lengths are converted from dp to pixels.
        float highLowLineWidth = Utils.convertDpToPixel(CHART_LINE_WIDTH);
        float highLowLineSpace = Utils.convertDpToPixel(CHART_LINE_SPACE);

        // The legend is relative to the middle line: with dptMin 20, dptMax 30 and no freestyle,
        // middle is 23 and the legend reads -3 and +7; with freestyle, middle is 30 and it reads
        // -10 and +0.
        int lowerValue = healthyEatingTrackingDay.dptMin();
        int middleValue = healthyEatingTrackingDay.dptMin() + DPT_ZONE_INTERVAL;
        if (user != null && UserExtensionsKt.isFreestyleActive(user)) {
            middleValue = healthyEatingTrackingDay.dptMin() + FREESTYLE_DPT_ZONE_INTERVAL;
        }
        int higherValue = healthyEatingTrackingDay.dptMax();

        String upperValueString = "+" + String.valueOf(higherValue - middleValue);
        String lowerValueString = String.valueOf(lowerValue - middleValue);

        binding.legendTextView.setText(
                getString(R.string.journey_your_healthy_eating_zone, lowerValueString,
                        upperValueString));

        setUpChartRelatedProperties();

        YAxis leftAxis = binding.barChart.getAxisLeft();
        // Clears lines from an earlier draw so a second call does not stack them.
        leftAxis.removeAllLimitLines();

        LimitLine ll1 =
                createLine(higherValue, String.valueOf(higherValue), highLowLineWidth,
                        highLowLineSpace, whiteColor, false);
        LimitLine ll2 = createLine(middleValue, "", highLowLineWidth, highLowLineSpace,
                whiteColor, false);
        LimitLine ll3 =
                createLine(lowerValue, String.valueOf(lowerValue), highLowLineWidth,
                        highLowLineSpace, whiteColor, true);

        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll3);
        // Only the upper and lower lines are added, and the shaded zone spans between their
        // limits, dptMax down to dptMin.
        leftAxis.addLimitZone(
                new LimitZone(ll1.getLimit(), ll3.getLimit(), chartLimitBackgroundColor));
        // Puts the top AXIS_SPACE_TC above the largest value, so with leftYAxisMaxValue 30 the
        // axis ends at 35; no extra space is added below.
        leftAxis.setAxisMaximum(leftYAxisMaxValue + AXIS_SPACE_TC);
        leftAxis.setSpaceBottom(0.0f);

        // Built from the lists generateChartData filled or onCreate restored, with one color per
        // entry in order.
        BarDataSet dataSet = new BarDataSet(xyEntryValues, "");
        dataSet.setLabel(null);
        dataSet.setDrawValues(false);
        dataSet.setColors(barColors);

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(dataSet);

        BarData data = new BarData(barDataSets);
        data.setValueTextSize(14f);
        data.setValueTextColor(whiteColor);
        data.setValueTypeface(fontBold);
        data.setBarWidth(0.33f);
        binding.barChart.setExtraTopOffset(18f);
        binding.barChart.setExtraBottomOffset(16f);
        binding.barChart.setData(data);
        binding.barChart.animateY(1400);

        // Hide the description text
        binding.barChart.getDescription().setEnabled(false);
        binding.barChart.setDescription(null);
    }

    /**
     * Builds one dashed limit line at value in the given color; the lower line puts its label
     * below right and the others above right, so the min and max labels sit outside the zone.
     */
    private LimitLine createLine(int value, String label, float lineWidth, float lineSpace,
            int color, boolean isLowerValue) {

        LimitLine line = new LimitLine(value, label);
        line.setLineWidth(1f);
        line.setTextSize(12f);
        line.setXOffset(14f);

        // Only labelled lines get a vertical label offset
        if (!label.isEmpty()) {
            line.setYOffset(2f);
        }
        // Phase 0 starts the dash pattern at the line's start.
        line.enableDashedLine(lineWidth, lineSpace, 0);
        LimitLine.LimitLabelPosition position = isLowerValue ?
                LimitLine.LimitLabelPosition.RIGHT_BOTTOM : LimitLine.LimitLabelPosition.RIGHT_TOP;
        line.setLabelPosition(position);
        line.setTextColor(color);
        line.setLineColor(color);
        line.setTypeface(fontMedium);
        return line;
    }

    /**
     * Fixed chart setup: no legend, zoom, drag or scaling, both y axes hidden, and x labels
     * formatted from xValues.
     */
    private void setUpChartRelatedProperties() {
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setRoundedBarRadius(3f);

        binding.barChart.setHardwareAccelerationEnabled(
                getResources().getBoolean(R.bool.hardware_acceleration_enabled));

        binding.barChart.getLegend().setEnabled(false);

        binding.barChart.setDoubleTapToZoomEnabled(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setDragEnabled(false);
        binding.barChart.setScaleEnabled(false);
        binding.barChart.setDrawValueAboveBar(false);
        binding.barChart.setPinchZoom(false);
        binding.barChart.setMinOffset(0f);

        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(whiteColor);
        xAxis.setTextSize(14f);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(9);
        xAxis.setValueFormatter(new ChartXAxisValueFormatter(xValues));
        xAxis.setTypeface(fontBold);

        binding.barChart.getAxisLeft().setEnabled(false);
        binding.barChart.getAxisRight().setEnabled(false);
    }

    /**
     * Fills the three bar lists for the days from startDate to endDate, walking the days and the
     * response in step; the response must be in date order, since a single index advances through
     * it.
     */
    private void generateChartData(List<HealthyEatingTrackingDay> response, Date endDate,
            Date startDate) {
        // The axis maximum and zone bounds start from the last returned day; shouldShowChart is
        // reset because only this pass decides it.
        lastHealthyEatingTrackingDay = response.get(response.size() - 1);
        leftYAxisMaxValue = lastHealthyEatingTrackingDay.dptMax();
        shouldShowChart = false;

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        // Two empty bars pad the start of the week
        xValues.add("");
        xValues.add("");
        // The padding bars take x 0 and 1, so the first real day is at x 2.
        xyEntryValues.add(new BarEntry(0, 0f));
        xyEntryValues.add(new BarEntry(1, 0f));
        barColors.add(0x000000);
        barColors.add(0x000000);

        int index = 0;
        int counter = 2;
        // One pass per day, with startDate moved forward a day each pass, so the window from
        // getWeeklyChart gives seven passes.
        while (endDate.compareTo(startDate) >= 0) {
            try {
                HealthyEatingTrackingDay compare = null;
                Date compareDate = null;
                // Once the response is used up, compare stays null and the remaining days get
                // empty bars.
                if (index != response.size()) {
                    compare = response.get(index);
                }
                if (compare != null) {
                    compareDate = cmxLongDateFormat.parse(compare.date());
                }
                // Days without tracking data get an empty bar
                if (compareDate == null || startDate.before(compareDate)) {
                    // A response date after the current day means the current day has no data; the
                    // day and x advance but index does not, so the same response day is checked
                    // again next pass.
                    calendar.setTime(startDate);
                    // The label is the first letter of the short weekday name, in upper case.
                    String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                            Locale.getDefault()).toUpperCase(Locale.getDefault()).substring(0, 1);
                    xValues.add(dayOfWeek);
                    BarEntry emptyEntry = new BarEntry(counter, 0f);
                    xyEntryValues.add(emptyEntry);
                    barColors.add(0x000000);

                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    startDate = calendar.getTime();

                    counter++;
                    continue;
                }

                // A response day not after the current day is taken as that day's data, and the
                // label comes from the response date.
                calendar.setTime(compareDate);

                // Raises the axis maximum to the largest dptMax or pointsUsed seen.
                if (response.get(index).dptMax() > leftYAxisMaxValue) {
                    leftYAxisMaxValue = response.get(index).dptMax();
                }
                if (response.get(index).pointsUsed() > leftYAxisMaxValue) {
                    leftYAxisMaxValue = response.get(index).pointsUsed();
                }
                // Once true it stays true for the rest of the pass.
                if (!shouldShowChart) {
                    shouldShowChart = response.get(index).pointsUsed() > 0;
                }

                String dayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                        Locale.getDefault()).toUpperCase(Locale.getDefault()).substring(0, 1);
                xValues.add(dayOfWeek);
                BarEntry entry = new BarEntry(counter, response.get(index).pointsUsed());
                xyEntryValues.add(entry);

                // The bar color shows whether the day was in the healthy eating zone.
                int barColor = response.get(index).inHealthyEatingZone() ? healthyEatingZoneColor
                        : notHealthyEatingZoneColor;
                barColors.add(barColor);
            } catch (ParseException e) {
                Timber.e(e);
            }
            // Advances from startDate rather than compareDate, then moves to the next response day
            // and x position.
            calendar.setTime(startDate);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            startDate = calendar.getTime();
            index++;
            counter++;
        }

        // The padding always leaves at least two entries, so this hides the chart whenever no day
        // had points used; otherwise two trailing empty bars at counter and counter+1 balance the
        // start, for example x 9 and 10 after seven days.
        if (!shouldShowChart && xyEntryValues.size() > 1) {
            binding.setShouldShowChart(false);
        } else {
            xValues.add("");
            xValues.add("");
            xyEntryValues.add(new BarEntry(counter, 0f));
            xyEntryValues.add(new BarEntry(counter + 1, 0f));
            barColors.add(0x000000);
            barColors.add(0x000000);
        }
    }

    /**
     * Tracks the page only when a message is present, with its type and name.
     */
    @Override protected void trackPageName(AbstractAnalytics analytics) {
        if (message != null) {
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("ww.journey_message_type", message.type());
            dataMap.put("ww.journey_message_name", message.name());
            analytics.trackPageName("journey:message_view", dataMap);
        }
    }

    private void setStatusBar() {
        setSupportActionBar(binding.toolbar);
        Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_up_arrow_ww100);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrowDrawable);
    }

    /**
     * Sets clicked and viewed on the local message and, only if either changed, sends that one
     * message to the timeline service; an error is only logged, and the field keeps the new flags
     * either way.
     */
    private void updateCardMetadata() {
        if (message != null) {
            boolean updateCard = false;
            if (!message.clicked()) {
                message = message.withClicked(true);
                updateCard = true;
            }
            if (!message.viewed()) {
                message = message.withViewed(true);
                updateCard = true;
            }
            if (updateCard) {
                List<Message> updatedMessages = new ArrayList<>();
                updatedMessages.add(message);
                coreTimelineService.updateMultiCardMetadata(user.getUuid().toString(),
                        updatedMessages)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<ResponseBody>() {
                            @Override public void onCompleted() {/* Unused call */}

                            @Override public void onError(Throwable e) {
                                Timber.e(e);
                            }

                            @Override public void onNext(ResponseBody responseBody) {
                                /* Unused call */
                            }
                        });
            }
        }
    }

    /**
     * Called from the layout; welcome-back messages open the topic screen for the message's
     * hashtag, and others open its link in a web view without header and footer.
     */
    public void openTipLink(View linkView) {
        journeyAnalytics.trackLinkOpening(message.name(), message.type());
        if (MessageType.WELCOME_BACK.toString().equals(message.type())) {
            Intent intent = new Intent("com.belvarex.mobile.ACTION_TOPIC_HASHTAG");
            String hashtagText = "";
            if (message.content().hashtag() != null) {
                hashtagText = message.content().hashtag();
            }
            // Removes one leading '#', so '#walking' is sent as 'walking'; a null hashtag sends an
            // empty tag.
            if (hashtagText.startsWith("#")) {
                hashtagText = hashtagText.substring(1);
            }
            intent.putExtra(ARG_TOPIC_TAG, hashtagText);
            // When no activity handles the action, the error is only logged.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Timber.e(e);
            }
        } else {
            CustomWebViewActivity.startWithNoHeaderAndFooter(this,
                    message.content().linkText(),
                    message.content().linkUrl(),
                    true,
                    null);
        }
    }

    /**
     * Starts the share intent only after the badge image was written, since the intent carries
     * only the badge name and type.
     */
    public void shareToConnect(View shareView) {
        journeyAnalytics.trackShareToConnect(message.name(), message.type());

        Intent intent = new Intent("com.belvarex.mobile.ACTION_SHARE_BADGE");
        intent.putExtra("arg_badge_name", message.name());
        intent.putExtra("arg_badge_type", message.type());
        if (saveBadgeImage(message.name())) {
            startActivity(intent);
        }
    }

    /**
     * Writes the badge drawable for badgeTitle as a PNG named badgeTitle in the app's files
     * directory; it returns true only when a bitmap was found and compressed without an
     * IOException.
     */
    private boolean saveBadgeImage(String badgeTitle) {
        boolean success = false;

        // Resolves the drawable by the name JourneyUtil derives from the title; getIdentifier
        // returns 0 for an unknown name.
        int badgeDrawableId = this.getResources()
                .getIdentifier(JourneyUtil.Companion.getBadgeDrawableName(badgeTitle),
                        "drawable", this.getPackageName());
        Bitmap badgeBitmap = ContextExtensionsKt.getBitmap(this, badgeDrawableId);

        File file = new File(getFilesDir(), badgeTitle);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            if (badgeBitmap != null) {
                // Quality 100 has no effect on lossless PNG output.
                badgeBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                success = true;
            } else {
                Timber.e("badgeBitmap was null");
            }
            fos.close();
        } catch (IOException e) {
            Timber.e(e);
        }

        return success;
    }

    /**
     * Scrolls the content toward the y position of the quotes layout's bottom edge, limited by the
     * scroll view's range.
     */
    public void scrollToQuoteView(View view) {
        binding.nestedScrollView.smoothScrollTo(0, binding.quotesLayout.getBottom());
    }

    /**
     * Component from the shared RewardsSingleton that supplies this activity's injected fields.
     */
    private RewardsComponent getRewardsComponent() {
        return RewardsSingleton.Companion.getInstance().getComponent(this);
    }
}
