/*
 * Shows the badges of one achievement category in a three-column grid, driven by the shared badges
 * state. newInstance passes the category as the "type" argument, and onCreate parses it. The
 * category picks one section from the loaded response, and its raw value builds the analytics
 * screen name. onStart and the refresh and error-retry listeners each dispatch Actions.Load.
 * render then switches on the Async result to show the list, the error child of the view switcher
 * or the progress bar.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.model.Achievement
import com.belvarex.achievements.badgeslibrary.presentation.Actions
import com.belvarex.achievements.badgeslibrary.presentation.State
import com.belvarex.achievements.badgeslibrary.ui.models.filterMaxRows
import com.belvarex.achievements.badgeslibrary.ui.util.GroupieUtils
import com.belvarex.achievements.badgeslibrary.ui.views.BadgeViewHolder
import com.belvarex.achievements.common.extension.obtainOrDefault
import com.belvarex.achievements.common.extension.routeToScreenLifecycleAware
import com.belvarex.achievements.common.util.AnalyticsUtil
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import timber.log.Timber
import timber.log.debug

class AllBadgesFragment : BaseSwipeListFragment(), HasAnalytics {
    /**
     * This is only assigned when the "type" argument exists, and renderLoadedBadges reads it. So
     * the fragment must be built through newInstance.
     */
    private lateinit var category: Achievement.Category

    private val categoryValue: String
        get() = arguments?.getString("type") ?: "unknown"

    /**
     * For example, a raw value "x" gives "rewards_profile_x_badges". A missing argument gives
     * "rewards_profile_unknown_badges".
     */
    override val screenName: ScreenName by lazy {
        ScreenName("rewards_profile_${categoryValue}_badges")
    }

    override val analytics: Analytics by lazy {
        getAppComponent(requireActivity()).analytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            getString("type")?.let {
                category = Achievement.Category.getTypeFromRawValue(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvJoinChallenge.setOnClickListener {
            getAnalyticsScreen().track(AnalyticsUtil.joinChallengeCtaAction)
            activity?.getBaseApplication()
                ?.getMainActivityIntent(requireContext(), ScreenId.journey.value)
                ?.also { startActivity(it) }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.dispatch(Actions.Load)
        }
        binding.errorWrapperLayout.setOnClickListener {
            viewModel.dispatch(Actions.Load)
        }
        binding.findChallengeBtn.setOnClickListener {
            context?.routeToScreenLifecycleAware(
                viewModel.viewModelScope,
                Uri.parse(getString(R.string.deeplink_challenge_library))
            )
        }
        setUpList()
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the fragment starts, not only on first creation.
        viewModel.dispatch(Actions.Load)
    }

    override fun render(state: State) {
        // Incomplete covers both Uninitialized and Loading, so the swipe spinner also shows before
        // the first load begins.
        binding.swipeRefreshLayout.isRefreshing = (state.badgesSectionsResponse is Incomplete)

        // Uninitialized reaches the else branch and leaves the views untouched.
        when (state.badgesSectionsResponse) {
            is Success -> renderLoadedBadges(state)
            is Fail -> renderErrorState()
            is Loading -> renderLoadingState()
            else -> Unit
        }
    }

    private fun renderLoadedBadges(viewState: State) {
        Timber.tagged("mvx").debug { "renderLoadedBadges: All Badges fragment" }

        // display the right view if it's not already being displayed
        if (binding.badgesViewSwitcher.displayedChild != 0) {
            binding.badgesViewSwitcher.displayedChild = 0
        }

        // display the empty badges view if there's no badges
        val categoryBadges = viewState.badgesSectionsResponse()?.badgesSections
            ?.firstOrNull { it.category == category }?.badges
        // This checks only this fragment's category, not State.emptyStateIsVisible. A missing
        // section also counts as empty.
        binding.gpEmptyState.visibility = if (categoryBadges.isNullOrEmpty()) View.VISIBLE else View.GONE

        // hide the progress bar
        binding.progressBar.visibility = View.GONE

        // Clearing first keeps repeated renders, such as after a pull-to-refresh, from appending
        // duplicate items.
        adapter.clear()
        viewState.badgesSectionsResponse()?.also { model ->
            val badgeSection = model.badgesSections?.firstOrNull { it.category == category }
            badgeSection?.also {
                requireActivity().setTitle(it.titleResId)

                it.badges.filterMaxRows().forEach { badge ->
                    val analyticsProvider = model.analyticProviderMap
                        .obtainOrDefault(badge, BadgeDetailAnalyticsProvider.defaultBadgeDetailAnalyticsProvider())
                    adapter.add(BadgeViewHolder(badge, analyticsProvider))
                }
            }
        }
    }

    private fun setUpList() {
        // Three columns per row in the grid.
        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { item, view ->
            GroupieUtils.handleOnBadgeClick(view.context, item)
        }
    }


    private fun renderLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderErrorState() {
        binding.progressBar.visibility = View.GONE
        // Child 1 is the error view, and tapping errorWrapperLayout dispatches Load again.
        // renderLoadedBadges switches back to child 0 on the next Success.
        binding.badgesViewSwitcher.displayedChild = 1
    }

    companion object {
        /**
         * This stores the category's rawValue under "type". onCreate turns it back into a category
         * through getTypeFromRawValue, and screenName uses it as is.
         */
        fun newInstance(category: Achievement.Category) = AllBadgesFragment().apply {
            arguments = Bundle().apply {
                putString("type", category.rawValue)
            }
        }
    }
}
