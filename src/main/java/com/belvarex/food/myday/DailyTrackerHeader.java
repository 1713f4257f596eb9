/*
 * Builds and updates the header of the daily tracker screen: a date selector that steps one day
 * back or forward or jumps to now, plus one of two point summary layouts chosen by the profile's
 * tracking mode. getView inflates the layout once and caches every child view in fields, so
 * getView must run before resetHeaderLayout or updateUi, which read those fields. Each date change
 * stores the new date in the selector, retitles it, rechecks whether the previous button may be
 * used, and then asks the owning fragment to refresh. updateUi first restores placeholders, then
 * fills in daily and weekly figures, picking smart or fit points for the weekly slot from the
 * swapping mode.
 */
package com.belvarex.food.myday;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.food.R;
import com.belvarex.food.common.model.TrackingMode;
import com.belvarex.food.common.util.UserDateUtil;
import com.belvarex.food.myday.model.MyDay;
import com.belvarex.food.profile.model.PointsProfile;
import com.belvarex.food.profile.model.SwappingMode;
import com.belvarex.food.widget.ArcProgressView;
import com.belvarex.foundation.ui.widget.CustomDateSelector;
import com.belvarex.foundation.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Handles the initialization and UI changes in tracker header.
 */
public class DailyTrackerHeader {
    /**
     * Tracking and simply filling containers; after updateUi with a usable profile exactly one of
     * them is visible.
     */
    private LinearLayout headerTrackingLayout;
    private LinearLayout headerSimplyFillingLayout;
    private CustomDateSelector customDateSelector;
    private View headerView;
    /**
     * Owner of this header: it supplies the context and receives refreshData after each date
     * change.
     */
    private DailyTrackerFragment fragment;
    /**
     * Taken from getActivity at construction, so the header should be built while the fragment is
     * attached to an activity.
     */
    private Context context;
    private TipsView tipsView;

    // Tracking Mode views
    private ArcProgressView trackingDailyRemainingArcView;
    /**
     * Shows either weekly smart or fit points remaining depending on the swapping mode; the label
     * below is switched to match.
     */
    private TextView trackingWeeklyRemainingValue;
    private TextView trackingDailyUsedValue;
    private TextView trackingWeeklyRemainingLabel;
    private TextView trackingDailyUsedLabel;

    // Simply Filling Mode views
    private ArcProgressView simplyFillingWeeklyRemainingArcView;
    /**
     * Weekly smart points used, shown only in simply filling mode.
     */
    private TextView simplyFillingWeeklyUsed;

