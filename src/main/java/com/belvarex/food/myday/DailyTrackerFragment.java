/*
 * Shows the user's tracked day for the date held by trackerDateManager, together with
 * discover-recipe collections, in a list with pull-to-refresh. The views are built in onCreateView
 * and onViewCreated. Each onResume, and each time the page becomes visible, calls refreshData,
 * which turns on the spinner while loadModel zips the day from ModelManagerTracking with the
 * recipe collections. The combined result reaches the list on the main thread through updateUi.
 * The forceNetwork flag, set after certain activity results or by invalidateTrackedItems, is
 * passed to the next day request and cleared when that load finishes or fails.
 */
package com.belvarex.food.myday;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvarex.auth.authsupport.UserStore;
import com.belvarex.auth.whisper.AuthFeatureManager;
import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.base.FoodBaseFragment;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipeCollection;
import com.belvarex.food.browse.discoverrecipes.DiscoverRecipesService;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.TrackingMode;
import com.belvarex.food.common.util.UserDateUtil;
import com.belvarex.food.myday.model.MyDay;
import com.belvarex.food.myday.model.MyDayAndDiscoverRecipeCollections;
import com.belvarex.food.profile.model.PointsProfile;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.localization.RegionUtil;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.ContextUtil;
import com.belvarex.foundation.util.TimeUtil;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;

import timber.log.Timber;

public class DailyTrackerFragment extends FoodBaseFragment {

    @Inject ModelManagerTracking modelManagerTracking;
    @Inject DiscoverRecipesService discoverRecipesService;

    private View dailyTrackerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DailyTrackerList dailyTrackerList;

    /**
     * This is passed to getMyDay on the next load. It becomes true after request code 1800 returns
     * or invalidateTrackedItems runs, and is reset to false in both onNext and onError.
     */
    private boolean forceNetwork;
    /**
     * While this is true, loaded data still updates the food system but is not pushed into the
     * list.
     */
    private boolean isPaused;
    /**
     * Holds the one running load so that a newer load, or destruction of the view, can cancel it.
     */
    private Subscription loadSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Injection must happen before any refreshData, because loadModel uses both injected
        // fields.
        FoodSingleton.getComponent().inject(this);
        dailyTrackerView = inflater.inflate(R.layout.activity_daily_tracker, container, false);

        dailyTrackerList = new DailyTrackerList(this);
        dailyTrackerList.create(dailyTrackerView);

