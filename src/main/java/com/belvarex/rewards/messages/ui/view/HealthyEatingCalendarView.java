/*
 * Shows a healthy eating calendar as one ViewPager page per month, fed by a
 * HealthyEatingCalendarViewModel. setViewModel binds the model, loads the days and ties page
 * selection to updateCalendarTitle, which subscribes to the model's getDpt for that page. Every Rx
 * subscription goes into one CompositeSubscription that is cleared on detach, and refresh reloads
 * the days and returns the model's loading stream.
 */
package com.belvarex.rewards.messages.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.belvarex.rewards.databinding.ViewHealthyEatingCalendarJourneyBinding;
import com.belvarex.rewards.messages.ui.adapter.HealthyEatingCalendarPagerAdapter;
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel;
import com.belvarex.weight.common.ui.model.UiMode;

import rx.Observable;
import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HealthyEatingCalendarView extends LinearLayout {
    /**
     * clear() unsubscribes everything but keeps the composite usable, so subscriptions added after
     * a re-attach still work.
     */
    private final CompositeSubscription subscription = new CompositeSubscription();

    private ViewHealthyEatingCalendarJourneyBinding binding;
    private HealthyEatingCalendarPagerAdapter healthyEatingAdapter;
    private HealthyEatingCalendarViewModel viewModel;

    public HealthyEatingCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HealthyEatingCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ViewHealthyEatingCalendarJourneyBinding.inflate(LayoutInflater.from(getContext()), this, true);
        healthyEatingAdapter = new HealthyEatingCalendarPagerAdapter();
        binding.monthViewPager.setAdapter(healthyEatingAdapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        subscription.clear();
        super.onDetachedFromWindow();
    }

    public void setViewModel(HealthyEatingCalendarViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
        getHealthyEatingDays();
        // With at most one month, no page change will call onPageSelected, so the title for page 0
        // is requested here instead.
        if (this.viewModel.getHealthyEatingTrackingMonths().size() <= 1) {
            updateCalendarTitle(0);
        }
        if (viewModel.getUiMode() != UiMode.COMPACT) {
            binding.daysInHealthyEatingZoneTextView.setCompoundDrawables(null, null, null, null);
        }
        binding.monthViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) {
                updateCalendarTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    private void getHealthyEatingDays() {
        if (viewModel == null) return;
        // Each emitted list refills the adapter and scrolls, with animation, to the last page; for
        // example, three months give index 2. An empty list gives -1, which ViewPager clamps to 0.
        // Errors are only logged.
        subscription.add(viewModel.getHealthyEatingDays().subscribe(items -> {
            healthyEatingAdapter.setItems(items);
            binding.monthViewPager.setCurrentItem(items.size() - 1, true);
            binding.executePendingBindings();
        }, Timber::e));
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        binding.monthViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private void updateCalendarTitle(int position) {
        // Emitted values are dropped, so only the act of subscribing matters here; errors are only
        // logged.
        subscription.add(viewModel.getDpt(position).subscribe(Actions.empty(), Timber::e));
    }

    /**
     * Refresh the healthy eating days and return the loading observer
     * @return - loading observer
     */
    public Observable<Boolean> refresh() {
        getHealthyEatingDays();
        // Without a model, nothing is reloaded and an empty observable that completes at once is
        // returned.
        return viewModel != null ? viewModel.getLoadingIndicatorVisibility() : Observable.empty();
    }
}