    public DailyTrackerHeader(DailyTrackerFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    private View createView() {

        // Inflated with no parent; the returned view is attached by whoever calls getView.
        headerView = LayoutInflater.from(context).inflate(R.layout.daily_tracker_header, null);

        headerTrackingLayout = (LinearLayout) headerView.findViewById(R.id.header_container_tracking);
        headerSimplyFillingLayout = (LinearLayout) headerView.findViewById(R.id.header_container_simply_filling);

        customDateSelector = (CustomDateSelector) headerView.findViewById(R.id.custom_date_selector);
        setupCustomDateSelector();

        // Tracking views are looked up inside their own container, and simply filling views inside
        // theirs.
        trackingDailyRemainingArcView = (ArcProgressView) headerTrackingLayout.findViewById(R.id.daily_remaining);
        trackingWeeklyRemainingValue = (TextView) headerTrackingLayout.findViewById(R.id.weekly_remaining);
        trackingWeeklyRemainingLabel = (TextView) headerTrackingLayout.findViewById(R.id.weekly_remaining_label);
        trackingDailyUsedValue = (TextView) headerTrackingLayout.findViewById(R.id.daily_used);
        trackingDailyUsedLabel = (TextView) headerTrackingLayout.findViewById(R.id.daily_used_label);

        simplyFillingWeeklyRemainingArcView = (ArcProgressView) headerSimplyFillingLayout.findViewById(R.id.sf_weekly_remaining);
        simplyFillingWeeklyUsed = (TextView) headerSimplyFillingLayout.findViewById(R.id.sf_weekly_used);

        // The tips view is built and refreshed only here, once per inflated header; updateUi does
        // not touch it.
        tipsView = new TipsView(headerView, fragment);
        tipsView.updateUi();

        return headerView;
    }

    /**
     * Inflates on the first call only; later calls return the same cached view.
     */
    public View getView() {
        if (headerView == null) {
            this.createView();
        }
        return headerView;
    }

    /**
     * Initialise custom date selector callbacks
     */
    private void setupCustomDateSelector() {

        // All three callbacks follow the same order: change the saved date, store it, retitle,
        // recheck the previous button, and refresh the fragment last.
        com.belvarex.foundation.ui.widget.CustomDateSelector.Callback customDateSelectorCallback = new com.belvarex.foundation.ui.widget.CustomDateSelector.Callback() {
            @Override
            public void onNextClicked() {
                Calendar cal = customDateSelector.getSavedDate();
                // Steps forward one calendar day; Calendar rolls over month and year ends, so Dec
                // 31 becomes Jan 1.
                cal.add(Calendar.DAY_OF_YEAR, 1);
                customDateSelector.setSavedDate(cal);
                customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(context, cal.getTime()));
                isDateValid(cal);
                fragment.refreshData();
            }

            @Override
            public void onPreviousClicked() {
                Calendar cal = customDateSelector.getSavedDate();
                cal.add(Calendar.DAY_OF_YEAR, -1);
                customDateSelector.setSavedDate(cal);
                customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(context, cal.getTime()));
                isDateValid(cal);
                fragment.refreshData();
            }

            @Override
            public void onTitleClicked() {
                Calendar cal = customDateSelector.getSavedDate();
                // Jumps to the current date and time regardless of the date being viewed.
                cal.setTime(new Date());
                customDateSelector.setSavedDate(cal);
                customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(context, cal.getTime()));
                isDateValid(cal);
                fragment.refreshData();
            }


        };

        // Sets the title and previous-button state from the date the selector already holds,
        // before any callback can fire.
        Calendar cal = customDateSelector.getSavedDate();
        customDateSelector.setCustomTitle(TimeUtil.getFriendlyDate(context, cal.getTime()));

        isDateValid(cal);

        customDateSelector.setCallback(customDateSelectorCallback);
    }

    /**
     * Sets the state of Previous button if the user crosses the threshold.
     *
     * @param cal - The Date which is being validated for min threshold
     */
    private void isDateValid(Calendar cal) {
        // Works on a clone because callers have just stored cal in the selector, and shifting it
        // in place would move their date back by a day.
        Calendar previousDayCal = (Calendar) cal.clone();
        previousDayCal.add(Calendar.DAY_OF_YEAR, -1);
        // The previous button is enabled only if the day before the shown date is valid for the
        // stored user; viewing the earliest valid day disables it.
        customDateSelector.setPreviousEnabled(
                UserDateUtil.isValidUserDate(context, new UserStore(context).readUser(), previousDayCal.getTime()));
    }


    /**
     * Resets the header to the tracking layout with placeholder values.
     */
    public void resetHeaderLayout() {

        headerTrackingLayout.setVisibility(View.VISIBLE);
        headerSimplyFillingLayout.setVisibility(View.GONE);

        // Only the text views get placeholders; arc views keep whatever points they last showed.
        trackingWeeklyRemainingLabel.setText(R.string.labelweeklyremaining);
        trackingWeeklyRemainingValue.setText("--");
        trackingDailyUsedLabel.setText(R.string.labeldailyused);
        trackingDailyUsedValue.setText("--");

        // Rebuilds the callback and refreshes the title and previous-button state from the saved
        // date.
        setupCustomDateSelector();
    }

    /**
     * Update Header UI based on your Day data
     *
     * @param myDay - This acts as source of data to update UI
     */
    public void updateUi(MyDay myDay) {

        // Resetting first means a missing profile leaves the header at placeholders, and labels
        // switched to fit points by an earlier call return to their defaults.
        resetHeaderLayout();

        PointsProfile pointsProfile = myDay.getToday().getPointsDetails();

        // Without a profile or swapping mode nothing further is filled in.
        if (pointsProfile != null && pointsProfile.getSwappingMode() != null) {

            SwappingMode swappingMode = pointsProfile.getSwappingMode();

            trackingDailyRemainingArcView.setMaxPoints(pointsProfile.getDailyPointPlusTarget());

            // Both arc scales are set before the mode check, though only the visible layout's arc
            // matters.
            simplyFillingWeeklyRemainingArcView.setMaxPoints(pointsProfile.getWeeklyPointsPlusAllowance());

            // Any other mode, including a null one, falls through to the simply filling branch.
            if (TrackingMode.TRACKING.equals(pointsProfile.getTrackingMode())) {

                headerTrackingLayout.setVisibility(View.VISIBLE);
                headerSimplyFillingLayout.setVisibility(View.GONE);

                updateViewAndContentDescription(trackingDailyRemainingArcView, R.string.daily_smart_points_remaining,
                        pointsProfile.getDailyPointPlusRemaining());
                updateViewAndContentDescription(trackingDailyUsedValue, R.string.daily_smart_points_used,
                        pointsProfile.getDailyPointPlusUsed());

                switch (swappingMode) {
                    case WEEKLY_SMARTPOINTS_FIRST:
                        // Fit points appear only when the weekly allowance is used up but activity
                        // points remain: allowance 0 and activity 5 shows fit 5; both 0 shows
                        // smart 0; allowance 3 shows smart 3.
                        if (pointsProfile.getWeeklyActivityPointsPlusRemaining() <= 0 && pointsProfile.getWeeklyPointsPlusAllowanceRemaining() <= 0) {
                            showTrackingWeeklyRemainingSmartPoints(pointsProfile);
                        } else if (pointsProfile.getWeeklyPointsPlusAllowanceRemaining() <= 0) {
                            showTrackingWeeklyRemainingFitPoints(pointsProfile);
                        } else {
                            showTrackingWeeklyRemainingSmartPoints(pointsProfile);
                        }
                        break;
                    case FITPOINTS_FIRST:
                        // Fit points win while any remain: activity 4 shows fit 4, activity 0
                        // shows weekly smart points.
                        if (pointsProfile.getWeeklyActivityPointsPlusRemaining() <= 0) {
                            showTrackingWeeklyRemainingSmartPoints(pointsProfile);
                        } else {
                            showTrackingWeeklyRemainingFitPoints(pointsProfile);
                        }
                        break;
                    case DAILY_ACTIVITY_FIRST:
                    case NO_SWAPPING:
                        // The label keeps the weekly remaining text set by resetHeaderLayout.
                        updateViewAndContentDescription(trackingWeeklyRemainingValue, R.string.weekly_smart_points_remaining,
                                pointsProfile.getWeeklyPointsPlusAllowanceRemaining());
                        break;
                    // Any other swapping mode leaves the weekly value at its placeholder.
                    default:
                        break;
                }

            } else {
                headerTrackingLayout.setVisibility(View.GONE);
                headerSimplyFillingLayout.setVisibility(View.VISIBLE);

                // Weekly used is filled for every swapping mode; only the arc depends on the mode.
                updateViewAndContentDescription(simplyFillingWeeklyUsed, R.string.weekly_smart_points_used,
                        pointsProfile.getWeeklyPointPlusUsed());

                switch (swappingMode) {
                    case WEEKLY_SMARTPOINTS_FIRST:
                        if (pointsProfile.getWeeklyActivityPointsPlusRemaining() <= 0 && pointsProfile.getWeeklyPointsPlusAllowanceRemaining() <= 0) {
                            showSimplyFillingWeeklyRemainingSmartPoints(pointsProfile);
                        } else if (pointsProfile.getWeeklyPointsPlusAllowanceRemaining() <= 0) {
                            showSimplyFillingWeeklyRemainingFitPoints(pointsProfile);
                        } else {
                            showSimplyFillingWeeklyRemainingSmartPoints(pointsProfile);
                        }
                        break;
                    case FITPOINTS_FIRST:
                        if (pointsProfile.getWeeklyActivityPointsPlusRemaining() <= 0) {
                            showSimplyFillingWeeklyRemainingSmartPoints(pointsProfile);
                        } else {
                            showSimplyFillingWeeklyRemainingFitPoints(pointsProfile);
                        }
                        break;
                    case DAILY_ACTIVITY_FIRST:
                    case NO_SWAPPING:
                        updateViewAndContentDescription(simplyFillingWeeklyRemainingArcView, R.string.weekly_smart_points_remaining,
                                pointsProfile.getWeeklyPointsPlusAllowanceRemaining());

                        // The bottom text is set here because this path bypasses the helper
                        // methods that set it.
                        simplyFillingWeeklyRemainingArcView.setBottomText(R.string.labelweeklyremaining);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Swaps the tracking weekly slot to fit points, changing both value and label.
     */
    private void showTrackingWeeklyRemainingFitPoints(PointsProfile pointsProfile) {
        updateViewAndContentDescription(trackingWeeklyRemainingValue, R.string.weekly_fit_points_remaining,
                pointsProfile.getWeeklyActivityPointsPlusRemaining());
        trackingWeeklyRemainingLabel.setText(R.string.fitpoints_remaining);
    }

    /**
     * Shows weekly smart points in the tracking weekly slot and restores the default label.
     */
    private void showTrackingWeeklyRemainingSmartPoints(PointsProfile pointsProfile) {
        updateViewAndContentDescription(trackingWeeklyRemainingValue, R.string.weekly_smart_points_remaining,
                pointsProfile.getWeeklyPointsPlusAllowanceRemaining());
        trackingWeeklyRemainingLabel.setText(R.string.labelweeklyremaining);
    }

    /**
     * Sets the arc scale back to the weekly allowance so the arc reads smart points against the
     * right total.
     */
    private void showSimplyFillingWeeklyRemainingSmartPoints(PointsProfile pointsProfile) {

        simplyFillingWeeklyRemainingArcView.setBottomText(R.string.labelweeklyremaining);
        simplyFillingWeeklyRemainingArcView.setMaxPoints(pointsProfile.getWeeklyPointsPlusAllowance());

        updateViewAndContentDescription(simplyFillingWeeklyRemainingArcView, R.string.weekly_smart_points_remaining,
                pointsProfile.getWeeklyPointsPlusAllowanceRemaining());
    }

    /**
     * Rescales the arc to the week's fit point total so the remaining value is drawn against it.
     */
    private void showSimplyFillingWeeklyRemainingFitPoints(PointsProfile pointsProfile) {
        simplyFillingWeeklyRemainingArcView.setBottomText(R.string.fitpoints_remaining);

        //Total weekly Fit Points = weekly remaining + weekly used
        simplyFillingWeeklyRemainingArcView.setMaxPoints(pointsProfile.getWeeklyActivityPointsPlusRemaining() + pointsProfile.getWeeklyActivityPointsPlusUsed());

        // With 12 fit points remaining and 8 used the arc scale is 20 and it shows 12.
        updateViewAndContentDescription(simplyFillingWeeklyRemainingArcView, R.string.weekly_fit_points_remaining,
                pointsProfile.getWeeklyActivityPointsPlusRemaining());
    }

    /**
     * Update textView in UI.
     */
    private void updateViewAndContentDescription(TextView textView, @StringRes int contentDescStringRes, Integer smartPoints) {

        // The value string is used only for the spoken content description; the visible text is
        // built separately below.
        String value;
        try {
            value = Integer.toString(smartPoints);
        } catch (NumberFormatException e) {
            value = context.getString(R.string.unknown);
        }
        textView.setText(String.valueOf(smartPoints));
        // The content description comes from formatting the given string resource with the value,
        // so accessibility services read a labelled sentence instead of a bare number.
        textView.setContentDescription(context.getString(contentDescStringRes, value));
    }

    /**
     * Update ArcProgressView in UI.
     */
    private void updateViewAndContentDescription(ArcProgressView arcProgressView, @StringRes int contentDescStringRes, Integer smartPoints) {
        // Same scheme as the text view variant, but the number goes to the arc view.
        String value;
        try {
            value = Integer.toString(smartPoints);
        } catch (NumberFormatException e) {
            value = context.getString(R.string.unknown);
        }
        // The arc draws this value against the maximum set earlier by the caller.
        arcProgressView.updatePoints(smartPoints);
        arcProgressView.setContentDescription(context.getString(contentDescStringRes, value));
    }

}