        setHasOptionsMenu(true);
        return dailyTrackerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) dailyTrackerView.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.primary2);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);

        initUi();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a pending load from touching swipeRefreshLayout or the list after
        // their views are gone.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
            loadSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;

        ToolbarActivity activity = (ToolbarActivity) getActivity();
        // Reloads on every resume, so returning from another screen shows fresh data. A
        // forceNetwork set in onActivityResult, which runs before onResume, applies to this load.
        refreshData();
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1003: an item was tracked successfully
        if (resultCode == 1003) {

            Date date = (Date)data.getSerializableExtra("KEY_TRACK_SUCCESS_DATE");
            String result = data.getStringExtra("KEY_TRACK_SUCCESS_TIME");

            // Only request code 1111 shows the returned time text as a snackbar. The activity may
            // be null if the fragment has detached.
            if (requestCode == 1111) {
                ToolbarActivity activity = (ToolbarActivity) getActivity();
                if (activity != null) {
                    activity.showSnackbar(result);
                }
            }

            // The manager is fetched from the component only when it is not already set.
            if (trackerDateManager == null) {
                trackerDateManager = FoodSingleton.getComponent().getTrackerDateManager();
            }

            // The tracked date becomes the tracker's current date, so the next load shows the day
            // the item was tracked on.
            trackerDateManager.putTrackerDate(date);
        }

        if (requestCode == 1800) {
            forceNetwork = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the view exists, which keeps refreshData from using a null
        // swipeRefreshLayout when the hint arrives early.
        if (isVisibleToUser && isVisible()) {
            refreshData();
        }
    }

    public void initUi() {
        dailyTrackerList.initUi();
    }

    private void updateUi(MyDayAndDiscoverRecipeCollections data) {
        PointsProfile pointsProfile = data.myDay.getToday().getPointsDetails();
        // This is skipped when the day has no points details, leaving the user's food system
        // unchanged.
        if (pointsProfile != null) {
            // food system codes: 16 for simply filling, 8 otherwise
            if (pointsProfile.getTrackingMode() == TrackingMode.SIMPLY_FILLING) {
                user.setFoodSystem(16);
            } else {
                user.setFoodSystem(8);
            }
        }

        // The list is not updated while paused, but onResume loads again, so the screen catches up
        // then.
        if (!isPaused) {
            dailyTrackerList.updateUi(data);
        }
    }

    public boolean isDailyTrackerInReadOnlyMode() {
        // Read-only applies only in smart points mode and when the tracker date is not valid for
        // the stored user. The user is read from UserStore on each call.
        return isUserInSmartPointsMode() && !UserDateUtil.isValidUserDate(getContext(), new UserStore(getContext()).readUser(), trackerDateManager.getTrackerDate());
    }

    @Override
    public void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        loadModel();
    }

    public void invalidateTrackedItems() {
        // Drops the cached day for the current tracker date and forces the next load to the
        // network, but starts no load itself.
        String displayDate = TimeUtil.format(trackerDateManager.getTrackerDate());
        modelManagerTracking.invalidateMyDay(displayDate);
        forceNetwork = true;
    }

    private void loadModel() {
        Observable<ArrayList<DiscoverRecipeCollection>> discoverRecipesObserveable;

        if (new AuthFeatureManager().isFeatureEnabled(FoodFeature.DISCOVER_RECIPES)) {
            discoverRecipesObserveable = discoverRecipesService.getRecipeCollections(RegionUtil.getCurrentMarket().toLowerCase());
        } else {
            // Without the feature, an empty list is emitted so that zip still gets one item from
            // each side and emits once.
            discoverRecipesObserveable = Observable.just(new ArrayList<>(0));
        }

        String displayDate = TimeUtil.format(trackerDateManager.getTrackerDate());

        // A previous load is cancelled so that only the newest result reaches the UI.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // zip pairs the first item of each source, and an error from either source goes to onError
        // instead. observeOn moves the callbacks to the main thread, where the views may be
        // touched.
        loadSubscription = Observable.zip(modelManagerTracking.getMyDay(displayDate, forceNetwork), discoverRecipesObserveable, new Func2<MyDay, ArrayList<DiscoverRecipeCollection>, MyDayAndDiscoverRecipeCollections>() {
            @Override
            public MyDayAndDiscoverRecipeCollections call(MyDay myDay, ArrayList<DiscoverRecipeCollection> discoverRecipeCollections) {
                return new MyDayAndDiscoverRecipeCollections(myDay, discoverRecipeCollections);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyDayAndDiscoverRecipeCollections>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e,"Error while data refresh");
                swipeRefreshLayout.setRefreshing(false);
                // The alert is skipped when the context is no longer valid, but the spinner is
                // stopped either way.
                if (ContextUtil.isContextValid(getContext())) {
                    UIUtil.alert(getContext(), getString(R.string.networkError), getString(R.string.networkErrorMessage));
                }
                forceNetwork = false;
            }

            @Override
            public void onNext(MyDayAndDiscoverRecipeCollections myDayAndDiscoverRecipeCollections) {
                updateUi(myDayAndDiscoverRecipeCollections);
                swipeRefreshLayout.setRefreshing(false);
                forceNetwork = false;
            }
        });
    }

    public ModelManagerTracking getModelManagerTracking() {
        return modelManagerTracking;
    }

    @Override
    public void trackPageName(final AbstractAnalytics analytics) {
        // Reports this page to analytics under a fixed name.
        analytics.trackPageName("My Day");
    }
}
