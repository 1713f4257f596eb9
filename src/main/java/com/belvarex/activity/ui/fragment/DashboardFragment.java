/*
 * Shows a weekly activity dashboard: a bubbles header (with a date selector and an optional goal
 * suggestion), one header row per day with that day's exercises or an empty row, and a sync
 * footer, all rebuilt into one RecyclerView through a merge adapter. The field `offset` is the
 * selected day relative to today; week navigation moves it by seven and then snaps it to today or
 * the week's first day before a debounced reload. Every server call goes through the API client
 * with an rx Subscriber kept in one list, and all of them are unsubscribed in onDestroyView.
 * onActivityResult only sets flags and the offset, and onResume acts on them, so results from
 * launched screens are applied in that order.
 */
package com.belvarex.activity.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarex.activity.ActivityAnalytics;
import com.belvarex.activity.R;
import com.belvarex.activity.client.CmxActivityApiClient;
import com.belvarex.activity.model.ActivityDevice;
import com.belvarex.activity.model.ActivityGoalSuggestion;
import com.belvarex.activity.model.ActivityMetrics;
import com.belvarex.activity.model.Exercise;
import com.belvarex.activity.model.ExerciseType;
import com.belvarex.activity.model.GoalNotification;
import com.belvarex.activity.model.GoalNotificationResponse;
import com.belvarex.activity.model.PpvCalculationType;
import com.belvarex.activity.ui.TimeFormatHelper;
import com.belvarex.activity.ui.activity.ActivitySettingsActivity;
import com.belvarex.activity.ui.activity.DynamicSuggestionActivity;
import com.belvarex.activity.ui.activity.ExerciseTrackActivity;
import com.belvarex.activity.ui.adapter.DashboardFragmentRecyclerAdapter;
import com.belvarex.activity.ui.views.BubblesDashboard;
import com.belvarex.activity.ui.views.SuggestionBox;
import com.belvarex.activity.ui.views.SyncBox;
import com.belvarex.activity.utils.AlertUtils;
import com.belvarex.activity.utils.SnappingLinearLayoutManager;
import com.belvarex.activity.utils.SubscriberUtils;
import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.model.user.User;
import com.belvarex.auth.model.user.WeighInDay;
import com.belvarex.foundation.BaseApplication;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.PersistentPreferencesManager;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.FragmentCallbacks;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.adapter.RecyclerViewMergeAdapter;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.ui.util.VisibilityUtil;
import com.belvarex.foundation.ui.widget.CustomDateSelector;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import rx.Subscriber;

public class DashboardFragment extends BaseFragment implements FragmentCallbacks {

    /**
     * Loaded from assets during onCreateView, so they are null until then; the day headers use
     * LATO_MEDIUM.
     */
    public Typeface LATO_BOLD;
    public Typeface LATO_LIGHT;
    public Typeface LATO_MEDIUM;
    public Typeface LATO_REGULAR;

    private static final int ONE_WEEK = 7;
    /**
     * Index of the last day in a seven-day week (6), so getWeeklyDatesList visits the offsets from
     * the first day to the first day plus six.
     */
    public static final int REMOVE_POSITION_FROM_WEEK = ONE_WEEK - 1;
    public static final String CONSTANT_DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_TIMEZONE_FORMAT = "yyyy-MM-dd HH:mm:ssZZZ";
    public static final int DAY_OFFSET_ZERO = 0;
    /**
     * Debounce delay for week navigation, in milliseconds; handleDateChange only loads once no
     * newer date change has happened within this window.
     */
    public static final int TIME_PLUS_MILLISECONDS = 200;
    /**
     * Zero, used to clear every time-of-day field (hour, minute, second and millisecond), not only
     * milliseconds.
     */
    public static final int WITHOUT_MILLISECONDS = 0;

    /**
     * Every request subscriber is added here so that onDestroyView can cancel them all at once.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<>();

    private User user;
    private WeighInDay weighInDay;
    private CmxActivityApiClient apiClient;
    private RecyclerView recyclerView;

    /**
     * Adapter position of each day header, in the order the days are listed (newest first);
     * rebuilt by updateActivityListView and read by scrollTo.
     */
    private ArrayList<Integer> weekDaysPositions = new ArrayList<>(ONE_WEEK);

    /**
     * Selected day as a day offset from today: 0 is today, and moving back a week subtracts seven.
     */
    private int offset = 0;
    /**
     * Time of the latest date change, stamped by handleDateChange and checked by its delayed
     * runnable.
     */
    private long dateChangeTime = 0;
    /**
     * Set in onActivityResult and consumed by handleResult on the next onResume.
     */
    private boolean returnWithResult = false;
    /**
     * Set when a returned result names a different day offset, so that handleResult runs a full
     * date change instead of a plain refresh.
     */
    private boolean shouldChangeDate = false;

