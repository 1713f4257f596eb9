/*
 * Shows a searchable list of the foods most often tracked at one time of day. startWith puts the
 * TimeOfDay into the launching intent, and onCreate injects the food manager, reads that extra
 * back (falling back to morning) and sets the title from it. getAdapter returns no adapter.
 * Instead it starts an asynchronous load that later installs a FrequentFoodAdapter through
 * setRecyclerAdapter. The load runs on the IO scheduler and delivers on the main thread, where the
 * list is filtered case-insensitively by display name before it is shown.
 */
package com.belvarex.food.foods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.belvarex.food.FoodSingleton;
import com.belvarex.food.R;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.common.manager.ModelManagerFoods;
import com.belvarex.food.common.util.EmptyStateHelper;
import com.belvarex.food.tracking.model.TransactionItem;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.manager.MultiAddManager;
import com.belvarex.foundation.model.search.CmxConfig;
import com.belvarex.foundation.ui.util.UIUtil;
import com.belvarex.foundation.util.StringUtil;
import com.belvarex.search.FoodBaseSearchActivity;
import com.belvarex.search.adapter.FrequentFoodAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class FrequentFoodActivity extends FoodBaseSearchActivity<TransactionItem> {
    /**
     * The time of day whose frequents are loaded. It is set once in onCreate, read on each
     * getAdapter call and handed to every adapter built from the results.
     */
    private TimeOfDay timeOfDay;

    /**
     * Set by FoodSingleton's component in onCreate through the generated members injector. It is
     * null until that call.
     */
    @Inject ModelManagerFoods managerFoods;

    /**
     * The extra key here must match the key onCreate reads. The TimeOfDay travels as a
     * Serializable extra.
     */
    public static void startWith(final Activity origin,
                                 final TimeOfDay timeOfDay) {
        final Intent activity = new Intent(origin, FrequentFoodActivity.class);
        activity.putExtra("KEY_TIME_OF_DAY", timeOfDay);
        origin.startActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes after super.onCreate, so managerFoods is usable only from this point on.
        FoodSingleton.getComponent().inject(this);

        timeOfDay = (TimeOfDay)getIntent().getSerializableExtra("KEY_TIME_OF_DAY");

        // An intent built without the extra lists morning foods instead of failing on the
        // getFrequentStringResId call below.
        if (timeOfDay == null) {
            timeOfDay = TimeOfDay.MORNING;
        }

        setTitle(timeOfDay.getFrequentStringResId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just once, so the empty-state view is configured each
        // time the screen comes back to the foreground.
        EmptyStateHelper.setup(this, R.drawable.empty_state_food, R.string.empty_state_frequent_title);
    }


    @Override public CmxConfig getCmxConfig() {
        return null;
    }

    /**
     * The adapter arrives asynchronously, so null is returned here and getFrequents installs the
     * real adapter once data is loaded. Each call, meaning each search string, issues a new
     * request to the manager.
     */
    @Override protected RecyclerView.Adapter getAdapter(String searchString) {
        getFrequents(timeOfDay, searchString);
        return null;
    }

    @Override @Nullable protected MultiAddManager<TransactionItem> getMultiAddManager() {
        return null;
    }

    @Override protected void multiAddTrackClicked() {

    }

    @Override protected void trackPageName(AbstractAnalytics analytics) {
        analytics.trackPageName("food:frequents");
    }

    private void getFrequents(final TimeOfDay timeOfDay, @Nullable final String searchFilter) {
        // An ongoing pull-to-refresh is what sets forceNetwork for the manager. Plain searches
        // pass false.
        final boolean forceNetwork = swipeRefreshLayout.isRefreshing();
        // subscribeOn runs the load on the IO scheduler. observeOn delivers onNext and onError on
        // the main thread, which the alert and setRecyclerAdapter need.
        managerFoods.getFrequentFoods(timeOfDay, forceNetwork)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<TransactionItem>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error is logged and a generic network-error alert is
                        // shown. setRecyclerAdapter is not called, so the list keeps its current
                        // adapter.
                        Timber.e(e, "Frequents - " + e.getMessage());
                        UIUtil.alert(FrequentFoodActivity.this,
                                getString(R.string.networkError), getString(R.string.networkErrorMessage));
                    }

                    @Override
                    public void onNext(List<TransactionItem> frequentFoodItems) {
                        // Filtering happens on the device, over the full list the manager
                        // returned. When StringUtil reports the search string empty, every item is
                        // shown.
                        if (!StringUtil.isEmpty(searchFilter)) {
                            frequentFoodItems = filter(searchFilter, frequentFoodItems);
                        }
                        // Each result gets a new adapter that carries this activity's time of day.
                        setRecyclerAdapter(new FrequentFoodAdapter(FrequentFoodActivity.this, timeOfDay, frequentFoodItems));
                    }
                });
    }

    /**
     * Keeps the input order. The capacity is the input size because the result can never be
     * larger. For example, "egg" over ["Eggs, scrambled", "Bagel", "EGG white"] keeps the first
     * and third items.
     */
    private List<TransactionItem> filter(@NonNull String searchFilter, List<TransactionItem> frequentFoodItems) {
        List<TransactionItem> filteredList = new ArrayList<>(frequentFoodItems.size());
        for (TransactionItem item : frequentFoodItems) {
            if (containsIgnoreCase(item.getDisplayName(), searchFilter)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    private boolean containsIgnoreCase(String name, String query) {
        // Both sides are lower-cased with the default locale before the substring test, so "Oat"
        // matches "Oatmeal". A null display name would throw here.
        return name.toLowerCase().contains(query.toLowerCase());
    }
}
