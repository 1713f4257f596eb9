/*
 * Shows a user's progress timeline: a weight chart, plus either a monthly healthy-eating calendar
 * (when isUsingSimplyFillingTechnique is false) or a weekly no-count chart (when it is true). A
 * refresh is forced on view creation and on swipe, and in onStart it runs only when the stored
 * preference flags allow it. Each refresh fires separate asynchronous requests, and their
 * callbacks fill the charts. The weight settings and weight entries requests are chained, and the
 * in-progress flag set at the start is cleared only when that chain ends. The daily point target
 * and the calendar data arrive separately, so whichever callback lands second redraws the calendar
 * with both.
 */
package com.belvarex.journey.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.model.user.User;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.util.TimeUtil;
import com.belvarex.journey.Constants;
import com.belvarex.journey.R;
import com.belvarex.journey.cmx.model.CmxWeightItem;
import com.belvarex.journey.cmx.model.WeightSettings;
import com.belvarex.journey.cmx.service.CmxWeightService;
import com.belvarex.journey.core.model.HealthyEatingNoCountDay;
import com.belvarex.journey.core.model.HealthyEatingTrackingDay;
import com.belvarex.journey.core.model.TimelineHealthyEatingNoCountChart;
import com.belvarex.journey.core.model.TimelineHealthyEatingTrackingChart;
import com.belvarex.journey.core.model.TimelineWeightChart;
import com.belvarex.journey.core.model.UserProgram;
import com.belvarex.journey.core.service.CoreMilestonesService;
import com.belvarex.journey.core.service.CoreUserProgramService;
import com.belvarex.journey.dagger.DaggerJourneyComponent;
import com.belvarex.journey.dagger.JourneyComponent;
import com.belvarex.journey.dagger.JourneyModule;
import com.belvarex.journey.databinding.FragmentTimelineBinding;
import com.belvarex.journey.omniture.JourneyAnalytics;
import com.belvarex.journey.util.ActivityUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TimelineFragment extends BaseFragment {

  @Inject CmxWeightService cmxWeightService;
  @Inject CoreUserProgramService coreUserProgramService;
  @Inject CoreMilestonesService coreMilestonesService;

  /**
   * With no user, no healthy-eating data is requested and only the weight chart is loaded.
   */
  @Nullable User user;

  private PersistentPreferencesManager persistentPrefs;
  private SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Set when a load starts and cleared only when the weight chain finishes or falls back to an
   * empty chart; while it is set, non-forced refreshes are skipped.
   */
  private boolean isTimelineChartUpdateInProgress;

  private WeightSettings weightSettings;
  private String weightUnit;
  private TimelineWeightChart timelineWeightChart;
  private TimelineHealthyEatingTrackingChart timelineHealthyEatingTrackingChart;
  private TimelineHealthyEatingNoCountChart timelineHealthyEatingNoCountChart;

  /**
   * Each inner list is one month's grid: seven weekday-initial headers, blank cells up to the
   * weekday of the 1st, then one cell per day. Both the calendar builder and the point target
   * callback read it.
   */
  private List<List<HealthyEatingTrackingDay>> totalHealthyEatingDaysByMonth = new ArrayList<>();

  private JourneyAnalytics journeyAnalytics;

  /**
   * Daily point target. It is 0 until the user program response arrives, so the calendar can be
   * drawn before that.
   */
  private Integer dpt;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run before any service field is touched; a fresh component is built for it.
    getJourneyComponent().inject(this);

    final String userId = (user != null && user.getId() != null) ? user.getId() : "";

    // Preferences are scoped by user id, and every flag read below goes through this instance.
    persistentPrefs = new PersistentPreferencesManager(getContext(), userId);
    if (dpt == null) {
      dpt = 0;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final FragmentTimelineBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_timeline, container, false);
    swipeRefreshLayout = binding.swipeRefreshLayout;
    swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
    swipeRefreshLayout.setColorSchemeResources(R.color.white);
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshData(true);
      }
    });
    // Starts the spinner at once; showProgress changes it only when the state differs.
    showProgress(true);
    // The chart is built once per fragment instance and bound to each newly created root.
    if (timelineWeightChart == null) {
      timelineWeightChart = new TimelineWeightChart(getActivity());
    }
    timelineWeightChart.bindViews(binding.getRoot());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (user != null) {
      // Built on each new view, as each chart inflates itself into this view's container.
      if (!user.isUsingSimplyFillingTechnique()) {
        timelineHealthyEatingTrackingChart = new TimelineHealthyEatingTrackingChart(view, coreUserProgramService);
      } else {
        int weighInDayOfWeek = user.getWeighInDay().getDayOfWeek();
        timelineHealthyEatingNoCountChart = new TimelineHealthyEatingNoCountChart(view, weighInDayOfWeek);
        // Stays hidden until processHealthyEatingNoCountDays has at least one week to draw.
        timelineHealthyEatingNoCountChart.setVisible(false);
      }
    }
    // Forced, so it ignores the preference flags and the in-progress guard.
    refreshData(true);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    journeyAnalytics = new JourneyAnalytics(analytics);
  }

  @Override
  protected void trackPageName(AbstractAnalytics analytics) {
    // no tracking here
  }

  @Override public void onPause() {
    // While this flag is set, non-forced refreshes are skipped. Clearing it on pause lets the next
    // onStart refresh if the chart refresh flag is set.
    if (persistentPrefs.getBoolean("journey_tracked_weight_from_plus_menu", false)) {
      persistentPrefs.edit().putBoolean("journey_tracked_weight_from_plus_menu", false).commit();
    }
    super.onPause();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Not forced: this runs only when the stored chart refresh flag is set and no load is running.
    refreshData(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Analytics fire only when the fragment is both shown and marked visible to the user.
    if (isVisible() && getUserVisibleHint()) {
      handleAnalytics();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the spinner in case a request is still in flight.
    showProgress(false);
  }

  /**
   * Keeps the program's daily point target for the given yyyyMMdd date. If
   * processHealthyEatingTrackingDays has already built the month grids, the calendar is redrawn
   * with the new target. Otherwise the later build reads dpt itself, so the two responses can
   * arrive in either order.
   */
  private void getDpt(String date) {
    coreUserProgramService.getUserProgram(date).enqueue(new Callback<UserProgram>() {
      @Override
      public void onResponse(Call<UserProgram> call, Response<UserProgram> response) {
        if (response.isSuccessful()) {
          dpt = response.body().getDailyPointTarget();
          if (!totalHealthyEatingDaysByMonth.isEmpty()) {
            timelineHealthyEatingTrackingChart.setDpt(dpt);
            timelineHealthyEatingTrackingChart.setHealthyEatingDays(totalHealthyEatingDaysByMonth);
            timelineHealthyEatingTrackingChart.update();
          }
        } else {
          Timber.e("Response code: " + response.code() + " - " + response.message());
        }
      }

      @Override
      public void onFailure(Call<UserProgram> call, Throwable t) {
        Timber.e(t, t.getMessage());
      }
    });
  }

  private void refreshData(boolean forceRefresh) {
    // Example: with forceRefresh false, the chart refresh flag true, the plus-menu flag false and
    // no update running, data is loaded. With the plus-menu flag true, the call does nothing.
    if (forceRefresh
        || (persistentPrefs.getBoolean("journey_chart_refresh", false)
        && !persistentPrefs.getBoolean("journey_tracked_weight_from_plus_menu", false)
        && !isTimelineChartUpdateInProgress)) {
      // The flag is cleared before loading, so a later onStart does not repeat the same refresh.
      persistentPrefs.putBoolean("journey_chart_refresh", false);
      showProgress(true);
      getWeightSettingsAndHealthyEatingDays();
    }
  }

  private void showProgress(boolean isRefreshing) {
    // Null before onCreateView has run, in which case the call does nothing.
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing() != isRefreshing) {
      swipeRefreshLayout.setRefreshing(isRefreshing);
    }
  }

  private void getWeightSettingsAndHealthyEatingDays() {
    // Only the weight callbacks below clear this; the healthy-eating callbacks leave it untouched.
    isTimelineChartUpdateInProgress = true;
    if (user != null) {
      if (user.isUsingSimplyFillingTechnique()) {
        coreMilestonesService.getHealthyEatingNoCount(0, 4).enqueue(new Callback<List<HealthyEatingNoCountDay>>() {
          @Override
          public void onResponse(Call<List<HealthyEatingNoCountDay>> call, Response<List<HealthyEatingNoCountDay>> response) {
            if (response.isSuccessful()) {
              Timber.d("Response: " + response.body().toString());
              processHealthyEatingNoCountDays(response.body());
            } else {
              Timber.e("Response code: " + response.code() + " - " + response.message());
              // Error paths pass an empty list, which processHealthyEatingNoCountDays treats as
              // nothing to draw, so the chart stays hidden.
              processHealthyEatingNoCountDays(new ArrayList<HealthyEatingNoCountDay>());
            }
          }

          @Override
          public void onFailure(Call<List<HealthyEatingNoCountDay>> call, Throwable t) {
            Timber.e(t, t.getMessage());
            processHealthyEatingNoCountDays(new ArrayList<HealthyEatingNoCountDay>());
          }
        });
      } else {
        // Using SmartPoints
        getDpt(TimeUtil.format(new Date(), "yyyyMMdd"));
        final String endDateString = TimeUtil.getCurrentDeviceDate();
        try {
          Date startDate = Constants.CMX_LONG_DATE_FORMAT.parse("2016-08-05");
          Date endDate = Constants.CMX_LONG_DATE_FORMAT.parse(endDateString);
          // The calendar range starts at a fixed date. When the device date is not after it, no
          // tracking request is made.
          if (startDate.before(endDate)) {
            coreMilestonesService.getHealthyEatingTracking("2016-08-05", endDateString)
                .enqueue(new Callback<List<HealthyEatingTrackingDay>>() {
                  @Override
                  public void onResponse(Call<List<HealthyEatingTrackingDay>> call, Response<List<HealthyEatingTrackingDay>> response) {
                    if (response.isSuccessful()) {
                      processHealthyEatingTrackingDays(response.body(), "2016-08-05", endDateString);
                    } else {
                      Timber.e("Response code: " + response.code() + " - " + response.message());
                      // Failures still build the grid with every day disabled, so the calendar
                      // spans the full date range without data.
                      processHealthyEatingTrackingDays(new ArrayList<HealthyEatingTrackingDay>(), "2016-08-05", endDateString);
                    }
                  }

                  @Override
                  public void onFailure(Call<List<HealthyEatingTrackingDay>> call, Throwable t) {
                    Timber.e(t, t.getMessage());
                    processHealthyEatingTrackingDays(new ArrayList<HealthyEatingTrackingDay>(), "2016-08-05", endDateString);
                  }
                });
          }
        } catch (ParseException e) {
          Timber.e(e, e.getMessage());
        }
      }
    }

    cmxWeightService.getWeightSettings().enqueue(new Callback<WeightSettings>() {
      @Override
      public void onResponse(Call<WeightSettings> call, Response<WeightSettings> response) {
        if (response.isSuccessful()) {
          weightSettings = response.body();
          persistentPrefs.putFloat("journey_start_weight", weightSettings.getWeightStart().floatValue());
          persistentPrefs.putString("journey_start_weight_date", weightSettings.getWeightStartDate());
          weightUnit = ActivityUtil.getWeightUnitsInKg(weightSettings.getUnits());
          // Entries are requested only after the settings arrive, because the chart needs the goal
          // weight and units from them.
          getWeightEntries();
        } else {
          Timber.e("Response code: " + response.code() + " - " + response.message());
          showProgress(false);
          // Clears the in-progress flag through addEmptyWeightChartItem, so later non-forced
          // refreshes are not blocked.
          addEmptyWeightChartItem();
        }
      }

      @Override
      public void onFailure(Call<WeightSettings> call, Throwable t) {
        Timber.e(t, t.getMessage());
        showProgress(false);
        addEmptyWeightChartItem();
      }
    });
  }

  /**
   * Turns the server's days into one entry per weigh-in week, newest first. The list is walked
   * while weekCalendar steps back one week per emitted entry. An empty list draws nothing and
   * leaves the chart hidden.
   */
  private void processHealthyEatingNoCountDays(List<HealthyEatingNoCountDay> daysList) {
    if (!daysList.isEmpty()) {
      Collections.sort(daysList);
      List<HealthyEatingNoCountDay> correctList = new ArrayList<>();
      Calendar weekCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
      Calendar itemCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
      if (user != null && user.getWeighInDay() != null) {
        int weighInDay = user.getWeighInDay().getDayOfWeek();
        // Moves to the weigh-in weekday and makes it the first day of the week, so WEEK_OF_YEAR
        // boundaries fall on weigh-in days. Without a weigh-in day, the locale's week and today's
        // weekday are used.
        weekCalendar.set(Calendar.DAY_OF_WEEK, weighInDay);
        weekCalendar.setFirstDayOfWeek(weekCalendar.get(Calendar.DAY_OF_WEEK));
        itemCalendar.setFirstDayOfWeek(weekCalendar.get(Calendar.DAY_OF_WEEK));
      }
      Date currentWeek = weekCalendar.getTime();
      Date currentDate = new Date();
      // Example: weigh-in on Thursday and today is Tuesday. The Thursday set above is after now,
      // so the week steps back to last Thursday, the latest weigh-in already started.
      if (currentWeek.after(currentDate)) {
        weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
      }
      int i = 0;
      // Built only as a comparison point for the sort order; its counts are never drawn.
      HealthyEatingNoCountDay today = new HealthyEatingNoCountDay(Constants.CMX_LONG_DATE_FORMAT.format(new Date()), 0, 0);
      while (i < daysList.size()) {
        if (daysList.get(i).compareTo(today) < 0) {
          // future date, won't use it
          i++;
          continue;
        }
        // Each pass emits exactly one entry and moves the aimed week back by one.
        Date aimedDate = weekCalendar.getTime();
        int aimedWeek = weekCalendar.get(Calendar.WEEK_OF_YEAR);
        HealthyEatingNoCountDay day = daysList.get(i);
        try {
          Date dayDate = Constants.CMX_LONG_DATE_FORMAT.parse(day.getDate());
          itemCalendar.setTime(dayDate);
          int dayWeek = itemCalendar.get(Calendar.WEEK_OF_YEAR);
          // The day falls in the aimed week, so it is kept and consumed.
          if (aimedWeek == dayWeek) {
            i++;
            weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            correctList.add(day);
          } else {
            // No data for the aimed week: a zero entry dated on the aimed weigh-in date fills the
            // gap, and the day is retried against the next older week. The aimed date moves back
            // each time, so the day is eventually consumed.
            if (dayDate.before(aimedDate)) {
              // add a transparent one
              HealthyEatingNoCountDay monday = new HealthyEatingNoCountDay(Constants.CMX_LONG_DATE_FORMAT.format(aimedDate), 0, 0);
              correctList.add(monday);
              weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            } else {
              // it's a new element but not sequential
              correctList.add(day);
              i++;
              weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
            }
          }
        } catch (ParseException e) {
          Timber.e(e, e.getMessage());
          // An unparsable day is dropped, but its week slot is still used up.
          i++;
          weekCalendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
      }
      if (!correctList.isEmpty()) {
        // Only the five newest weeks are shown.
        if (correctList.size() > 5) {
          correctList = correctList.subList(0, 5);
        }
        // Falls back to Monday when no user is set.
        int weighInDayOfWeek = user == null ? Calendar.MONDAY : user.getWeighInDay().getDayOfWeek();
        timelineHealthyEatingNoCountChart.setWeighInDayOfWeek(weighInDayOfWeek);
        timelineHealthyEatingNoCountChart.setHealthyEatingDays(correctList);
        timelineHealthyEatingNoCountChart.update();
        timelineHealthyEatingNoCountChart.setVisible(true);
      }
    }
  }

  /**
   * Resets the weight chart to no entries, a goal of 0 and blank units. It passes along whatever
   * settings are held, which may be null, and does not call update. It also ends the in-progress
   * state.
   */
  private void addEmptyWeightChartItem() {
    timelineWeightChart.setCmxWeightItems(new ArrayList<CmxWeightItem>());
    timelineWeightChart.setGoalWeight(0);
    timelineWeightChart.setWeightUnits("");
    timelineWeightChart.setWeightSettings(weightSettings);
    isTimelineChartUpdateInProgress = false;
  }

  private void getWeightEntries() {
    Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
    // Calendar months are zero-based, so 11 is December, and the time of day stays at now. The
    // range therefore covers every entry up to today.
    c.set(1969, 11, 31);
    final String endDate = Constants.CMX_LONG_DATE_FORMAT.format(new Date());
    final String startDate = Constants.CMX_LONG_DATE_FORMAT.format(c.getTime());

    cmxWeightService.getWeightEntries(true, startDate, endDate).enqueue(new Callback<List<CmxWeightItem>>() {
      @Override
      public void onResponse(Call<List<CmxWeightItem>> call, Response<List<CmxWeightItem>> response) {
        // The spinner stops on both outcomes before the chart is touched.
        showProgress(false);
        if (response.isSuccessful()) {
          float goalWeight =
              weightSettings.getWeightGoal() != null ? weightSettings.getWeightGoal().floatValue() : 0;
          timelineWeightChart.setCmxWeightItems(response.body());
          timelineWeightChart.setGoalWeight(goalWeight);
          timelineWeightChart.setWeightUnits(weightUnit);
          timelineWeightChart.setWeightSettings(weightSettings);
          timelineWeightChart.update();
          isTimelineChartUpdateInProgress = false;
        } else {
          Timber.e("Response code: " + response.code() + " - " + response.message());
          addEmptyWeightChartItem();
        }
      }

      @Override
      public void onFailure(Call<List<CmxWeightItem>> call, Throwable t) {
        Timber.e(t, t.getMessage());
        showProgress(false);
        addEmptyWeightChartItem();
      }
    });
  }

  /**
   * Builds month grids from the start of the start date's month through the end date's month, one
   * cell per day. Server entries are consumed in list order. It runs only for users in SmartPoints
   * mode, and it replaces any earlier grids.
   */
  private void processHealthyEatingTrackingDays(List<HealthyEatingTrackingDay> healthyEatingTrackingDays,
                                                final String startDateString, final String endDateString) {
    totalHealthyEatingDaysByMonth = new ArrayList<>();
    if (user != null && user.isUserInSmartPointsMode()) {
      try {
        Date startDate = Constants.CMX_LONG_DATE_FORMAT.parse(startDateString);
        Date endDate = Constants.CMX_LONG_DATE_FORMAT.parse(endDateString);
        Calendar weekCalendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        weekCalendar.setTime(startDate);
        // Snaps the start to the 1st, so every month grid begins with its header row.
        if (weekCalendar.get(Calendar.DAY_OF_MONTH) > 1) {
          weekCalendar.set(Calendar.DAY_OF_MONTH, 1);
          startDate = weekCalendar.getTime();
        }
        Date currentDate = new Date();
        if (startDate.after(currentDate)) {
          // the first day available for smartpoints user is in the future, won't process anything
          return;
        }

        weekCalendar.setTime(endDate);
        weekCalendar.set(Calendar.DAY_OF_MONTH, getDaysInMonth(weekCalendar.get(Calendar.MONTH), weekCalendar.get(Calendar.YEAR)));
        // The extra day is a 1st, and that pass is what flushes the final month into the result.
        // The buffer it starts for the following month is never saved.
        weekCalendar.add(Calendar.DATE, 1); // so that the loop is done for the last day as well
        endDate = weekCalendar.getTime();

        int i = 0;
        HealthyEatingTrackingDay healthyEatingTrackingDay;
        List<HealthyEatingTrackingDay> healthyEatingTrackingDaysByMonth = new ArrayList<>();
        int oldDaysInMonth = -1;
        // Walks one calendar day per pass, with endDate inclusive; i points at the next unconsumed
        // server entry.
        while (endDate.compareTo(startDate) >= 0) {
          if (i == healthyEatingTrackingDays.size()) {
            healthyEatingTrackingDay = null; // so that no more calculations get accidentally done afterwards
          } else {
            healthyEatingTrackingDay = healthyEatingTrackingDays.get(i);
          }

          weekCalendar.setTime(startDate);
          int daysInMonth = getDaysInMonth(weekCalendar.get(Calendar.MONTH), weekCalendar.get(Calendar.YEAR));
          int currentCalendarDay = weekCalendar.get(Calendar.DAY_OF_MONTH);
          int currentCalendarMonth = weekCalendar.get(Calendar.MONTH);
          Date healthyEatingTrackingDayDate = null;
          if (healthyEatingTrackingDay != null) {
            weekCalendar.setTime(Constants.CMX_LONG_DATE_FORMAT.parse(healthyEatingTrackingDay.getDate()));
            healthyEatingTrackingDayDate = weekCalendar.getTime();
          }
          if (currentCalendarDay == 1) {
            // oldDaysInMonth holds the previous month's length. Example: after August, the buffer
            // holds 7 headers, the blanks and 31 days, at least 38, so it is saved on September 1.
            // On the first pass oldDaysInMonth is -1 and the empty buffer is not saved.
            if (healthyEatingTrackingDaysByMonth.size() >= oldDaysInMonth + 7) { // if I have title elements
              // save all this month
              totalHealthyEatingDaysByMonth.add(healthyEatingTrackingDaysByMonth);
              healthyEatingTrackingDaysByMonth = new ArrayList<>();
            }

            // first day of month, populates with the day titles
            weekCalendar.set(Calendar.MONTH, currentCalendarMonth); // restores the month of the current day

            // Headers are the first letter of each short weekday name in the default locale,
            // starting from the calendar's first day of week.
            for (int j = 0; j < 7; j++) {
              HealthyEatingTrackingDay titleHealthyEatingTrackingDay = new HealthyEatingTrackingDay();
              weekCalendar.set(Calendar.DAY_OF_WEEK, weekCalendar.getFirstDayOfWeek() + j);
              titleHealthyEatingTrackingDay.setDate(weekCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                  .substring(0, 1));
              titleHealthyEatingTrackingDay.setInHealthyEatingZone(false);
              healthyEatingTrackingDaysByMonth.add(titleHealthyEatingTrackingDay);
            }

            // adds the disabled days
            weekCalendar.setTime(startDate);
            int currentDayOfWeek = weekCalendar.get(Calendar.DAY_OF_WEEK);
            int firstDayOfWeek = weekCalendar.getFirstDayOfWeek();
            // Example: the week starts on Sunday (1) and the 1st is a Wednesday (4), so three
            // blank cells are added, wrapping from 7 back to 1 when needed.
            if (currentDayOfWeek != firstDayOfWeek) {
              while (firstDayOfWeek != currentDayOfWeek) {
                HealthyEatingTrackingDay disabledHealthyEatingTrackingDay = new HealthyEatingTrackingDay();
                disabledHealthyEatingTrackingDay.setDate("");
                disabledHealthyEatingTrackingDay.setInHealthyEatingZone(false);
                healthyEatingTrackingDaysByMonth.add(disabledHealthyEatingTrackingDay);
                firstDayOfWeek++;
                if (firstDayOfWeek > 7) {
                  firstDayOfWeek = 1;
                }
              }
            }
          }
          // When the list is used up or the next entry is later than this day, a disabled cell
          // dated today is added. Otherwise the entry itself fills this cell and is consumed.
          if (healthyEatingTrackingDay == null || healthyEatingTrackingDayDate == null || startDate.before(healthyEatingTrackingDayDate)) {
            HealthyEatingTrackingDay disabledHealthyEatingTrackingDay = new HealthyEatingTrackingDay();
            disabledHealthyEatingTrackingDay.setDate(Constants.CMX_LONG_DATE_FORMAT.format(startDate));
            disabledHealthyEatingTrackingDay.setInHealthyEatingZone(false);
            healthyEatingTrackingDaysByMonth.add(disabledHealthyEatingTrackingDay);
          } else {
            healthyEatingTrackingDaysByMonth.add(healthyEatingTrackingDay);
            i++;
          }

          weekCalendar.setTime(startDate);
          weekCalendar.add(Calendar.DATE, 1);
          startDate = weekCalendar.getTime();
          // Kept so that the next 1st can tell whether the buffer holds a full month.
          oldDaysInMonth = daysInMonth;
        }

        // Uses whatever dpt holds now; getDpt redraws if its response comes later.
        if (!totalHealthyEatingDaysByMonth.isEmpty()) {
          timelineHealthyEatingTrackingChart.setDpt(dpt);
          timelineHealthyEatingTrackingChart.setHealthyEatingDays(totalHealthyEatingDaysByMonth);
          timelineHealthyEatingTrackingChart.update();
        }
      } catch (ParseException e) {
        Timber.e(e, e.getMessage());
      }
    }
  }

  /**
   * Takes a zero-based Calendar month and returns 31, 30, or for February 29 when the year is
   * divisible by 4 and 28 otherwise.
   */
  private int getDaysInMonth(int month, int year) {
    int days;
    switch (month) {
      case Calendar.JANUARY:
      case Calendar.MARCH:
      case Calendar.MAY:
      case Calendar.JULY:
      case Calendar.AUGUST:
      case Calendar.OCTOBER:
      case Calendar.DECEMBER:
        days = 31;
        break;
      case Calendar.APRIL:
      case Calendar.JUNE:
      case Calendar.SEPTEMBER:
      case Calendar.NOVEMBER:
        days = 30;
        break;
      case Calendar.FEBRUARY:
        days = (year % 4) == 0 ? 29 : 28;
        break;
      default:
        // Any value outside the Calendar month constants gives -1.
        days = -1;
    }
    return days;
  }

  /**
   * The weight chart is always tracked. The food chart is tracked as false for calendar users, and
   * as true for no-count users only once their chart has been made visible.
   */
  private void handleAnalytics() {
    journeyAnalytics.trackWeightChartPortrait();
    if (user != null) {
      if (!user.isUsingSimplyFillingTechnique()) {
        journeyAnalytics.trackFoodChart(false);
      } else {
        if (timelineHealthyEatingNoCountChart != null && timelineHealthyEatingNoCountChart.isVisible()) {
          journeyAnalytics.trackFoodChart(true);
        }
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // isAdded keeps this from firing while the fragment is not attached.
    if (isVisibleToUser && isAdded()) { // if user view is active fragment
      handleAnalytics();
    }
  }

  /**
   * Builds a new component on each call, with a fresh JourneyModule; onCreate uses it once to
   * inject the three services.
   */
  private JourneyComponent getJourneyComponent() {
    return DaggerJourneyComponent.builder()
        .journeyModule(new JourneyModule())
        .build();
  }
}
