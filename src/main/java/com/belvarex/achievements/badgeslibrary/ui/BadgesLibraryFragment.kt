/*
 * Shows the user's badge library as a pull-to-refresh list of badge sections, driven by Mavericks
 * state. Every start, pull-to-refresh and tap on the error view dispatches Actions.Load to the
 * shared view model. The base class passes each resulting state to render, which shows the error
 * page, the progress bar or the loaded list depending on the async response. Loaded sections with
 * no badges are dropped, and if exactly one section remains, the fragment opens the full badge
 * screen instead of listing it.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Incomplete
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.presentation.Actions
import com.belvarex.achievements.badgeslibrary.presentation.State
import com.belvarex.achievements.badgeslibrary.ui.views.BadgeSectionViewHolder
import com.belvarex.achievements.common.util.AnalyticsUtil
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.functional.unwrap

class BadgesLibraryFragment : BaseSwipeListFragment(), HasAnalytics {

    override val analytics: Analytics by lazy { requireActivity().appComponent.analytics() }
    override val screenName: ScreenName = ScreenName("rewards_profile_badges_library")

    companion object {
        fun newInstance() = BadgesLibraryFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracks the analytics action first, then opens the main activity at the journey screen;
        // nothing starts when there is no activity or no intent comes back.
        binding.tvJoinChallenge.setOnClickListener {
            analyticsScreen.track(AnalyticsUtil.joinChallengeCtaAction)
            activity?.baseApplication?.getMainActivityIntent(requireContext(), ScreenId.journey.value)?.let { startActivity(it) }
        }

        // Pull-to-refresh and a tap on the error wrapper both retry the same load.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.dispatch(Actions.Load)
        }

        binding.errorWrapperLayout.setOnClickListener { viewModel.dispatch(Actions.Load) }

        requireActivity().setTitle(R.string.badges_my_achievements)
        setUpList()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the screen fetches again instead of reusing the
        // previous result.
        viewModel.dispatch(Actions.Load)
    }

    override fun render(state: State) {
        // Incomplete covers both Uninitialized and Loading, so the swipe spinner is already on
        // before the first Load has produced a Loading state.
        binding.swipeRefreshLayout.isRefreshing = state.badgesSectionsResponse is Incomplete
        // Uninitialized falls through to the else branch and leaves the views as they are.
        when (state.badgesSectionsResponse) {
            is Fail -> renderError()
            is Loading -> renderLoadingState()
            is Success -> renderLoadedGroupedBadges(state)
            else -> Unit
        }
    }

    private fun setUpList() {
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BadgesLibraryFragment.adapter

            addItemDecoration(
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                    .apply {
                        // If the divider drawable can't be resolved, the decoration keeps its
                        // default divider.
                        ResourcesCompat.getDrawable(requireContext().resources, R.drawable.badge_section_divider, null)?.let { setDrawable(it) }
                    }
            )
        }
    }

    private fun renderLoadingState() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun renderLoadedGroupedBadges(viewState: State) {
        // Child 0 holds the list and child 1 the error page (see renderError), so a successful
        // retry switches back from a previous failure.
        if (binding.badgesViewSwitcher.displayedChild != 0)
            binding.badgesViewSwitcher.displayedChild = 0

        // The empty-state group and the find-challenge button are always shown one at a time,
        // never together.
        binding.gpEmptyState.visibility = if (viewState.emptyStateIsVisible) View.VISIBLE else View.GONE
        binding.findChallengeBtn.visibility = if (!viewState.emptyStateIsVisible) View.VISIBLE else View.GONE

        binding.progressBar.visibility = View.GONE

        // The list is rebuilt on every Success render, so sections from earlier states never pile
        // up.
        adapter.clear()

        viewState.badgesSectionsResponse.invoke()?.let { badgesSectionsResponse ->
            badgesSectionsResponse.badgesSections?.filter { it.badges.isNotEmpty() }?.apply {
                // A single non-empty section opens its full badge screen directly
                if (size == 1) {
                    // On this path the adapter stays empty because it was cleared above. The call
                    // only happens if the context unwraps to a ShowAllBadgesScreen. With zero
                    // non-empty sections, the else branch adds nothing.
                    context?.unwrap(ShowAllBadgesScreen::class.java)?.showAllBadgesScreen(get(0).category, false)
                } else {
                    forEach { badgesSection ->
                        adapter.add(BadgeSectionViewHolder(badgesSection, badgesSectionsResponse.analyticProviderMap))
                    }
                }
            }
        }
    }

    private fun renderError() {
        binding.progressBar.visibility = View.GONE
        // Leaves the empty-state views and the adapter contents from the last success as they are.
        binding.badgesViewSwitcher.displayedChild = 1
    }
}