    private BubblesDashboard bubblesDashboard;
    private SuggestionBox suggestionBox;
    private SyncBox syncBox;
    private View dynamicSuggestionView;
    private View syncBoxFooterView;
    private View bubblesView;

    private TimeFormatHelper timeFormatHelper;
    private ToolbarActivity activity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ActivityAnalytics activityAnalytics;

    /**
     * The date comparator is reversed, so iteration yields the newest day first; each day holds an
     * ordered set built with getExerciseComparator.
     */
    private SortedMap<Date, SortedSet<Exercise>> weeklyActivitiesMap = new TreeMap<>(getDateComparator());
    private CustomDateSelector customDateSelector;
    private RecyclerViewMergeAdapter<DashboardFragmentRecyclerAdapter> mergeAdapter;

    /**
     * The cast means the host activity must be a ToolbarActivity; it is used to show snackbars.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ToolbarActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bubbles header and the sync footer are inflated without a parent because they are
        // later added as standalone rows of the merge adapter; the suggestion view lives inside
        // the bubbles header.
        View view = inflater.inflate(R.layout.activity_dashboard, container, false);

        bubblesView = inflater.inflate(R.layout.activity_bubble_dashboard, null);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        dynamicSuggestionView = bubblesView.findViewById(R.id.suggestion_box);
        syncBoxFooterView = inflater.inflate(R.layout.activity_dashboard_sync_view, null);

        initTypeFaces();

        return view;
    }

    /**
     * Loads the four Lato weights from the app's asset folder through the host activity's
     * AssetManager.
     */
    private void initTypeFaces() {
        AssetManager am = getActivity().getAssets();
        LATO_BOLD = Typeface.createFromAsset(am, "fonts/Lato-Bold.ttf");
        LATO_LIGHT = Typeface.createFromAsset(am, "fonts/Lato-Light.ttf");
        LATO_MEDIUM = Typeface.createFromAsset(am, "fonts/Lato-Medium.ttf");
        LATO_REGULAR = Typeface.createFromAsset(am, "fonts/Lato-Regular.ttf");
    }

    /**
     * The order matters: the API client and the user's weigh-in day come first because the helpers
     * and the date selector depend on them, and the date selector is looked up in bubblesView,
     * which onCreateView inflated. The tracked snackbar reads the intent that started the host
     * activity.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        apiClient = new CmxActivityApiClient(getContext());
        setupUserAndWeightInDay();
        timeFormatHelper = new TimeFormatHelper(getContext());
        activityAnalytics = new ActivityAnalytics(getActivity());
        customDateSelector = (CustomDateSelector) bubblesView.findViewById(R.id.custom_date_selector);
        initDateSelector();
        initRecyclerView();
        initSwipeToRefresh();
        initBubblesDashboard();
        initClickListeners();
        showTrackedSnackBar(getActivity().getIntent());
    }

    /**
     * Next and previous move a whole week; tapping the title jumps back to today.
     */
    private void initDateSelector() {
        customDateSelector.setCallback(new CustomDateSelector.Callback() {
            @Override
            public void onNextClicked() {
                moveOneWeekForward();
            }

            @Override
            public void onPreviousClicked() {
                moveOneWeekBack();
            }

            @Override
            public void onTitleClicked() {
                moveToToday();
            }
        });
    }

    /**
     * The search item is enabled and shown only when the menu holds one.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        if (searchMenuItem != null) {
            searchMenuItem.setEnabled(true);
            searchMenuItem.setVisible(true);
        }

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * All three views share one listener, which branches on the clicked view's id.
     */
    private void initClickListeners() {
        setOnClickListenerForId(syncBoxFooterView, R.id.sync_action_view);
        setOnClickListenerForId(dynamicSuggestionView, R.id.suggestion_box_view);
        setOnClickListenerForId(dynamicSuggestionView, R.id.suggestion_close_button);
    }

    /**
     * A null parent is skipped; when the parent exists, the child with the given id must exist
     * too.
     */
    private void setOnClickListenerForId(View parentLayout, int viewId) {
        if (parentLayout != null) {
            View viewToClick = parentLayout.findViewById(viewId);
            viewToClick.setOnClickListener(onClickListener);
        }
    }

