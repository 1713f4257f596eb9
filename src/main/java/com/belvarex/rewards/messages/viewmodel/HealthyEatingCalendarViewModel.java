/*
 * Builds the healthy eating calendar by fetching tracking days from the repository for a date
 * window, filling in missing days and grouping the days into months of calendar cells. It also
 * exposes heading text, sizes and fonts for binding. In COMPACT mode the window is two weeks
 * aligned to the locale's week. In EXPANDED mode the window runs from a fixed start to today, and
 * each month gets a weekday title row and blank offset cells. getHealthyEatingDays caches the
 * months, and getDpt later reads that cache by position to update the heading.
 */
package com.belvarex.rewards.messages.viewmodel;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;

import com.belvarex.foundation.auth.user.UserExtensionsKt;
import com.belvarex.foundation.auth.user.UserManager;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.util.TimeUtil;
import com.belvarex.rewards.R;
import com.belvarex.rewards.common.IResourceProvider;
import com.belvarex.rewards.dagger.RewardsComponent;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay;
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingMonth;
import com.belvarex.rewards.messages.core.model.UserProgram;
import com.belvarex.rewards.messages.repository.FoodRepository;
import com.belvarex.weight.common.presentation.BaseViewModel;
import com.belvarex.weight.common.ui.model.UiMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class HealthyEatingCalendarViewModel extends BaseViewModel {

    IResourceProvider iResourceProvider;
    UserManager userManager;
    FoodRepository foodRepository;
    /**
     * The fixed US locale keeps the yyyy-MM-dd text stable for the split on "-" and the Joda
     * yyyy-MM-dd parsing that read it back.
     */
    private SimpleDateFormat cmxLongDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private List<HealthyEatingTrackingMonth> healthyEatingTrackingMonths;
    public final ObservableField<CharSequence> daysInHealthyEatingZoneText = new ObservableField<>();
    public final ObservableFloat daysInHealthyEatingZoneTextSize = new ObservableFloat();
    private UiMode uiMode;
    /**
     * Set by getRequestEndDate outside EXPANDED mode and read by getRequestStartDate.
     */
    private DateTime requestEndDateTime;

    public HealthyEatingCalendarViewModel(RewardsComponent rewardsComponent, UiMode uiMode) {
        this.uiMode = uiMode;
        healthyEatingTrackingMonths = new ArrayList<>();
        // Must run before the two lines below, which read iResourceProvider.
        rewardsComponent.inject(this);
        daysInHealthyEatingZoneText.set(iResourceProvider.getString(R.string.journey_days_in_healthy_eating_zone));
        daysInHealthyEatingZoneTextSize.set(iResourceProvider.getDimen(R.dimen.body_3_text));
    }

    /**
     * Expects a yyyy-MM-dd string; the month is lowered by one because Calendar months start at
     * zero.
     */
    private String getHealthyEatingCalendarMonthName(String healthyEatingDayDate) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        String[] ymd = healthyEatingDayDate.split("-");
        calendar.set(Integer.valueOf(ymd[0]), Integer.valueOf(ymd[1]) - 1, Integer.valueOf(ymd[2]));
        return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    public UiMode getUiMode() {
        return this.uiMode;
    }

    public Observable<List<HealthyEatingTrackingMonth>> getHealthyEatingDays() {
        // The end date must be computed first, because outside EXPANDED mode getRequestStartDate
        // works from the requestEndDateTime this call sets.
        final String requestEndDate = getRequestEndDate();
        final String requestStartDate = getRequestStartDate();

        // doOnSubscribe, doOnNext and doAfterTerminate sit upstream of onErrorReturn, so loading
        // is reset to false on failure too, but the fallback months are never cached.
        return foodRepository.getHealthyEatingTrackingDays(requestStartDate, requestEndDate).
                observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(() -> loadingBehaviorSubject.onNext(true)).
                map((List<HealthyEatingTrackingDay> healthyEatingDays) -> processHealthyEatingTrackingDays(healthyEatingDays, requestStartDate, requestEndDate)).
                doOnNext(this::setHealthyEatingTrackingMonths).
                doAfterTerminate(() -> loadingBehaviorSubject.onNext(false)).
                onErrorReturn((Throwable throwable) -> {
                    // On failure the calendar is still built, with every day as a not-in-zone
                    // placeholder.
                    Timber.e(throwable, "Failed to load healthy eating tracking days");
                    return processHealthyEatingTrackingDays(new ArrayList<>(), requestStartDate, requestEndDate);
                });
    }

    private void setHealthyEatingTrackingMonths(List<HealthyEatingTrackingMonth> healthyEatingTrackingMonths) {
        this.healthyEatingTrackingMonths = healthyEatingTrackingMonths;
    }

    public List<HealthyEatingTrackingMonth> getHealthyEatingTrackingMonths() {
        return healthyEatingTrackingMonths;
    }

    private String getRequestEndDate() {

        if (UiMode.EXPANDED.equals(uiMode)) {
            return TimeUtil.getCurrentDeviceDate();
        }

        requestEndDateTime = new DateTime().withMillis(System.currentTimeMillis());

        // Maps Calendar's first weekday (Sunday 1 to Saturday 7) to Joda numbering (Monday 1 to
        // Sunday 7), then steps back one day to the last weekday. For example, Sunday-first goes
        // 1, 0, 7, then 6 (Saturday), while Monday-first goes 2, 1, then 0, which wraps to 7
        // (Sunday).
        int startOfWeek = Calendar.getInstance().getFirstDayOfWeek() - 1;
        if (startOfWeek == 0) { startOfWeek = 7; }
        --startOfWeek;
        if (startOfWeek == 0) { startOfWeek = 7; }

        requestEndDateTime = requestEndDateTime.withDayOfWeek(startOfWeek);

        return cmxLongDateFormat.format(requestEndDateTime.toDate());
    }

    private String getRequestStartDate() {

        if (UiMode.EXPANDED.equals(uiMode)) {
            return "2016-08-05";
        }

        int startOfWeek = Calendar.getInstance().getFirstDayOfWeek() - 1;
        if (startOfWeek == 0) {
            startOfWeek = 7;
        }

        // Moving two weeks back from the first weekday of the end's Joda week gives start = end -
        // 13 for Sunday-first (Saturday end, Sunday start). For Monday-first (Sunday end) it gives
        // end - 20, which the check below moves forward to end - 13. Either way the window is 14
        // days.
        DateTime requestStartDateTime = requestEndDateTime.withDayOfWeek(startOfWeek).minusWeeks(2);

        Duration d = new Duration(requestStartDateTime, requestEndDateTime);
        if (d.getStandardDays() > 14) {
            requestStartDateTime = requestStartDateTime.plusWeeks(1);
        }

        return cmxLongDateFormat.format(requestStartDateTime.toDate());
    }

    /**
     * Walks each day from start to end. A server day is taken when its date is not after the
     * current day; otherwise a placeholder is added. healthyEatingDays is expected in ascending
     * order within the range, because an earlier-dated entry still fills the current day's slot.
     */
    private List<HealthyEatingTrackingMonth> processHealthyEatingTrackingDays(List<HealthyEatingTrackingDay> healthyEatingDays, String requestStartDate, String requestEndDate) {
        List<HealthyEatingTrackingMonth> trackingMonths = new ArrayList<>();
        LocalDateTime minDate = LocalDateTime.parse(requestStartDate, DateTimeFormat.forPattern("yyyy-MM-dd"));
        LocalDateTime maxDate = LocalDateTime.parse(requestEndDate, DateTimeFormat.forPattern("yyyy-MM-dd"));

        if (UiMode.EXPANDED.equals(uiMode)) {
            if (minDate.dayOfMonth().get() > 1) {
                minDate = minDate.withDayOfMonth(1);
            }

            // Running two days past the last month's end makes the loop reach the next month's day
            // 1, which closes the final month. The cells for those extra days stay in trackingDays
            // and are not returned.
            maxDate = maxDate.withDayOfMonth(getDaysInMonth(maxDate.getMonthOfYear(), maxDate.getYear()));
            maxDate = maxDate.plusDays(2);
        }
        List<HealthyEatingTrackingDay> trackingDays = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        // -1 makes the first size check fail (0 >= 6), so no empty month is emitted.
        int previousMonthLength = -1;

        for (int healthEatingDayIndex = 0; maxDate.compareTo(minDate) >= 0; minDate = minDate.plusDays(1)) {
            // null once every server day has been taken, so the remaining days become
            // placeholders.
            HealthyEatingTrackingDay healthyEatingDay = healthEatingDayIndex == healthyEatingDays.size() ? null : healthyEatingDays.get(healthEatingDayIndex);
            int currentMonthLength = getDaysInMonth(minDate.getMonthOfYear(), minDate.getYear());
            boolean isFirstDayOfMonthWithExpanded = (minDate.getDayOfMonth() == 1) && (UiMode.EXPANDED.equals(uiMode));
            LocalDateTime healthEatingDayDate = healthyEatingDay != null ? LocalDateTime.parse(healthyEatingDay.date(), DateTimeFormat.forPattern("yyyy-MM-dd")) : null;
            c.setTime(minDate.toDate());

            if (isFirstDayOfMonthWithExpanded || trackingDays.isEmpty()) {
                // previous month's days plus one row of seven title days
                if (trackingDays.size() >= previousMonthLength + 7) {
                    // Named after the last cell's date, which is the last day of the month being
                    // closed.
                    HealthyEatingTrackingMonth healthyEatingCalendarMonth = HealthyEatingTrackingMonth.create(0,
                            getHealthyEatingCalendarMonthName(trackingDays.get(trackingDays.size() - 1).date()), trackingDays);

                    trackingMonths.add(healthyEatingCalendarMonth);
                    trackingDays = new ArrayList<>();
                }

                // getTitleRowDays moves c to the weekdays of the current week.
                // getEmptyDaysForCalendarOffset then moves c to day 1. c is then set back to the
                // current day for the description below.
                List<HealthyEatingTrackingDay> titleRowDays = getTitleRowDays(c);
                trackingDays.addAll(titleRowDays);

                // COMPACT needs no offset cells, because its window already starts on the first
                // weekday.
                if (UiMode.EXPANDED.equals(uiMode)) {
                    trackingDays.addAll(getEmptyDaysForCalendarOffset(c));
                }
                c.setTime(minDate.toDate());
            }

            if (healthEatingDayDate == null || minDate.isBefore(healthEatingDayDate)) {
                String contentDescription = getADAContentDescription(c, false);
                trackingDays.add(HealthyEatingTrackingDay.builder().date(cmxLongDateFormat.format(minDate.toDate()))
                        .inHealthyEatingZone(false)
                        .contentDescription(contentDescription)
                        .build());
            } else {
                // The index advances only here, so each server day is used once.
                trackingDays.add(healthyEatingDay.withContentDescription(getADAContentDescription(c, healthyEatingDay.inHealthyEatingZone())));
                ++healthEatingDayIndex;
            }

            previousMonthLength = currentMonthLength;
        }

        // Outside EXPANDED mode the loop never closes a month, so the title row and all the days
        // become one month named after the current device date's month.
        if (trackingMonths.isEmpty()) {
            if (!trackingDays.isEmpty()) {
                HealthyEatingTrackingMonth healthyEatingCalendarMonth = HealthyEatingTrackingMonth.create(0,
                        getHealthyEatingCalendarMonthName(TimeUtil.getCurrentDeviceDate()), trackingDays);
                trackingMonths.add(healthyEatingCalendarMonth);
            }
        }

        return trackingMonths;
    }

    /**
     * Produces "weekday, day month year, " plus the zone phrase, taking the date from c and using
     * the default locale's names.
     */
    private String getADAContentDescription(Calendar c, boolean inHealthyEatingZone) {

        String dayOfWeek = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String dayNum = String.valueOf(c.get(Calendar.DATE));
        String month = c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        String year = String.valueOf(c.get(Calendar.YEAR));

        String healthyEatingDescription;
        if (inHealthyEatingZone) {
            healthyEatingDescription = "in healthy eating zone";
        } else {
            healthyEatingDescription = "not " + "in healthy eating zone";
        }

        return dayOfWeek + ", " + dayNum + " " + month + " " + year + ", " + healthyEatingDescription;
    }

    /**
     * Counts the weekdays from the locale's first weekday up to day 1's weekday, wrapping 7 to 1,
     * with one blank cell for each. Example: Sunday-first (1) and a month starting on Wednesday
     * (4) step through 1, 2 and 3, giving three blanks.
     */
    private List<HealthyEatingTrackingDay> getEmptyDaysForCalendarOffset(Calendar c) {
        List<HealthyEatingTrackingDay> emptyDays = new ArrayList<>();
        c.set(Calendar.DATE, 1);
        int currentDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int startDayOfWeek = c.getFirstDayOfWeek();
        if (currentDayOfWeek != startDayOfWeek) {
            while (startDayOfWeek != currentDayOfWeek) {
                emptyDays.add(HealthyEatingTrackingDay.builder().date("").inHealthyEatingZone(false).build());

                // increment
                startDayOfWeek += 1;
                if (startDayOfWeek > 7) {
                    startDayOfWeek = 1;
                }
            }
        }
        return emptyDays;
    }

    /**
     * Each of the seven cells shows the first letter of the weekday name and uses the full name as
     * its content description.
     */
    private List<HealthyEatingTrackingDay> getTitleRowDays(Calendar c) {
        List<HealthyEatingTrackingDay> result = new ArrayList<>();
        for (int index = 0; index < 7; index++) {
            c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek() + index);
            String weekDay = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            result.add(
                    HealthyEatingTrackingDay.builder().date(weekDay.substring(0, 1)).inHealthyEatingZone(false).contentDescription(weekDay).build());
        }
        return result;
    }

    /**
     * Takes a 1-based month, as Joda gives it; returns -1 outside 1 to 12.
     */
    private int getDaysInMonth(int monthOfYear, int year) {
        switch (monthOfYear - 1) { // Calendar.MONTH is zero based
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Determine leap year
                if ((year % 4 == 0)) {
                    return 29;
                } else {
                    return 28;
                }
            default:
                return -1;
        }
    }

    /**
     * The range is dpt-3 to dpt+7, or dpt-10 to dpt+5 when the UserExtensionsKt check on the
     * current user is true. For example, dpt 30 gives 27 - 37 or 20 - 35. blockingGet waits for
     * the user on the calling thread.
     */
    private Spanned getHealthyEatingChartTitle(Integer dpt) {

        String dailyPointRange = "";

        if (dpt != null) {
            int min = dpt - 3;
            int max = dpt + 7;
            if (UserExtensionsKt.isFreestyleActive(userManager.getUser().blockingGet())) {
                min = dpt - 10;
                max = dpt + 5;
            }
            dailyPointRange = "  (" + min + " - " + max + " " + iResourceProvider.getString(R.string.journey_smart_points) + ")";
        } else {
            Timber.e("dpt is null");
        }

        // "&#42;" is an HTML asterisk. Html.fromHtml below renders it as "*".
        String superscriptAsterisk = UiMode.COMPACT.equals(uiMode) ? "" : "&#42;";

        return Html.fromHtml(iResourceProvider.getString(R.string.journey_days_in_healthy_eating_zone) + superscriptAsterisk + dailyPointRange);
    }

    /**
     * Matches getHealthyEatingChartTitle, which leaves out the asterisk in COMPACT mode.
     */
    public int getAsteriskNoteVisibility() {
        return UiMode.COMPACT.equals(uiMode) ? View.GONE : View.VISIBLE;
    }

    public String getHealthyEatingCalendarHeadingFont() {
        return UiMode.COMPACT.equals(uiMode)
                ? iResourceProvider.getString(R.string.font_bold)
                : iResourceProvider.getString(R.string.font_medium);
    }

    /**
     * Outside EXPANDED mode the filter drops the program, so the constructor's heading stays. In
     * EXPANDED mode the heading gains the target range and the body_2 size.
     */
    public Observable<UserProgram> getDpt(int position) {

        final String userProgramRequestDate = getUserProgramRequestDate(position);

        return foodRepository.getUserProgram(userProgramRequestDate).
                observeOn(AndroidSchedulers.mainThread()).
                filter((UserProgram up) -> UiMode.EXPANDED.equals(uiMode)).
                doOnNext((UserProgram up) -> {
                    daysInHealthyEatingZoneText.set(getHealthyEatingChartTitle(up.dailyPointTarget()));
                    daysInHealthyEatingZoneTextSize.set(iResourceProvider.getDimen(R.dimen.body_2_text));
                });
    }

    /**
     * Uses today as yyyyMMdd when no months are loaded or in COMPACT mode. Otherwise position must
     * be a valid index into the cached months.
     */
    private String getUserProgramRequestDate(int position) {
        return (getHealthyEatingTrackingMonths().isEmpty()
                || UiMode.COMPACT.equals(uiMode)) ? TimeUtil.format(new Date(), "yyyyMMdd") :
                getHealthyEatingTrackingMonths().get(position).getLastDayDate();
    }
}
