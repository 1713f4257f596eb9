/*
 * Shows one timeline card in detail. For reflection cards of a user who is not using the
 * simply-filling technique, it also loads the seven days before the card's display date and draws
 * them as a bar chart. onCreate takes the card from the intent or the saved state, and
 * getWeeklyChart requests the days. generateChartData turns the days into the parallel xValues,
 * xyEntryValues and barColors lists plus an axis maximum, and setUpChart draws from those fields,
 * so it must run after them. The chart fields are saved so a recreated activity can redraw without
 * a new request.
 */
package com.belvarex.journey.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.LimitZone;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.plattysoft.leonids.ParticleSystem;
import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.activity.CustomWebViewActivity;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.core.model.TimelineCard;
import com.belvarex.journey.core.model.TimelineCardType;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreTimelineService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.databinding.ActivityTimelineCardDetailBinding;
import com.belvarex.journey.ui.chart.JourneyChartXAxisValueFormatter;

import java.text.ParseException;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class TimelineCardDetailActivity extends BaseActivity {

    /**
     * Intent extra key used by start; the saved-state copy of the card is stored under
     * TIMELINE_CARD_KEY instead.
     */
    private static final String TIMELINE_CARD = "timeline_card";

    private static final String TIMELINE_CARD_KEY = "timeline_card_key";

    private static final String X_VALUES_KEY = "x_values_key";

    private static final String X_Y_VALUES_KEY = "x_y_values_key";

    private static final String BAR_COLORS_KEY = "bar_colors_key";

    private static final String LEFT_Y_AXIS_MAX_VALUE_KEY = "left_y_axis_max_value_key";

    private static final String LAST_HEALTHY_EATING_TRACKING_DAY_KEY
            = "last_healthy_eating_tracking_day_key";

    private static final String SHOULD_SHOW_CHART_KEY = "should_show_chart_key";

    private ActivityTimelineCardDetailBinding binding;

    private ProgressDialog progressDialog;

    /**
     * May be null; a null user skips the chart and shows only the card details.
     */
    @Nullable
    @Inject
    User user;

    @Inject
    CoreTimelineService coreTimelineService;

    @Inject
    CoreMilestonesService coreMilestonesService;

    private TimelineCard timelineCard;

    /**
     * One weekday initial per bar, read by the x-axis formatter; it is appended together with
     * xyEntryValues and barColors, so the three lists keep the same length.
     */
    private ArrayList<String> xValues;

    /**
     * Bar entries holding an x position and the points used; padding bars and days without data
     * have a height of 0.
     */
    private ArrayList<BarEntry> xyEntryValues;

    /**
     * Color per bar; 0 is a fully transparent ARGB value, which hides padding bars and days
     * without data.
     */
    private ArrayList<Integer> barColors;

    /**
     * Largest dptMax or pointsUsed among the fetched days; setUpChart sets the axis top to this
     * value plus 5, and hides the middle limit label when it is above 85.
     */
    private int leftYAxisMaxValue;

    /**
     * Last day of the response; its dptMin and dptMax place the limit lines, and it is saved so a
     * recreated activity can redraw.
     */
    private HealthyEatingTrackingDay lastHealthyEatingTrackingDay;

    /**
     * Becomes true once any fetched day has more than zero points used.
     */
    private boolean shouldShowChart;

    /**
     * Passes the card as a parcelable extra, which onCreate reads back when there is no saved
     * state.
     */
    public static void start(Activity originActivity, TimelineCard timelineCard) {
        Intent intent = new Intent(originActivity, TimelineCardDetailActivity.class);
        intent.putExtra(TIMELINE_CARD, timelineCard);
        originActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the services and the user are read below.
        getJourneyComponent().inject(this);

        if (null == savedInstanceState) {
            timelineCard = getIntent().getParcelableExtra(TIMELINE_CARD);
        } else {
            timelineCard = savedInstanceState.getParcelable(TIMELINE_CARD_KEY);
        }

        // setupUi creates the binding and the progress dialog that both branches below depend on.
        setupUi();

        // Only reflection cards get a chart, and only for a non-null user who is not using the
        // simply-filling technique; every other case just reveals the detail layout.
        if (user == null
                || user.isUsingSimplyFillingTechnique()
                || StringUtil.isEmpty(timelineCard.getType())
                || !TimelineCardType.REFLECTION.toString().equals(timelineCard.getType())) {

            binding.detailRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            if (null == savedInstanceState) {
                // On a fresh start the lists begin empty, generateChartData appends to them, and
                // then the request is sent.
                xValues = new ArrayList<>();
                xyEntryValues = new ArrayList<>();
                barColors = new ArrayList<>();
                getWeeklyChart(timelineCard);
            } else {
                // When the activity is recreated, the chart data comes back from the bundle, so no
                // request is needed.
                xValues = savedInstanceState.getStringArrayList(X_VALUES_KEY);
                xyEntryValues = savedInstanceState.getParcelableArrayList(X_Y_VALUES_KEY);
                barColors = savedInstanceState.getIntegerArrayList(BAR_COLORS_KEY);

                // Empty lists mean no chart data was kept, so the days are requested again.
                if (xyEntryValues.isEmpty()) {
                    // The restored empty lists are reused, so generateChartData appends to them.
                    getWeeklyChart(timelineCard);
                    // Returning skips the restore steps below, because the fetch callback sets all
                    // of that state itself.
                    return;
                }

                leftYAxisMaxValue = savedInstanceState.getInt(LEFT_Y_AXIS_MAX_VALUE_KEY);
                lastHealthyEatingTrackingDay = savedInstanceState.getParcelable(
                        LAST_HEALTHY_EATING_TRACKING_DAY_KEY);
                shouldShowChart = savedInstanceState.getBoolean(SHOULD_SHOW_CHART_KEY, false);

                // This day is only set once data has arrived, so null means there is nothing to
                // place limit lines from.
                if (lastHealthyEatingTrackingDay != null) {
                    setUpChart(lastHealthyEatingTrackingDay);
                }

                // The chart shows only when there are bars and at least one day had points used.
                binding.setShouldShowChart(!xyEntryValues.isEmpty() && shouldShowChart);
                binding.detailRelativeLayout.setVisibility(View.VISIBLE);
                binding.executePendingBindings();
            }
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start; after the first run both flags are already true, so no request is
        // sent.
        updateCardMetadata();
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs each time the window gains focus, so returning to this activity can replay the
        // confetti.
        if (hasFocus && timelineCard != null
                && !StringUtil.isEmpty(timelineCard.getType())
                && TimelineCardType.WEIGHT_BADGE.toString().equals(timelineCard.getType())) {

            // Only names containing "badge.goalrule", in any letter case, get confetti; other
            // weight badges are just logged.
            if (timelineCard.getName().toLowerCase().contains("badge.goalrule")) {
                showConfettiAnimation();
            } else {
                Timber.d("Regular badge");
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(TIMELINE_CARD_KEY, timelineCard);
        // On the path without a chart these lists are still null; they are stored as null and are
        // only read back on the chart path.
        outState.putStringArrayList(X_VALUES_KEY, xValues);
        outState.putParcelableArrayList(X_Y_VALUES_KEY, xyEntryValues);
        outState.putIntegerArrayList(BAR_COLORS_KEY, barColors);
        outState.putInt(LEFT_Y_AXIS_MAX_VALUE_KEY, leftYAxisMaxValue);
        outState.putParcelable(LAST_HEALTHY_EATING_TRACKING_DAY_KEY, lastHealthyEatingTrackingDay);
        outState.putBoolean(SHOULD_SHOW_CHART_KEY, shouldShowChart);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Closes a dialog that is still showing because a request was pending when the activity
        // was destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void setupUi() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timeline_card_detail);

        progressDialog = new ProgressDialog(this, R.style.Theme_ProgressDialog);
        // Not cancelable, so the user cannot dismiss it while the weekly request runs;
        // dismissProgressDialog closes it.
        progressDialog.setCancelable(false);

        setStatusBar();

        binding.setTimelineCard(timelineCard);
    }

    /**
     * Builds a seven-day window ending the day before the card's display date, fetches tracking
     * days for it, and fills and draws the chart; every path reveals the details and closes the
     * dialog.
     */
    private void getWeeklyChart(TimelineCard timelineCard) {
        progressDialog.show();

        try {
            final Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale
                    .getDefault());

            Date displayDate = Constants.VERY_LONG_SIMPLE_DATE_FORMAT.parse(timelineCard
                    .getDisplayDateTime());
            calendar.setTime(displayDate);
            // For example, a card displayed on a Thursday at 14:30 gives an endDate of Wednesday
            // 00:00:00.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            final Date endDate = calendar.getTime();

            // Six more days back gives the previous Thursday 00:00:00, so the window holds seven
            // days including endDate.
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            final Date startDate = calendar.getTime();

            // Both bounds are sent in CMX_LONG_DATE_FORMAT; the callback runs later, which is why
            // endDate and startDate are final.
            coreMilestonesService.getHealthyEatingTracking(Constants.CMX_LONG_DATE_FORMAT.format
                    (startDate), Constants.CMX_LONG_DATE_FORMAT.format(endDate)).enqueue(new
                    Callback<List<HealthyEatingTrackingDay>>() {
                @Override
                public void onResponse(Call<List<HealthyEatingTrackingDay>> call,
                                       retrofit2.Response<List<HealthyEatingTrackingDay>>
                                               response) {
                    if (response.isSuccessful()) {
                        List<HealthyEatingTrackingDay> healthyEatingTrackingDays
                                = response.body();
                        timber.log.Timber.d("Response: " + healthyEatingTrackingDays.toString());

                        // This is set before generateChartData, which may set it back to false
                        // when no day has points used.
                        binding.setShouldShowChart(!healthyEatingTrackingDays.isEmpty());

                        if (!healthyEatingTrackingDays.isEmpty()) {
                            generateChartData(healthyEatingTrackingDays, endDate, startDate);
                            // The last element places the limit lines; generateChartData has
                            // already filled the fields that setUpChart reads.
                            setUpChart(healthyEatingTrackingDays
                                    .get(healthyEatingTrackingDays.size() - 1));
                        }
                    } else {
                        timber.log.Timber.e("Response code: " + response.code() + " - "
                                + response.message());
                    }
                    // Reached for both successful and error responses, so the details always
                    // appear and the dialog always closes.
                    binding.detailRelativeLayout.setVisibility(View.VISIBLE);
                    binding.executePendingBindings();
                    dismissProgressDialog();
                }

                @Override
                public void onFailure(Call<List<HealthyEatingTrackingDay>> call, Throwable t) {
                    Timber.e(t, t.getMessage());
                    // On a network failure the details are shown without a chart.
                    binding.detailRelativeLayout.setVisibility(View.VISIBLE);
                    dismissProgressDialog();
                }
            });
        } catch (ParseException e) {
            // An unparseable display date sends no request; the details are shown without a chart.
            Timber.e(e, e.getMessage());
            binding.detailRelativeLayout.setVisibility(View.VISIBLE);
            dismissProgressDialog();
        }
    }

    private void dismissProgressDialog() {
        // Callbacks can arrive after the activity is gone, so the dialog is only touched while it
        // is showing and ContextUtil reports this context as valid.
        if (progressDialog.isShowing() && ContextUtil.isContextValid(this)) {
            progressDialog.dismiss();
        }
    }

    /**
     * Configures a static bar chart, five limit lines and a shaded band from the given day's
     * dptMin and dptMax, then binds the bars and colors held in the fields.
     */
    private void setUpChart(HealthyEatingTrackingDay healthyEatingTrackingDay) {
        int leftYAxisMinLimitLineVal = healthyEatingTrackingDay.getDptMin();
        // The middle line sits 3 above dptMin; for example, dptMin 20 and dptMax 30 give lines at
        // 20, 23 and 30.
        int leftYAxisMiddleLimitLineVal = healthyEatingTrackingDay.getDptMin() + 3;
        int leftYAxisMaxLimitLineVal = healthyEatingTrackingDay.getDptMax();

        BarChart barChart = binding.barChart;

        barChart.setDrawBarShadow(false);
        barChart.setRoundedBarRadius(25);
        barChart.setHardwareAccelerationEnabled(getResources().getBoolean(R.bool
                .hardware_acceleration_enabled));

        barChart.getLegend().setEnabled(false);

        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setPinchZoom(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTypeface(TypefaceUtils.load(getAssets(), "fonts/Lato-Bold.ttf"));
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.journey_greyish_brown));
        xAxis.setTextSize(12);
        xAxis.setGranularity(1.0f);
        xAxis.setLabelCount(7);

        // Labels are looked up in xValues by x index, so xValues must already be filled.
        xAxis.setValueFormatter(new JourneyChartXAxisValueFormatter(xValues));

        barChart.getAxisLeft().setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        LimitLine ll1 = new LimitLine(leftYAxisMaxLimitLineVal, String.valueOf
                (leftYAxisMaxLimitLineVal));
        ll1.setLineWidth(1f);
        ll1.setTextSize(10f);
        ll1.enableDashedLine(13f, 13f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextColor(ContextCompat.getColor(this, R.color.gray1));
        ll1.setLineColor(ContextCompat.getColor(this, R.color.gray1));
        ll1.setTypeface(TypefaceUtils.load(getAssets(), "fonts/Lato-Medium.ttf"));

        LimitLine ll2 = new LimitLine(leftYAxisMaxLimitLineVal - 0.1f, "");
        ll2.setLineWidth(1f);
        ll2.setLineColor(ContextCompat.getColor(this, R.color.secondary5));

        // The middle label is blank when leftYAxisMaxValue is above 85.
        LimitLine ll3 = new LimitLine(leftYAxisMiddleLimitLineVal, leftYAxisMaxValue > 85 ? ""
                : String.valueOf(leftYAxisMiddleLimitLineVal));
        ll3.setLineWidth(1f);
        ll3.setTextSize(10f);
        ll3.enableDashedLine(13f, 13f, 0f);
        ll3.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll3.setTextColor(ContextCompat.getColor(this, R.color.gray1));
        ll3.setLineColor(ContextCompat.getColor(this, R.color.gray1));
        ll3.setTypeface(TypefaceUtils.load(getAssets(), "fonts/Lato-Medium.ttf"));

        LimitLine ll4 = new LimitLine(leftYAxisMinLimitLineVal, String.valueOf
                (leftYAxisMinLimitLineVal));
        ll4.setLineWidth(1f);
        ll4.setTextSize(10f);
        ll4.enableDashedLine(13f, 13f, 0f);
        ll4.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll4.setTextColor(ContextCompat.getColor(this, R.color.gray1));
        ll4.setLineColor(ContextCompat.getColor(this, R.color.gray1));
        ll4.setTypeface(TypefaceUtils.load(getAssets(), "fonts/Lato-Medium.ttf"));

        LimitLine ll5 = new LimitLine(leftYAxisMinLimitLineVal + 0.1f, "");
        ll5.setLineWidth(1f);
        ll5.setLineColor(ContextCompat.getColor(this, R.color.secondary5));

        YAxis leftAxis = barChart.getAxisLeft();
        // Clearing first keeps repeated calls from stacking extra sets of lines.
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(ll2);
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll3);
        leftAxis.addLimitLine(ll5);
        leftAxis.addLimitLine(ll4);

        // The band between the max and min limits is shaded, and the limit lines are drawn behind
        // the bars.
        leftAxis.addLimitZone(new LimitZone(ll1.getLimit(), ll4.getLimit(), ContextCompat
                .getColor(this, R.color.journey_off_white)));
        // Five units of headroom; for example, a leftYAxisMaxValue of 42 gives an axis top of 47.
        leftAxis.setAxisMaximum(leftYAxisMaxValue + 5);
        leftAxis.setSpaceBottom(5);

        // Entries and colors are matched by index, so the two lists must be the same length.
        BarDataSet barDataSet = new BarDataSet(xyEntryValues, "");
        barDataSet.setLabel(null);
        barDataSet.setDrawValues(false);
        barDataSet.setColors(barColors);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.black));
        data.setBarWidth(0.4f);

        barChart.setExtraTopOffset(5f);
        barChart.setExtraBottomOffset(20f);
        barChart.setData(data);
        barChart.animateY(1400);
        barChart.getDescription().setEnabled(false);
        barChart.setDescription(null);
    }

    /**
     * Appends one bar per day from startDate through endDate, plus a blank bar at each end, and
     * computes leftYAxisMaxValue and shouldShowChart. startDate walks the window while k walks the
     * response. A record dated after the current day is held, with k unchanged, while empty bars
     * fill the gap.
     */
    private void generateChartData(List<HealthyEatingTrackingDay> healthyEatingTrackingDays,
                                   Date endDate, Date startDate) {

        lastHealthyEatingTrackingDay = healthyEatingTrackingDays.get(healthyEatingTrackingDays
                .size() - 1);

        // The last day's dptMax is the starting axis maximum, and the loop below can only raise
        // it.
        leftYAxisMaxValue = lastHealthyEatingTrackingDay.getDptMax();
        shouldShowChart = false;

        final Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());

        // Empty leading bar
        int j = 0, k = 0;
        xValues.add("");
        xyEntryValues.add(new BarEntry(j++, 0));
        barColors.add(0);

        // Example with a Mon–Sun window and records for Tue and Thu: blank at x0, empty Mon at x1,
        // Tue data at x2, empty Wed at x3, Thu data at x4, empty Fri–Sun at x5–x7, then a trailing
        // blank at x8.
        while (endDate.compareTo(startDate) >= 0) {
            try {
                HealthyEatingTrackingDay healthyEatingTrackingDay = k == healthyEatingTrackingDays
                        .size() ? null : healthyEatingTrackingDays.get(k);

                Date date = healthyEatingTrackingDay != null
                        ? Constants.CMX_LONG_DATE_FORMAT.parse(healthyEatingTrackingDay.getDate()) : null;

                // No tracking data for this day: add an empty bar
                if (date == null || startDate.before(date)) {
                    calendar.setTime(startDate);

                    String shortDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar
                            .SHORT, Locale.getDefault()).toUpperCase(Locale.getDefault())
                            .substring(0, 1);

                    xValues.add(shortDay);
                    BarEntry entry = new BarEntry(j++, 0f);
                    xyEntryValues.add(entry);
                    barColors.add(0);

                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    startDate = calendar.getTime();
                    continue;
                }

                calendar.setTime(date);

                // The axis maximum grows to cover both the limit line and the bar of every day.
                if (healthyEatingTrackingDays.get(k).getDptMax() > leftYAxisMaxValue) {
                    leftYAxisMaxValue = healthyEatingTrackingDays.get(k).getDptMax();
                }

                if (healthyEatingTrackingDays.get(k).getPointsUsed() > leftYAxisMaxValue) {
                    leftYAxisMaxValue = healthyEatingTrackingDays.get(k).getPointsUsed();
                }

                if (!shouldShowChart) {
                    shouldShowChart = healthyEatingTrackingDays.get(k).getPointsUsed() > 0;
                }

                String shortDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT,
                        Locale.getDefault()).toUpperCase(Locale.getDefault()).substring(0, 1);
                xValues.add(shortDay);
                // j is not incremented here; the shared step after the try does that.
                BarEntry entry = new BarEntry(j, (float) (healthyEatingTrackingDays.get(k)
                        .getPointsUsed()));
                xyEntryValues.add(entry);

                // Days in the healthy-eating zone use primary2, and all other days use gray3.
                int color = healthyEatingTrackingDays.get(k).isInHealthyEatingZone()
                        ? ContextCompat.getColor(this, R.color.primary2)
                        : ContextCompat.getColor(this, R.color.gray3);
                barColors.add(color);
            } catch (ParseException e) {
                // A record with an unparseable date adds nothing to the lists, but the window, k
                // and j still advance, so that x position has no bar.
                Timber.e(e, e.getMessage());
            }

            calendar.setTime(startDate);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            startDate = calendar.getTime();
            k++;
            j++;
        }

        // If no day had points used the chart is hidden; otherwise a blank trailing bar pads the
        // right edge.
        if (!shouldShowChart && xyEntryValues.size() > 1) {
            binding.setShouldShowChart(false);
        } else {
            xValues.add("");
            xyEntryValues.add(new BarEntry(j, 0));
            barColors.add(0);
        }
    }

    /**
     * For each drawable in R.array.confetti, starts its own particle system of up to 100 particles
     * that live 15 s each. They are emitted from the top of the coordinator layout at 20 per
     * second for 10 s, at angles of 0 to 180 degrees, with a small downward acceleration.
     */
    private void showConfettiAnimation() {
        TypedArray confetti = getResources().obtainTypedArray(R.array.confetti);

        View coordinatorLayout = binding.coordinatorLayout;

        if (coordinatorLayout != null) {
            for (int i = 0; i < confetti.length(); i++) {
                Drawable drawable = confetti.getDrawable(i);

                new ParticleSystem(this, 100, drawable, 15000)
                        .setSpeedModuleAndAngleRange(0f, 0.2f, 0, 180)
                        .setRotationSpeed(144)
                        .setAcceleration(0.000017f, 90)
                        .emitWithGravity(coordinatorLayout, android.view.Gravity.TOP, 20, 10000);
            }
        }

        // Recycled after the loop as TypedArray requires, including when the layout is null.
        confetti.recycle();
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        // Nothing is tracked when there is no card.
        if (null != timelineCard) {
            final Map<String, Object> params = new HashMap<>();
            params.put("ww.journey_message_type", timelineCard.getType());
            params.put("ww.journey_message_name", timelineCard.getName());
            analytics.trackPageName("journey:message_view", params);
        }
    }

    private void setStatusBar() {
        // The toolbar becomes the action bar and shows up navigation.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Sets the clicked and viewed flags locally and sends one update only if either flag changed.
     * The response is ignored and failures are only logged, while the local flags stay true, so
     * this activity will not resend the update.
     */
    private void updateCardMetadata() {
        boolean shouldSendRequest = false;

        if (timelineCard != null) {
            if (!timelineCard.isClicked()) {
                timelineCard.setClicked(true);
                shouldSendRequest = true;
            }

            if (!timelineCard.isViewed()) {
                timelineCard.setViewed(true);
                shouldSendRequest = true;
            }

            if (shouldSendRequest) {
                List<TimelineCard> timelineCards = new ArrayList<>();
                timelineCards.add(timelineCard);
                coreTimelineService.updateMultiCardMetadata(timelineCards)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(
                                    Call<ResponseBody> call, Response<ResponseBody> response) {
                            }

                            @Override
                            public void onFailure(
                                    Call<ResponseBody> call, Throwable t) {
                                Timber.e(t, t.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * The View argument is not read; the link text and URL from the card content open in
     * CustomWebViewActivity.
     */
    public void openTipLink(View view) {
        CustomWebViewActivity.startWithNoHeaderAndFooter(this,
                timelineCard.content.getLinkText(),
                timelineCard.content.getLinkUrl(),
                true,
                null);
    }

    /**
     * Builds a new component with a new JourneyModule on every call; onCreate calls it once per
     * activity instance.
     */
    private JourneyComponent getJourneyComponent() {
        return DaggerJourneyComponent.builder()
                .journeyModule(new JourneyModule())
                .build();
    }
}