    /**
     * The close button stores today's date under the user's key before hiding the box, so
     * shouldShowSuggestionBox stays false for the rest of the day. Tapping the box opens the
     * suggestion screen with the current suggestion and day string, using request code 1000.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.sync_action_view) {
                syncBox.syncDevice(true);
            }
            if (viewId == R.id.suggestion_close_button) {
                setSuggestionShowToToday();
                showSuggestionBox(false);
            }
            if (viewId == R.id.suggestion_box_view) {
                activityAnalytics.trackActivityDynamicGoalCTA();
                DynamicSuggestionActivity
                        .startWithGoalSuggestion(getActivity(), suggestionBox.getGoalSuggestion(), getDateStringNoPunctuation(),
                                1000);
            }
        }
    };

    /**
     * Returns early when the helpers from onViewCreated are not ready yet. Result codes 1004, 1002
     * and 1005 set returnWithResult so that onResume reloads; 1002 and 1005 also carry the tracked
     * activity's day offset, and a different offset makes onResume run a full date change. Codes
     * 1101 and 1102 both hide the suggestion, and only 1101 shows the goal-changed snackbar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (timeFormatHelper == null || weighInDay == null) {
            return;
        }

        resetHeroBubble();

        if (resultCode == 1004) {
            returnWithResult = true;
        }

        if (resultCode == 1002 || resultCode == 1005) {
            returnWithResult = true;
            // getExtras() on the result intent is used without a null check, so codes 1002 and
            // 1005 must always come with extras.
            int trackedActivityDatePosition = data.getExtras().getInt("current_date_offset_extra");
            if (trackedActivityDatePosition != offset) {
                offset = trackedActivityDatePosition;
                shouldChangeDate = true;
            }
            // Clears the cached week and updates the next button now, before onResume rebuilds the
            // list.
            prepareReset();
            showTrackedSnackBar(data);
        }

        boolean shouldShowSnackBar = resultCode == 1101;
        if (shouldShowSnackBar || resultCode == 1102) {
            showSuggestionBox(false);
            if (shouldShowSnackBar) {
                showSuggestionSnackBar();
            }
        }
    }

    /**
     * Sets the hero bubble back to the fit-points type; skipped when the dashboard has not been
     * built yet.
     */
    private void resetHeroBubble() {
        if (bubblesDashboard != null) {
            bubblesDashboard.setCurrentType(BubblesDashboard.Type.FITPOINTS);
        }
    }

