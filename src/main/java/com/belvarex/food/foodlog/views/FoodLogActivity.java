/*
 * Hosts four meal-time tabs (breakfast, lunch, dinner, snacks) in a ViewPager, each a
 * FoodLogFragment bound to one TimeOfDay, and opens on the tab that matches the TimeOfDay passed
 * in the launch intent. The selected time of day is written to tempPrefsManager when the activity
 * is created, and again whenever paging settles, this time read from the visible fragment's view
 * model. The activity acts as the fragments' RefreshCallBack, so every page shares one progress
 * dialog that the isLoading flag keeps from being opened twice. Its app bar gets a search bar that
 * leads to tracking or to search, depending on a feature flag, plus a barcode scanner button.
 */
package com.belvarex.food.foodlog.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvarex.food.R;
import com.belvarex.food.app.FoodFeature;
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity;
import com.belvarex.food.base.FoodBaseActivity;
import com.belvarex.food.common.TimeOfDay;
import com.belvarex.food.foodlog.viewmodels.FoodLogViewModel;
import com.belvarex.food.tracking.TrackingActivity;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.ui.activity.ToolbarActivity;
import com.belvarex.foundation.ui.fragment.BaseFragment;
import com.belvarex.foundation.util.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoodLogActivity extends FoodBaseActivity implements RefreshCallBack {

    /**
     * Intent extra key; startWithMealTime writes it and onCreate reads it back.
     */
    private static final String KEY_TIME_OF_DAY = "timeOfDay";
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private TimeOfDay timeOfDay;
    /**
     * True while the progress dialog opened by showLoading is on screen; onCreate sets it to false
     * before any fragment can call in.
     */
    private Boolean isLoading;

    /**
     * The TimeOfDay travels as a Serializable extra, and onCreate calls getIdRes on it, so callers
     * must pass a non-null value.
     */
    public static void startWithMealTime(Context context, TimeOfDay timeOfDay) {
        Intent intent = new Intent(context, FoodLogActivity.class);
        intent.putExtra(KEY_TIME_OF_DAY, timeOfDay);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_time_detail);
        isLoading = false;
        timeOfDay = (TimeOfDay) getIntent().getExtras().getSerializable(KEY_TIME_OF_DAY);
        // Stores the resource id of the launch time of day so it is available before any page has
        // settled.
        tempPrefsManager.putInt("timeOfDay", timeOfDay.getIdRes());
        viewPager = findViewById(R.id.view_pager);

        setupUpToolbar();
        final Map<BaseFragment, CharSequence> tabs = getFragmentTabs();
        // With no tabs, the method returns early, so pagerAdapter and the tab strip are never set
        // up.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        TabLayout tabLayout = (TabLayout) addAppBarView(R.layout.shared_tabs_food_log);
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps the current page plus the other three alive, so all four fragments
        // and their view models survive tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reacting only once scrolling is idle means the stored time of day follows the
                // page the user lands on, not pages passed during a swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    setTimeOfDayIfAvailable();
                }
            }
        });
        // Tab labels come from the adapter's getPageTitle, that is, the string passed for each
        // fragment in getFragmentTabs.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after the adapter is set, because setCurrentItem needs the pages to exist.
        startTimeOfDay();
    }

    private void setupUpToolbar() {
        if (this instanceof ToolbarActivity) {
            final View view = addAppBarView(R.layout.search_bar);
            final FoodLogActivity activity = this;
            // Tapping the bar itself triggers the platform search request; the text field and
            // barcode button below have their own handlers.
            view.setOnClickListener(v -> onSearchRequested());
            view.findViewById(R.id.search_text_input).setOnClickListener(v -> {
                // When NEW_TRACKING_FLOW is enabled the tracking screen opens; otherwise an
                // implicit search action is sent, and only that path records an analytics action.
                if (getAppComponent().featureManager().isFeatureEnabled(FoodFeature.NEW_TRACKING_FLOW)) {
                    Intent trackingIntent = new Intent(activity, TrackingActivity.class);
                    activity.startActivity(trackingIntent);
                } else {
                    final Intent searchIntent = new Intent("com.belvarex.food.action.SEARCH");
                    analytics.trackAction("food:search_log");
                    activity.startActivity(searchIntent);
                }
            });
            view.findViewById(R.id.search_barcode).setOnClickListener(view1 -> {
                analytics.trackAction("barcodescanner_log");
                BarcodeScannerActivity.startWith(view1.getContext());
            });
            getCollapsingToolbar().setVisibility(View.GONE);
        }
    }

    /**
     * Maps the launch time of day to a tab index that relies on the put order in getFragmentTabs.
     * For example, EVENING gives index 2, the dinner tab, and any other value falls back to the
     * breakfast tab.
     */
    private void startTimeOfDay() {
        switch (timeOfDay) {
            case MORNING:
                viewPager.setCurrentItem(0);
                break;
            case MIDDAY:
                viewPager.setCurrentItem(1);
                break;
            case EVENING:
                viewPager.setCurrentItem(2);
                break;
            case ANYTIME:
                viewPager.setCurrentItem(3);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    private void setTimeOfDayIfAvailable() {
        // The cast assumes every page is a FoodLogFragment, which holds for the tabs built in
        // getFragmentTabs.
        FoodLogFragment fragment = (FoodLogFragment) getAttachedFragment();
        FoodLogViewModel foodLogViewModel = fragment != null ? fragment.foodLogViewModel : null;

        // If there is no fragment or view model yet, the previously stored time of day is kept.
        if (foodLogViewModel != null) {
            timeOfDay = foodLogViewModel.getTimeOfDay();
            tempPrefsManager.putInt("timeOfDay", timeOfDay.getIdRes());
        }
    }

    @Override
    protected BaseFragment getAttachedFragment() {
        // Returns the same fragment instance that was put in the tab map, because the adapter
        // hands back its stored list entries.
        return (BaseFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    private Map<BaseFragment, CharSequence> getFragmentTabs() {
        return new MapBuilder<BaseFragment, CharSequence>()
                .put(FoodLogFragment.newInstance(TimeOfDay.MORNING), getString(R.string.breakfast))
                .put(FoodLogFragment.newInstance(TimeOfDay.MIDDAY), getString(R.string.lunch))
                .put(FoodLogFragment.newInstance(TimeOfDay.EVENING), getString(R.string.dinner))
                .put(FoodLogFragment.newInstance(TimeOfDay.ANYTIME), getString(R.string.snacks)).toMap();
    }

    /**
     * Splits the tab map into parallel lists; keySet and values of one unchanged map iterate in
     * the same order, so fragments.get(i) matches titles.get(i).
     */
    private static class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> fragments;
        private final List<CharSequence> titles;

        SimpleFragmentPagerAdapter(FragmentManager fm, final Map<BaseFragment, CharSequence> tabs) {
            super(fm);
            fragments = new ArrayList<>(tabs.keySet());
            titles = new ArrayList<>(tabs.values());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void showLoading() {
        // Only the first showLoading opens a dialog, and dismissLoading closes it only if one is
        // open. This way several pages loading at once still produce a single dialog.
        synchronized (isLoading) {
            if (!isLoading) {
                showProgressDialogWithMessage(R.string.loading);
                isLoading = true;
            }
        }
    }

    @Override
    public void dismissLoading() {
        synchronized (isLoading) {
            if (isLoading) {
                dismissProgressDialogWithMessage();
                isLoading = false;
            }
        }
    }

    /**
     * Left empty: each FoodLogFragment reports its own meal-specific page name.
     */
    @Override
    protected void trackPageName(AbstractAnalytics analytics) {
        //Set the page name in fragments since activity is common
    }
}
