/*
 * Loads one time of day's food log for a date and turns it into bindable fields and view calls for
 * the food log screen. attachView must come first, because fetchFoodLogData returns early without
 * a view and setYesterdaySummary writes into the TrackedItemViewModel that attachView creates;
 * setTimeOfDay must also be called before a fetch, because each result is read against it. Each
 * fetch runs a new GetFoodLogUseCase, and its onNext splits today's items into active and
 * quick-add lists, filters yesterday's items, and updates headers, points, empty views and the
 * yesterday summary. The two click handlers then read those lists.
 */
package com.belvarex.food.foodlog.viewmodels;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belvarex.food.R;
import com.belvarex.food.common.ResourceProvider;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerTracking;
import com.belvarex.food.common.model.TrackedItem;
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail;
import com.belvarex.food.foodlog.views.FoodLogCallBack;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class FoodLogViewModel implements FoodLogCallBack {

    public final ObservableField<String> frequentHeaderText = new ObservableField<>("");
    public final ObservableInt showEmptyViewFrequent = new ObservableInt(View.VISIBLE);
    public final ObservableInt showFrequentHeaderText = new ObservableInt(View.VISIBLE);
    public final ObservableField<String> trackedHeaderText = new ObservableField<>("");
    public final ObservableField<String> trackedHeaderPoints = new ObservableField<>("");
    public final ObservableField<String> createMealText = new ObservableField<>("");
    public final ObservableField<String> emptyViewTrackedText = new ObservableField<>("");
    public final ObservableBoolean isCreateMealEnabled = new ObservableBoolean(false);
    public final ObservableInt isCreateMealVisible = new ObservableInt(View.VISIBLE);
    public final ObservableInt showEmptyViewTracked = new ObservableInt(View.VISIBLE);
    /**
     * Starts INVISIBLE, so the summary is hidden until the first load sets it to VISIBLE or GONE.
     */
    public final ObservableInt showSummaryYesterday = new ObservableInt(View.INVISIBLE);
    /**
     * Holds the yesterday summary card; it is created with a null item in attachView and only
     * filled by setYesterdaySummary.
     */
    public TrackedItemViewModel trackedItemViewModel;
    /**
     * Null before attachView and after detachView.
     */
    public FoodLogContract.View view;

    public ResourceProvider resourceProvider;

    private final ModelManagerTracking modelManagerTracking;

    /**
     * Collects fetch subscriptions so that detachView can cancel loads that are still running.
     */
    private final CompositeSubscription subscription;

    private TimeOfDay timeOfDay;
    /**
     * These three lists are rebuilt on each successful load and stay null until the first one
     * arrives.
     */
    private List<TrackedItem> trackedYesterdayItems;
    private List<TrackedItem> activeItemList;
    private List<TrackedItem> quickAddItemList;

    public FoodLogViewModel(ResourceProvider resourceProvider, ModelManagerTracking modelManagerTracking) {
        this.modelManagerTracking = modelManagerTracking;
        this.resourceProvider = resourceProvider;
        subscription = new CompositeSubscription();
    }

    @Override
    public void fetchFoodLogData(boolean forceNetwork) {
        // A fetch without an attached view does nothing, not even the loading indicator.
        if (view == null) {
            return;
        }

        String date = view.getDailyTrackerDate();
        view.showLoading();
        // A new use case per fetch: the work is given the io scheduler and results the Android
        // main thread, so the callbacks below can touch the view and observables directly.
        GetFoodLogUseCase getFoodLogUseCase = new GetFoodLogUseCase(Schedulers.io(), AndroidSchedulers.mainThread(), modelManagerTracking);
        subscription.add(getFoodLogUseCase
                .defer(new GetFoodLogUseCase.RequestValues(date, timeOfDay, forceNetwork))
                .subscribe(new Subscriber<FoodLogDetail>() {
                    @Override
                    public void onCompleted() {
                        //noop
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "unable to fetch meatimedetail");
                        // Loading is dismissed before the error is shown, so the indicator does
                        // not stay up on failure.
                        view.dismissLoading();
                        view.showErrorMessage();
                    }

                    @Override
                    public void onNext(FoodLogDetail foodLogDetail) {
                        // Yesterday's list must be filtered first, because updateUiFrequentItems
                        // and setYesterdaySummary both read trackedYesterdayItems.
                        trackedYesterdayItems = filter(foodLogDetail.getTrackedFoods().getYesterday());
                        updateUiTrackedItems(timeOfDay, foodLogDetail.getTrackedFoods().getToday(), false);
                        updateUiFrequentItems(timeOfDay, foodLogDetail.getFrequentFoods().getTrackedItems());
                        setYesterdaySummary();
                        view.dismissLoading();

                    }
                })
        );
    }

    /**
     * Hides the summary when yesterday has no active non-quick-add items; otherwise builds a title
     * from the meal-time name and the "from" and "yesterday" strings, sums the points and uses
     * coin type 2, the same type bindViewModel gives frequent items.
     */
    private void setYesterdaySummary() {
        if (trackedYesterdayItems.isEmpty()) {
            showSummaryYesterday.set(View.GONE);
        } else {
            showSummaryYesterday.set(View.VISIBLE);
            String title = resourceProvider.getString(timeOfDay.getStringResId()) + " "
                    + resourceProvider.getString(R.string.from) + " "
                    + resourceProvider.getString(R.string.yesterday);
            trackedItemViewModel.title.set(title);
            int points = getPoints(trackedYesterdayItems, false);
            trackedItemViewModel.coinValue.set(points);
            trackedItemViewModel.coinType.set(2);
            trackedItemViewModel.description.set(createTrackedFoodYesterday(trackedYesterdayItems));
        }
    }

    /**
     * Joins display names with ", " and puts none after the last; for example Apple and Toast give
     * "Apple, Toast", one item gives its name alone and an empty list gives "".
     */
    private String createTrackedFoodYesterday(List<TrackedItem> trackedItems) {

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < trackedItems.size(); i++) {
            sb.append(trackedItems.get(i).getDisplayName());
            if (i != trackedItems.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }

    public TimeOfDay getTimeOfDay() {
        return timeOfDay;
    }

    public void setTimeOfDay(TimeOfDay timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    public void attachView(FoodLogContract.View view) {
        this.view = view;
        // Each attach replaces the summary view model with a fresh one.
        trackedItemViewModel = new TrackedItemViewModel(null);
    }

    public void detachView() {
        subscription.unsubscribe();
        this.view = null;
    }

    /**
     * The header text is always set, but the empty view only shows when both the frequent list and
     * yesterday's list are empty; for example, no frequent items but two from yesterday still show
     * the header and push the empty frequent list to the view.
     */
    private void updateUiFrequentItems(TimeOfDay mealTime, List<TrackedItem> frequentItemList) {
        frequentHeaderText.set(resourceProvider.getString(mealTime.getFrequentStringResId()));
        if (frequentItemList.isEmpty() && trackedYesterdayItems.isEmpty()) {
            showEmptyViewFrequent.set(View.VISIBLE);
            showFrequentHeaderText.set(View.GONE);
        } else {
            showEmptyViewFrequent.set(View.GONE);
            showFrequentHeaderText.set(View.VISIBLE);
            view.showFrequentItems(frequentItemList);
        }
    }

    /**
     * Active non-quick-add items become meal candidates; quick-add items are kept apart only to warn
     * in createMeal. Inactive non-quick-add items go into neither list.
     */
    private void updateUiTrackedItems(TimeOfDay mealTime, List<TrackedItem> trackedItemList, final boolean isSundayResetActive) {
        // Today's list size is an upper bound for both lists.
        activeItemList = new ArrayList<TrackedItem>(trackedItemList.size());
        quickAddItemList = new ArrayList<TrackedItem>(trackedItemList.size());
        // Points are summed over the whole list, quick-add and inactive items included; for
        // example items worth 3 and 2 give a header of "5".
        int points = getPoints(trackedItemList, isSundayResetActive);
        for (TrackedItem item : trackedItemList) {
            // Quick-add is checked first, so a quick-add item lands in quickAddItemList whether or
            // not it is active.
            if (item.isQuickAdd()) {
                quickAddItemList.add(item);
            } else if (item.isActive()) {
                activeItemList.add(item);
            }
        }

        trackedHeaderText.set(resourceProvider.getString(R.string.daily_tracker_section_header, resourceProvider.getString(mealTime.getStringResId())));
        trackedHeaderPoints.set(String.valueOf(points));
        // Must run after the loop, since it reads activeItemList.
        handleSaveMealOption();
        if (trackedItemList.isEmpty()) {
            showEmptyViewTracked.set(View.VISIBLE);
            emptyViewTrackedText.set(resourceProvider.getString(R.string.label_empty_tracked) + " " + resourceProvider.getString(mealTime.getStringResId()).toLowerCase());
        } else {
            showEmptyViewTracked.set(View.GONE);
        }
        // The view always gets the full, unfiltered list.
        view.showTrackedItems(trackedItemList);
    }

    private void handleSaveMealOption() {
        createMealText.set(resourceProvider.getString(R.string.save_as_meal));
        // With the feature off the button is hidden and its enabled state is left unchanged.
        if (!view.isSaveMealFeatureEnabled()) {
            isCreateMealVisible.set(View.GONE);
            return;
        }
        // Enabled only when today has at least one active non-quick-add item.
        isCreateMealEnabled.set(!activeItemList.isEmpty());
    }

    /**
     * Meals count their meal points, other items their plain points, and null values add nothing;
     * for example a meal worth 7 plus an item with null points gives 7.
     */
    private int getPoints(List<TrackedItem> list, boolean isSundayResetActive) {
        int points = 0;
        for (TrackedItem mi : list) {
            Integer value;
            if (mi.isMeal()) {
                value = mi.getMealPoints();
            } else {
                value = mi.getPoints();
            }
            if (value != null) {
                points += value;
            }
        }
        return points;
    }

    /**
     * Keeps only active non-quick-add items, the same rule that fills activeItemList.
     */
    private List<TrackedItem> filter(List<TrackedItem> trackedItems) {
        List<TrackedItem> trackedItemList = new ArrayList<TrackedItem>(trackedItems.size());
        for (TrackedItem item : trackedItems) {
            if (!item.isQuickAdd() && item.isActive()) {
                trackedItemList.add(item);
            }
        }
        return trackedItemList;
    }

    public void createMealFromYesterday(View view) {
        //trackYesterdayLaunch with list of tracked items of yesterday
        this.view.launchTrackYesterday(trackedYesterdayItems, timeOfDay);
    }

    /**
     * Quick-add items are never in activeItemList, so the builder gets the warning text only when
     * at least one was left out, and null otherwise.
     */
    public void createMeal(View view) {
        String savedMealItemsString = null;
        if (quickAddItemList.size() > 0) {
            savedMealItemsString = resourceProvider.getString(R.string.save_as_meal_quick_add_ignored);
        }
        this.view.launchMealBuilder(activeItemList, savedMealItemsString);

    }
}
