/*
 * Builds the rewards screen from child fragments inside its own layout: a journey fragment always,
 * plus a wins dashboard summary above it in add order when the rewards launch feature is enabled.
 * Pull-to-refresh and scrolling in this layout are forwarded to the journey child, and refresh
 * results drive the spinner on the main thread. Card detail screens open by replacing the
 * activity's content container through the parent fragment manager, with a back-stack entry.
 * Selecting any tab in the activity's nav bar pops a card interaction screen if it is on top.
 */
package com.belvarex.rewards.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.tabs.TabLayout
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.view.MenuTabLayout
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.rewards.R
import com.belvarex.rewards.messages.ui.fragment.JourneyBaseFragment
import com.belvarex.rewards.plugins.feature.RewardsFeature
import com.belvarex.rewards.trackengagements.presentation.EngagementTileUiModel
import com.belvarex.rewards.trackengagements.ui.CardInteractionArgs
import com.belvarex.rewards.trackengagements.ui.CardInteractionFragment
import com.belvarex.rewards.trackengagements.ui.WinsDashboardSummaryFragment
import com.belvarex.rewards.trackengagements.ui.WinsEarnedArgs
import com.belvarex.rewards.trackengagements.ui.WinsEarnedFragment

import kotlin.TypeCastException

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class RewardsNavFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Gets a new subscription on each refresh; clear() in onDetach unsubscribes them all and
     * leaves the composite usable for later adds.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Found in the hosting activity, not in this fragment's view; the first access is in
     * onViewCreated, and it throws if the activity is gone or has no view with that id.
     */
    private val navBar by lazy {
        activity?.findViewById<MenuTabLayout>(R.id.nav_bar) ?: throw TypeCastException("null cannot be cast to non-null type com.belvarex.foundation.ui.view.MenuTabLayout")
    }

    /**
     * Computed once on first use and cached, so a flag change later is not seen by this instance;
     * it is false if no context is attached at that moment.
     */
    private val isRewardsEnabled by lazy { context != null && RewardsFeature.REWARDS_LAUNCH.isEnabled()
    }

    // After a state restore the child fragment manager already holds the children, so these reuse
    // them instead of creating ones that are never added.
    private val journeyBaseFragment by lazy {
        childFragmentManager.findFragmentByTag("journeyBaseFragment") as? JourneyBaseFragment ?: JourneyBaseFragment()
    }

    private val winsDashboardSummaryFragment by lazy {
        childFragmentManager.findFragmentByTag("winsDashboardSummaryFragment") as? WinsDashboardSummaryFragment
            ?: WinsDashboardSummaryFragment.newInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_rewards_nav, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navBar.addOnTabSelectedListener(this)

        // Children are added only on first creation; after a restore they already exist, and
        // adding them again would put a second copy in R.id.content.
        if (childFragmentManager.fragments.isEmpty()) {
            val fragmentTransaction = childFragmentManager.beginTransaction()

            if(isRewardsEnabled) {
                fragmentTransaction.add(R.id.content, winsDashboardSummaryFragment, "winsDashboardSummaryFragment")
            }

            fragmentTransaction.add(R.id.content, journeyBaseFragment, "journeyBaseFragment")

            fragmentTransaction.commit()
        }
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, and each call replaces the previous listener, so only one is active.
        setNestedScrollViewListener()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // A new subscription is added per pull and kept until onDetach.
                subscriptions.add(refreshViews())
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops the spinner when the screen leaves view; a refresh still running can set it again
        // when it emits.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            isRefreshing = false
            destroyDrawingCache()
            clearAnimation()
        }
    }

    override fun onDetach() {
        super.onDetach()

        subscriptions.clear()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // not used
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // not used
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Looks at the fragment manager that holds this fragment, not the child manager, since
        // card screens are placed there.
        val manager = fragmentManager ?: return
        val fragment = manager.findFragmentById(android.R.id.content)

        // Only a CardInteractionFragment on top triggers a pop of one back-stack entry; any other
        // fragment there stays.
        if (fragment is CardInteractionFragment) {
            manager.popBackStack()
        }
    }

    fun showCardInteractionFragment(engagementTileUiModel: EngagementTileUiModel) {
        // Wraps the tile's engagement type, frequency type and earnable wins as arguments for the
        // new screen.
        val cardInteractionArgs = CardInteractionArgs(engagementTileUiModel.engagementType,
                engagementTileUiModel.frequencyType,
                engagementTileUiModel.winsEarnable)

        val cardInteractionFragment = CardInteractionFragment.newInstance(cardInteractionArgs)
        openWinsCardScreen(cardInteractionFragment, "cardInteractionFragment")
    }

    fun showWinsEarnedFragment(engagementTileUiModel: EngagementTileUiModel) {
        val winsEarnedArgs = WinsEarnedArgs(engagementTileUiModel.engagementType,
                engagementTileUiModel.winsEarned)
        val winsEarnedFragment = WinsEarnedFragment.newInstance(winsEarnedArgs)
        openWinsCardScreen(winsEarnedFragment, "WinsEarnedFragment")
    }

    private fun openWinsCardScreen(fragment: Fragment, tag: String) {
        // The nav bar is shown fully again before opening, even when there is no manager and
        // nothing opens.
        navBar.translationY = 0f
        val manager = fragmentManager ?: return

        with(manager.beginTransaction()) {
            // The tag is used both to find the fragment and to name the back-stack entry, so Back
            // returns to this screen.
            replace(android.R.id.content, fragment, tag)
                    .addToBackStack(tag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit()
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        // not used
    }

    private fun setNestedScrollViewListener() {
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).apply {
            // The view passed in is the NestedScrollView this listener is set on, which is why the
            // cast holds.
            setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                journeyBaseFragment.onScrollChange(v as NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
    }

    private fun refreshViews(): Subscription {
        // Each Boolean from the journey refresh sets the spinner: true keeps it spinning, false
        // stops it.
        return journeyBaseFragment.onRefresh()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // The dashboard refresh starts when the subscription starts, on the
                    // subscribing thread, and only when the feature is enabled.
                    if(isRewardsEnabled) {
                        winsDashboardSummaryFragment.refresh()
                    }
                }
                .subscribe({
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                        isRefreshing = it
                    }
                }, {
                    // An error gets logged and the spinner is stopped.
                    Timber.e(it)
                    // Uses the nullable view so nothing happens if the view has already been
                    // destroyed.
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                })
    }
}
