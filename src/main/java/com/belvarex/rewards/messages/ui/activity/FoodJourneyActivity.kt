/*
 * Hosts the full healthy eating calendar. onCreate inflates the layout, gives it a calendar view
 * model in expanded mode, and wires pull-to-refresh to the calendar view's refresh stream. Each
 * pull adds its subscription to one CompositeSubscription, which onDestroy clears.
 */
package com.belvarex.rewards.messages.ui.activity

import android.os.Bundle
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.databinding.ActivityFoodJourneyBinding
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel
import com.belvarex.weight.common.ui.model.UiMode
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * The healthy eating calendar in full (every month since the program's start), opened from the journey's
 * calendar tile; pulling down loads the days again.
 */
class FoodJourneyActivity : BaseActivity() {

    private lateinit var binding: ActivityFoodJourneyBinding
    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFoodJourneyBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // Built in onCreate, so each new instance of the activity, such as after a configuration
        // change, gets a fresh view model.
        binding.setViewModel(HealthyEatingCalendarViewModel(RewardsSingleton.getInstance().getComponent(this), UiMode.EXPANDED))
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Each Boolean the refresh stream emits drives the spinner: true shows it and false
            // hides it. Errors are only logged.
            subscriptions.add(binding.healthyEatingCalendarView.refresh()
                    .subscribe({ binding.swipeRefreshLayout.isRefreshing = it }, Timber::e))
        }
    }

    override fun onDestroy() {
        // Unsubscribes any refresh still running, so its callbacks no longer reach views of the
        // destroyed activity.
        subscriptions.clear()
        super.onDestroy()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }
}