    /**
     * The snackbar's action opens the activity settings screen, where the goal can be changed.
     */
    private void showSuggestionSnackBar() {
        if (activity != null) {
            PendingSnackbar snackbar = new PendingSnackbar.PendingSnackbarBuilder(getString(R.string.activity_goal_changed),
                    getString(R.string.dynamic_goals_change_through_settings))
                    .build();

            activity.showSnackbar(snackbar, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(activity, ActivitySettingsActivity.class));
                }
            });
        }
    }

    /**
     * Shows "name - time" only when both extras are present. Tapping reopens the tracked exercise
     * in ExerciseTrackActivity in LOG mode with request code 1000, and only if the intent carries
     * the exercise as a parcelable. It is called with the launching intent and with result data.
     */
    private void showTrackedSnackBar(final Intent intent) {
        if (activity != null) {
            String trackSuccessName = intent.getStringExtra("KEY_TRACK_SUCCESS_NAME");
            String trackSuccessTime = intent.getStringExtra("KEY_TRACK_SUCCESS_TIME");

            if (StringUtil.isEmpty(trackSuccessName) || StringUtil.isEmpty(trackSuccessTime)) {
                return;
            }

            String snackbarMessage = trackSuccessName + " - " + trackSuccessTime;
            PendingSnackbar snackbar = new PendingSnackbar.PendingSnackbarBuilder(snackbarMessage, getString(R.string.activity_tap_to_edit)).build();

            activity.showSnackbar(snackbar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Exercise exercise = intent.getParcelableExtra("activity_object_extra");
                    if (exercise != null) {
                        ExerciseTrackActivity.startWithMemberExercise(activity, exercise, ExerciseType.LOG, 1000);
                    }
                }
            });
        }
    }

    /**
     * Only the current week asks the server for a connected device; past weeks hide the sync box.
     */
    private void handleSyncBoxVisibility() {
        if (isCurrentWeek()) {
            getConnectedActivityDevice();
        } else {
            hideSyncBox();
        }
    }

    /**
     * The first device that qualifies creates the SyncBox lazily; later calls reuse it, update its
     * device and show it. Errors are ignored, so the box keeps its last visibility.
     */
    private void getConnectedActivityDevice() {
        Subscriber<ActivityDevice> deviceSubscriber = new Subscriber<ActivityDevice>() {
            @Override
            public void onCompleted() {
                //No state changes needed for this event.
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ActivityDevice activityDevice) {
                String deviceType = activityDevice.getType();
                // An empty device type and belnovel_mobile devices never show the sync box.
                if (StringUtil.isEmpty(deviceType) || deviceType.equalsIgnoreCase("belnovel_mobile")) {
                    hideSyncBox();
                    return;
                }

                if (syncBox == null) {
                    initSyncBox(activityDevice);
                } else {
                    syncBox.setDevice(activityDevice);
                    syncBox.showSyncBox();
                }
            }
        };
        subscribersList.add(deviceSubscriber);
        apiClient.getActivityDevice(deviceSubscriber);
    }

    /**
     * Hands the SyncBox this fragment, the sync_box view from the footer and the shared client,
     * helper and analytics.
     */
    private void initSyncBox(ActivityDevice activityDevice) {
        syncBox = new SyncBox(this, syncBoxFooterView.findViewById(R.id.sync_box), activityDevice, apiClient, timeFormatHelper, activityAnalytics);
    }

    /**
     * Hides only the inner sync_box view; the footer row stays in the adapter.
     */
    private void hideSyncBox() {
        if (syncBoxFooterView != null) {
            syncBoxFooterView.findViewById(R.id.sync_box).setVisibility(View.GONE);
        }
    }

    /**
     * Built once and reused across reloads and date changes.
     */
    private void initBubblesDashboard() {
        if (bubblesDashboard == null) {
            bubblesDashboard = new BubblesDashboard(this, bubblesView);
        }
    }

    public WeighInDay getWeighInDay() {
        return weighInDay;
    }

    /**
     * Public callback that reloads the week's metrics and log after a device sync.
     */
    public void onSyncComplete() {
        getActivityMetricsAndActivityLog();
    }

    public boolean shouldShowSuggestionBox() {
        // The suggestion shows only on today's date (offset 0), only on a weigh-in day, and at
        // most until it has been dismissed once that day. It needs a stored user for its key.
        return user != null && isWeighInDay() && offset == DAY_OFFSET_ZERO && !wasSuggestionShownToday();
    }

    /**
     * Storage key made per user by appending the user's id, so the caller must have a non-null
     * user.
     */
    private String getSuggestionDateKey() {
        return "ACTIVITY_SUGGESTION_ACTION_DATE" + user.getId();
    }

    /**
     * Compares the day stored under the user's key with the no-punctuation day string for the
     * current offset. Because the box only shows at offset 0, that string is today's.
     */
    private boolean wasSuggestionShownToday() {
        PersistentPreferencesManager preferencesManager = getPrefManager();
        String dateOfLastSuggestionAction = preferencesManager.getString(getSuggestionDateKey(), "");
        String todayDate = getDateStringNoPunctuation();

        return todayDate.equalsIgnoreCase(dateOfLastSuggestionAction);
    }

    private void setSuggestionShowToToday() {
        PersistentPreferencesManager preferencesManager = getPrefManager();

        String todayDate = getDateStringNoPunctuation();
        preferencesManager.putString(getSuggestionDateKey(), todayDate);
    }

    /**
     * Creates a new manager on the application context for each call.
     */
    private PersistentPreferencesManager getPrefManager() {
        return new PersistentPreferencesManager(BaseApplication.getContext());
    }

    private String getDateStringNoPunctuation() {
        return timeFormatHelper.getNoPunctuationDayString(offset);
    }

    private boolean isWeighInDay() {
        return timeFormatHelper.isWeighInDay(weighInDay, offset);
    }

    /**
     * Cancels pending requests so their callbacks do not touch views that are gone; the SyncBox
     * cancels its own requests.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SubscriberUtils.unsubscribeAll(subscribersList);
        if (syncBox != null) {
            syncBox.unsubscribeAll();
        }
    }

    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("activity:dashboard");
        ActivityAnalytics.instantPush();
    }

    /**
     * Returns false so the fragment never consumes the back press.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View getAppBarLayout(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.activity_actionbar, null);
    }

    /**
     * A no-op when already on today, which avoids a needless reload.
     */
    public void moveToToday() {
        if (offset != DAY_OFFSET_ZERO) {
            offset = DAY_OFFSET_ZERO;
            dateChange();
        }
    }

    /**
     * Example: from offset 0, this gives -7, and reset() then snaps it to the first day of that
     * earlier week. Unlike moving forward, this also records an analytics event.
     */
    public void moveOneWeekBack() {
        bubblesDashboard.actionTakenByUser();
        activityAnalytics.trackActivityMoveOneWeekBack();
        offset -= ONE_WEEK;
        dateChange();
    }

    public void moveOneWeekForward() {
        bubblesDashboard.actionTakenByUser();
        offset += ONE_WEEK;
        dateChange();
    }

    /**
     * reset() runs first so that the title and the debounced load use the normalised offset.
     */
    private void dateChange() {
        reset();
        handleDateChange();
    }

    /**
     * Takes the index of a day in a full seven-day week and scrolls to that day's header. Indices
     * that map outside the listed days are ignored.
     */
    public void scrollTo(int spinnerPosition) {
        if (weekDaysPositions.isEmpty()) {
            return;
        }

        int actualPosition = spinnerPosition;
        if (isCurrentWeek()) {
            // Future days of the current week are not listed, so shift the position back
            // by the number of days missing from the list
            int futureDays = ONE_WEEK - weekDaysPositions.size();
            // Example: in the current week with four listed days, futureDays is 3, so spinner
            // position 5 maps to list index 2.
            actualPosition = spinnerPosition - futureDays;
        }

        if (weekDaysPositions.size() > actualPosition && actualPosition >= 0) {
            int layoutPosition = weekDaysPositions.get(actualPosition);
            recyclerView.smoothScrollToPosition(layoutPosition);
        }
    }

    /**
     * Finds the list in the host activity's view hierarchy, not in the fragment's own view. The
     * merge adapter is created here but only attached to the list in updateActivityListView.
     */
    private void initRecyclerView() {
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.list);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setVisibility(View.VISIBLE);
        mergeAdapter = new RecyclerViewMergeAdapter<>();
    }

    // this check will allow us to do a double check on the actual weekly data
    // to make sure that we don't rapidly call the server for information per day
    // if a user presses next too many times
    private void handleDateChange() {
        setWeekTitle();
        // Each call stamps a new time, so a runnable posted earlier sees a newer stamp and skips
        // its load.
        dateChangeTime = new Date().getTime();
        // The no-argument Handler posts to the looper of the calling thread, here the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: clicks at t=0 and t=100 ms post runnables for 200 and 300. The first
                // checks 100+200 <= 200, which is false, so it skips; the second checks 300 <= 300
                // and loads once.
                if (dateChangeTime + TIME_PLUS_MILLISECONDS <= new Date().getTime()) {
                    getActivityMetricsAndActivityLog();
                    handleSyncBoxVisibility();
                }
            }
        }, TIME_PLUS_MILLISECONDS);
    }

    private void reset() {
        // The current week always lands on today. Any other week lands on its first day, as
        // computed by the helper from the weigh-in day.
        offset = isCurrentWeek() ? DAY_OFFSET_ZERO : timeFormatHelper.getOffsetOfFirstDay(offset, weighInDay);
        prepareReset();
    }

    public boolean isCurrentWeek() {
        return timeFormatHelper.isCurrentWeek(offset, weighInDay);
    }

    /**
     * Empties the cached week and disables "next" in the current week, so navigation can never
     * move into future weeks.
     */
    private void prepareReset() {
        clearActivitiesList();
        handleFutureNavigation();
    }

    @NonNull
    private Comparator<Date> getDateComparator() {
        // Reversed order, so newer dates come first in the map and on screen.
        return new Comparator<Date>() {
            @Override
            public int compare(Date left, Date right) {
                return right.compareTo(left);
            }
        };
    }

    @NonNull
    private Comparator<Exercise> getExerciseComparator() {
        // Equal exercises return 0, so the set keeps only one of them. Otherwise the two dates are
        // swapped on purpose: the result is 1 when the right exercise's date is after the left
        // one's, which puts later exercises first. Different exercises at the same time never
        // compare as 0, so both stay in the set.
        return new Comparator<Exercise>() {
            @Override
            public int compare(Exercise exerciseLhs, Exercise exerciseRhs) {
                if (exerciseLhs.equals(exerciseRhs)) {
                    return 0;
                }

                Date leftDate = timeFormatHelper.getFullDateFromDateString(exerciseRhs.getDisplayDate());
                Date rightDate = timeFormatHelper.getFullDateFromDateString(exerciseLhs.getDisplayDate());

                return leftDate.after(rightDate) ? 1 : -1;
            }
        };
    }

    private void initSwipeToRefresh() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);

        // While the sync box is showing, a pull starts a device sync instead of a direct reload.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearActivitiesList();

                if (syncBox != null && syncBox.isVisible()) {
                    syncBox.syncDevice(false);
                } else {
                    getActivityMetricsAndActivityLog();
                }

                activityAnalytics.trackActivityPullToRefreshAction();
            }
        });
    }

    /**
     * Shows the spinner and requests metrics for the selected day in the dated, time-zoned format.
     * On success it refreshes the bubbles, decides on the suggestion, and then clears the map
     * right before rebuilding it, so that the list holds only this response.
     */
    private void getActivityMetricsAndActivityLog() {
        showRefreshing();

        Subscriber<ActivityMetrics> weeklyListSubscriber = new Subscriber<ActivityMetrics>() {
            @Override
            public void onCompleted() {
                //no state changes needed for this event
            }

            @Override
            public void onError(Throwable e) {
                onErrorThrown();
            }

            @Override
            public void onNext(ActivityMetrics weeklyMetrics) {
                hideRefreshing();
                List<Exercise> exerciseList = weeklyMetrics.getActivities();
                bubblesDashboard.repopulateWithData(weeklyMetrics);
                handleDynamicSuggestionVisibility();
                clearActivitiesList();
                updateActivityList(exerciseList);
            }
        };

        subscribersList.add(weeklyListSubscriber);
        apiClient.getWeeklyActivityMetrics(getSelectedDateString(offset), weeklyListSubscriber);
    }

    /**
     * Responses can arrive after the fragment is detached, so the alert and spinner update are
     * skipped when it is not added.
     */
    private void onErrorThrown() {
        if (isAdded()) {
            hideRefreshing();
            AlertUtils.showAlert(R.string.serverErrorMessage, getContext());
        }
    }

    /**
     * Asks for a goal suggestion only when shouldShowSuggestionBox allows it; otherwise the box is
     * hidden.
     */
    private void handleDynamicSuggestionVisibility() {
        if (shouldShowSuggestionBox()) {
            getGoalSuggestion(getDateStringNoPunctuation());
        } else {
            showSuggestionBox(false);
        }
    }

    /**
     * Replaces any earlier SuggestionBox; the click on the suggestion view reads its goal
     * suggestion.
     */
    private void setupSuggestionBox(ActivityGoalSuggestion activityGoalSuggestion) {
        suggestionBox = new SuggestionBox(this, activityGoalSuggestion);
    }

    /**
     * Errors are ignored, so the suggestion view keeps its current visibility.
     */
    private void getGoalSuggestion(String todayDate) {
        Subscriber<ActivityGoalSuggestion> activityGoalSuggestionSubscriber = new Subscriber<ActivityGoalSuggestion>() {
            @Override
            public void onCompleted() {
                //no state changes needed for this event
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ActivityGoalSuggestion goalSuggestion) {
                if (shouldDisplaySuggestions(goalSuggestion)) {
                    setupSuggestionBox(goalSuggestion);
                } else {
                    showSuggestionBox(false);
                }
            }
        };

        subscribersList.add(activityGoalSuggestionSubscriber);
        apiClient.getActivityGoalSuggestion(todayDate, activityGoalSuggestionSubscriber);
    }

    private boolean shouldDisplaySuggestions(ActivityGoalSuggestion goalSuggestion) {
        // All three checks are needed: a response, its own display flag, and SuggestionBox's
        // week-two message check.
        return goalSuggestion != null && goalSuggestion.shouldDisplay()
                && SuggestionBox.isWeek2Message(goalSuggestion);
    }

    /**
     * Skipped when the suggestion view was never found.
     */
    private void showSuggestionBox(boolean shouldShow) {
        if (dynamicSuggestionView != null) {
            VisibilityUtil
                    .gone(dynamicSuggestionView)
                    .orVisibleIf(shouldShow);
        }
    }

    protected void showRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    protected void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void clearActivitiesList() {
        weeklyActivitiesMap.clear();
    }

    /**
     * Turns a day offset into a date-time string with time zone (yyyy-MM-dd HH:mm:ssZZZ), the form
     * the weekly-metrics request takes.
     */
    private String getSelectedDateString(int offset) {
        return TimeUtil.getShiftedDays(offset, DATE_TIME_TIMEZONE_FORMAT);
    }

    /**
     * Empty entries for every listed day go in first, so that days without exercises still get a
     * header and an empty row. FitBreaks are merged next, and only then are the exercises filed
     * under their days. An exercise dated outside the listed days creates its own entry.
     */
    private void updateActivityList(@NonNull List<Exercise> exerciseList) {
        for (Date weekDay : getWeeklyDatesList()) {
            populateWeeklyActivitiesMapWithDates(weekDay);
        }
        combineFitbreakExercises(exerciseList);
        for (Exercise exercise : exerciseList) {
            populateWeeklyActivitiesMap(exercise);
        }
        updateActivityListView();
    }

    /**
     * Changes the list in place and assumes that exercises of the same day sit next to each other.
     * isSameDate compares against the element just before, of any type; a FitBreak is merged only
     * when the accumulator already has a duration. Example: FitBreak A (10 min, 2 pts) then
     * FitBreak B (5 min, 1 pt) on the same day gives A 15 min and 3 pts, and B is removed. The
     * first 10 characters of the display date are its yyyy-MM-dd part.
     */
    private void combineFitbreakExercises(List<Exercise> exerciseList) {
        Exercise fitbreakExercise = new Exercise();
        String previousDateString = "";
        //Isolate fitbreak values and combine them into one fitbreak exercise for each day
        Iterator<Exercise> exerciseIterator = exerciseList.iterator();
        while (exerciseIterator.hasNext()) {
            Exercise exercise = exerciseIterator.next();
            String currentDateString = exercise.getDisplayDate().substring(0, 10);
            boolean isFitbreakExercise = exercise.getType().equalsIgnoreCase("FitBreak");
            boolean isSameDate = !StringUtil.isEmpty(previousDateString) && currentDateString.equalsIgnoreCase(previousDateString);
            if (isFitbreakExercise) {
                if (fitbreakExercise.getDuration() != null && isSameDate) {
                    fitbreakExercise.setDuration(fitbreakExercise.getDuration() + exercise.getDuration());
                    fitbreakExercise.setFitPoints(fitbreakExercise.getFitPoints() + exercise.getFitPoints());
                    exerciseIterator.remove();
                } else {
                    // The exercise object itself becomes the accumulator, so later FitBreaks of
                    // the day add their totals into this object.
                    fitbreakExercise = exercise;
                }
            }
            previousDateString = currentDateString;
        }
    }

    /**
     * Adds a day only if it is absent, so a set that is already filled is kept.
     */
    private void populateWeeklyActivitiesMapWithDates(Date weekDay) {
        if (!weeklyActivitiesMap.containsKey(getDateKey(weekDay))) {
            weeklyActivitiesMap.put(getDateKey(weekDay), new TreeSet<>(getExerciseComparator()));
        }
    }

    private void populateWeeklyActivitiesMap(Exercise exercise) {
        Date activityDate = timeFormatHelper.getFullDateFromDateString(exercise.getDisplayDate());

        if (!weeklyActivitiesMap.containsKey(getDateKey(activityDate))) {
            weeklyActivitiesMap.put(getDateKey(activityDate), new TreeSet<>(getExerciseComparator()));
        }
        weeklyActivitiesMap.get(getDateKey(activityDate)).add(exercise);
    }

    /**
     * Goes from string to date and back to drop the time zone, reparses the result with
     * yyyy-MM-dd, and then zeroes every time field. This gives all exercises of one calendar day
     * the same key, as the map requires.
     */
    private Date getDateKey(Date activityDate) {
        Date noTime = timeFormatHelper.getDateFromDateStringWithNoTimeZone(timeFormatHelper.getFullDateString(activityDate));

        SimpleDateFormat simpleDateFormat = timeFormatHelper.getFormat(CONSTANT_DATE_FORMAT);
        Date formattedDate = timeFormatHelper.getDateFromStringUsingFormat(timeFormatHelper.getFullDateString(noTime), simpleDateFormat);

        Calendar cal = Calendar.getInstance();
        cal.setTime(formattedDate);
        cal.set(Calendar.HOUR_OF_DAY, WITHOUT_MILLISECONDS);
        cal.set(Calendar.MINUTE, WITHOUT_MILLISECONDS);
        cal.set(Calendar.SECOND, WITHOUT_MILLISECONDS);
        cal.set(Calendar.MILLISECOND, WITHOUT_MILLISECONDS);
        return cal.getTime();
    }

    private List<Date> getWeeklyDatesList() {
        List<Date> dates = new ArrayList<>();
        int dayOffset = timeFormatHelper.getOffsetOfFirstDay(offset, weighInDay);

        // Counts down from the week's last offset to its first, so the dates come out newest
        // first. Example: with a first-day offset of -3, the loop visits 3 down to -3; offsets
        // whose date falls after today's are dropped, leaving 0, -1, -2 and -3.
        for (int count = dayOffset, weekCount = dayOffset + REMOVE_POSITION_FROM_WEEK; count <= weekCount; weekCount--) {
            if (!timeFormatHelper.getDate(weekCount).after(timeFormatHelper.getDate(DAY_OFFSET_ZERO))) {
                dates.add(timeFormatHelper.getDate(weekCount));
            }
        }

        return dates;
    }

    /**
     * Rebuilds the whole adapter: the bubbles header first, then for each day a header, whose
     * position is recorded before it is added, followed by an empty row or an adapter of that
     * day's exercises, and finally the sync footer. onResume calls this before new data arrives,
     * so it shows whatever the map holds at that moment.
     */
    private void updateActivityListView() {
        mergeAdapter.clear();
        weekDaysPositions.clear();
        mergeAdapter.addView(bubblesView);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (Map.Entry<Date, SortedSet<Exercise>> entry : weeklyActivitiesMap.entrySet()) {
            View view = inflater.inflate(R.layout.activity_bubble_list_header, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

            Date key = entry.getKey();
            String headerText = timeFormatHelper.getLocalizedDayString(key);

            // Adds the weigh-in day label when the header's date, turned back into an offset, is
            // the user's weigh-in day.
            if (timeFormatHelper.isWeighInDay(weighInDay, timeFormatHelper.getOffsetAsOfDate(key))) {
                headerText += " " + getString(R.string.weigh_in_day);
            }

            TextView headerTextView = (TextView) view.findViewById(R.id.headerText);
            headerTextView.setText(headerText);
            headerTextView.setTypeface(LATO_MEDIUM);

            weekDaysPositions.add(mergeAdapter.getItemCount());

            mergeAdapter.addView(view);

            if (entry.getValue().isEmpty()) {
                View emptyView = inflater.inflate(R.layout.activity_dashboard_date_empty_item, null);
                mergeAdapter.addView(emptyView);
            } else {
                DashboardFragmentRecyclerAdapter adapter = new DashboardFragmentRecyclerAdapter(this);
                // Copies the ordered set into a list, so the day adapter gets the newest-first
                // order.
                adapter.addAll(new ArrayList<>(entry.getValue()));
                mergeAdapter.addAdapter(adapter);
            }
        }

        mergeAdapter.addView(syncBoxFooterView);
        recyclerView.setAdapter(mergeAdapter);
    }

    /**
     * Only manual and step-based exercises can be handled; FitBreaks are always excluded, and a
     * null type is treated as not a FitBreak.
     */
    public boolean canHandleClick(Exercise exercise) {
        PpvCalculationType calculationType = PpvCalculationType.getType(exercise);
        boolean isManualOrSteps = calculationType == PpvCalculationType.MANUAL || calculationType == PpvCalculationType.STEPS;
        String type = exercise.getType();
        boolean isFitBreak = false;
        if (type != null && type.equalsIgnoreCase("FitBreak")) {
            isFitBreak = true;
        }

        return isManualOrSteps && !isFitBreak;
    }

    /**
     * Deletes by id and completion time; on success it reloads the whole week rather than removing
     * one row.
     */
    public void refreshOnDelete(Exercise exerciseToDelete) {
        showRefreshing();
        Subscriber<Exercise> deleteActivitySubscriber = new Subscriber<Exercise>() {
            @Override
            public void onCompleted() {
                //no state changes needed for this event
            }

            @Override
            public void onError(Throwable e) {
                hideRefreshing();
                AlertUtils.showAlert(R.string.serverErrorMessage, getContext());
            }

            @Override
            public void onNext(Exercise ex) {
                clearActivitiesList();
                getActivityMetricsAndActivityLog();
            }
        };
        subscribersList.add(deleteActivitySubscriber);
        apiClient.deleteActivity(exerciseToDelete.get_id(), exerciseToDelete.getCompletedAtStr(), deleteActivitySubscriber);
    }

    /**
     * A weekly trophy is recorded against the week's first day, and a daily trophy against the
     * selected day. The server's reply is ignored. This does nothing until the bubbles hold
     * metrics.
     */
    public void setTrophyAsShown() {
        ActivityMetrics activityMetrics = bubblesDashboard.getWeeklyMetrics();
        if (activityMetrics != null) {
            GoalNotification goalNotification;
            if (activityMetrics.shouldDisplayTrophyWeekly()) {
                int dayOffsetForWeek = timeFormatHelper.getOffsetOfFirstDay(offset, weighInDay);
                goalNotification = new GoalNotification(GoalNotification.NotificationKey.ACTIVITY_GOAL_REACHED_WEEKLY, timeFormatHelper.getNoPunctuationDayString(dayOffsetForWeek));
            } else {
                goalNotification = new GoalNotification(GoalNotification.NotificationKey.ACTIVITY_GOAL_REACHED_DAILY, timeFormatHelper.getNoPunctuationDayString(offset));
            }
            Subscriber<GoalNotificationResponse> goalNotificationResponseSubscriber = new Subscriber<GoalNotificationResponse>() {
                @Override
                public void onCompleted() {
                    //no state changes needed for this event
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(GoalNotificationResponse goalNotificationResponse) {

                }
            };
            subscribersList.add(goalNotificationResponseSubscriber);
            apiClient.setNotification(goalNotification, goalNotificationResponseSubscriber);
        }
    }

    private void handleFutureNavigation() {
        // "Next" is disabled while the current week is shown.
        customDateSelector.setNextEnabled(!isCurrentWeek());
    }

    /**
     * Re-reads the user each time, since the weigh-in day may have changed on another screen, and
     * redraws the list from the cached map. After that it either handles a pending result or
     * reloads the week. The sync box check always runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupUserAndWeightInDay();
        setWeekTitle();
        handleFutureNavigation();
        resetHeroBubble();
        updateActivityListView();

        if (returnWithResult) {
            handleResult();
        } else {
            clearActivitiesList();
            getActivityMetricsAndActivityLog();
        }
        handleSyncBoxVisibility();
    }

    /**
     * Falls back to Monday as the weigh-in day when no user is stored.
     */
    private void setupUserAndWeightInDay() {
        user = new UserStore(getContext()).readUser();
        if (user != null) {
            weighInDay = user.getWeighInDay();
        } else {
            weighInDay = WeighInDay.MONDAY;
        }
    }

    /**
     * Clears both flags before acting, so each result is applied only once. A changed date goes
     * through the debounced handleDateChange; otherwise the week is reloaded at once.
     */
    private void handleResult() {
        returnWithResult = false;
        if (shouldChangeDate) {
            handleDateChange();
            shouldChangeDate = false;
        } else {
            clearActivitiesList();
            getActivityMetricsAndActivityLog();
        }
    }

    private void setWeekTitle() {
        // The title shows the week range for the current offset and weigh-in day inside the "week
        // of" string.
        String weekRange = timeFormatHelper.getSimpleWeekRangeString(getContext(), offset, weighInDay);
        String dateString = getString(R.string.activity_week_of, weekRange);
        customDateSelector.setCustomTitle(dateString);
    }
}
