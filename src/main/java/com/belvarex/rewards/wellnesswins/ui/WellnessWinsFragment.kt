/*
 * Shows a rewards wins dashboard: a total-wins header, a weekly wins pager, a browse-rewards card
 * and a redeemed-rewards carousel, with pull-to-refresh. Use cases are injected in onCreate, and
 * onViewCreated wires the listeners before it builds the view model. The view model is given two
 * load actions, and each state it emits goes through render, which stops the refresh spinner and
 * updates one section of the screen. Every view is reached through view!!, so listeners and render
 * must only run while the fragment's view exists.
 */
package com.belvarex.rewards.wellnesswins.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.doOnNextLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.plugins.Plugins
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.plugins.tutorial.RewardsWinDashboardTutorialPlugin
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.rewards.trackengagements.domain.usecase.GetEngagementsUseCase
import com.belvarex.rewards.wellnesswins.analytics.trackBrowseRewardsCardClickAnalytic
import com.belvarex.rewards.wellnesswins.analytics.trackWeeklyWinsTabSelectedAnalytic
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetUserAvailableWinsUseCase
import com.belvarex.rewards.wellnesswins.presentation.Action.LoadFeaturedRewards
import com.belvarex.rewards.wellnesswins.presentation.Action.LoadWellnessWinsData
import com.belvarex.rewards.wellnesswins.presentation.State
import com.belvarex.rewards.wellnesswins.presentation.State.FeaturedRewards
import com.belvarex.rewards.wellnesswins.presentation.State.FeaturedRewardsError
import com.belvarex.rewards.wellnesswins.presentation.State.FeaturedRewardsLoading
import com.belvarex.rewards.wellnesswins.presentation.State.WellnessWins
import com.belvarex.rewards.wellnesswins.presentation.State.WellnessWinsError
import com.belvarex.rewards.wellnesswins.presentation.State.WellnessWinsLoading
import com.belvarex.rewards.wellnesswins.presentation.WellnessWinsUserState
import com.belvarex.rewards.wellnesswins.presentation.WellnessWinsViewModel
import com.belvarex.rewards.wellnesswins.presentation.model.FeaturedRewardsUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.RedeemedRewardsCarouselUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.WellnessWinsUiModel

import java.util.regex.Pattern
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_wellness_wins.view.*

class WellnessWinsFragment : BaseFragment() {

    // The four injected use cases are passed to the view model factory in setViewModel, so they
    // must be injected before onViewCreated runs or the lateinit reads throw.
    @Inject
    lateinit var getEngagementUseCase: GetEngagementsUseCase

    @Inject
    lateinit var getUserAvailableWinsUseCase: GetUserAvailableWinsUseCase

    @Inject
    lateinit var getRewardsUseCase: GetRewardsUseCase

    @Inject
    lateinit var getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase

    // Assigned in setViewModel. The refresh listener set up earlier reads it only when the user
    // pulls to refresh, and by then it has been assigned.
    private lateinit var wellnessWinsViewModel: WellnessWinsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here rather than in onViewCreated so the use-case fields are set
        // before the view model factory reads them.
        RewardsSingleton.getInstance().getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wellness_wins, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Click, pager and refresh listeners are attached before setViewModel, whose initial
        // dispatches can produce the first render. The tutorial is marked complete last.
        setToolbar()
        setWeeklyWinsProgressView()
        setBrowseRewardsOnClickListener()
        setRedeemedRewardsCarouselOnClickListener()
        setupSwipeRefresh()
        setViewModel()
        setWinsDashboardTutorialComplete()
    }

    // Enables pull-to-refresh only while the pager is idle, so a horizontal page drag is not taken
    // as a refresh pull. For example, a drag moves the state to SCROLL_STATE_DRAGGING and disables
    // refresh, and settling back to SCROLL_STATE_IDLE enables it again.
    private val disableSwipeRefreshOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            view!!.swipeRefreshLayout.isEnabled = state == ViewPager.SCROLL_STATE_IDLE
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // no-op
        }

        override fun onPageSelected(position: Int) {
            // no-op
        }
    }

    private val analyticsOnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // no-op
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no-op
        }

        // The selected tab's position is mapped to a WeeklyWinsUiType so the analytic records
        // which weekly view was chosen.
        override fun onTabSelected(tab: TabLayout.Tab) {
            val weeklyWinsUiType = WeeklyWinsUiType.getByPosition(tab.position)
            abstractAnalytics.trackWeeklyWinsTabSelectedAnalytic(weeklyWinsUiType)
        }
    }

    private fun setToolbar() {
        view!!.toolbar.setNavigationOnClickListener {
            run {
                // Each cast assumes the host activity is a RewardsActivity; any other host throws
                // ClassCastException. A deep-linked session returns to the journey screen instead
                // of doing a normal back press.
                if ((activity as RewardsActivity).isDeepLink) {
                    (activity as RewardsActivity).returnToJourneyScreen()
                } else (activity as RewardsActivity).onBackPressed()
            }
        }
    }

    private fun setWeeklyWinsProgressView() {
        view!!.weeklyWinsProgressView.apply {
            // The pager adapter gets childFragmentManager, so its page fragments are scoped to
            // this fragment.
            adapter = WeeklyWinsPagerAdapter(requireContext(), childFragmentManager)
            addOnPageChangeListener(disableSwipeRefreshOnPageChangeListener)
            addOnTabSelectedListener(analyticsOnTabSelectedListener)
        }
    }

    private fun setupSwipeRefresh() {
        // Both loads are dispatched again. The spinner is cleared by renderSwipeRefreshLayout on
        // the first non-loading state, which may come from either load.
        view!!.swipeRefreshLayout.setOnRefreshListener {
            wellnessWinsViewModel.dispatch(LoadWellnessWinsData)
            wellnessWinsViewModel.dispatch(LoadFeaturedRewards)
        }
    }

    private fun setBrowseRewardsOnClickListener() {
        view!!.browseRewardsCard.setOnClickListener {
            (activity as RewardsActivity).showBrowseRewardsScreen()
            abstractAnalytics.trackBrowseRewardsCardClickAnalytic()
        }
    }

    private fun setRedeemedRewardsCarouselOnClickListener() {
        view!!.redeemedRewardsCarousel.apply {
            // Tapping a single reward opens its detail screen. The separate order-history callback
            // opens the full history.
            redeemedRewardOnClickListener = { redeemedReward ->
                (activity as RewardsActivity).showRedeemedDetailScreenFromOrderHistory(redeemedReward)
            }
            redeemedRewardsOrderHistoryOnClickListener = {
                (activity as RewardsActivity).showOrderHistoryScreen()
            }
        }
    }

    private fun setViewModel() {
        // The factory builds the view model with the injected use cases and a null first argument.
        // It ignores modelClass and casts unchecked to T.
        wellnessWinsViewModel = viewModel(null, WellnessWinsViewModel::class.java,
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return WellnessWinsViewModel(
                        null,
                        getEngagementUseCase,
                        getRewardsUseCase,
                        getUserAvailableWinsUseCase,
                        getRedeemedRewardsHistoryUseCase
                    ) as T
                }
            }
        ).apply {
            // The view lifecycle is the lifecycle owner here, so the observer is removed when the
            // view is destroyed. Null states are skipped.
            observableState.observe(viewLifecycleOwner, Observer { it?.let { render(it) } })
            // The loads are dispatched after the observer is registered, so the states they emit
            // reach render.
            dispatch(LoadWellnessWinsData)
            dispatch(LoadFeaturedRewards)
        }
    }

    // Loading states match no branch, so their only effect is through renderSwipeRefreshLayout. A
    // WellnessWins state updates both the header and the carousel.
    private fun render(state: State) {
        renderSwipeRefreshLayout(state)

        when (state) {
            is WellnessWins -> {
                renderWellnessWins(state.wellnessWinsUiModel)
                renderRedeemedRewardsHistory(state.wellnessWinsUiModel.redeemedRewardsCarouselUiModel)
            }
            is FeaturedRewards -> renderBrowseRewardsView(state.featuredRewardsUiModel)
            is FeaturedRewardsError -> renderFeaturedRewardsErrorState()
            is WellnessWinsError -> renderErrorState()
            else -> {}
        }
    }

    private fun renderSwipeRefreshLayout(state: State) {
        // The refresh spinner is stopped on any render that is not a loading state.
        if (state !is WellnessWinsLoading && state !is FeaturedRewardsLoading) {
            view!!.swipeRefreshLayout.isRefreshing = false
        }
    }

    // Switching back from an error is done first. User states other than NEW_USER and
    // EXISTING_USER leave the header switcher unchanged.
    private fun renderWellnessWins(uiModel: WellnessWinsUiModel) {
        hideErrorState()
        view!!.totalWinsHeaderViewSwitcher.visibility = View.VISIBLE
        when (uiModel.userState) {
            WellnessWinsUserState.NEW_USER -> {
                showNewUserState()
            }
            WellnessWinsUserState.EXISTING_USER -> {
                showExistingUserState(uiModel.totalWins)
            }
            else -> {}
        }
    }

    private fun renderBrowseRewardsView(featuredRewardsUiModel: FeaturedRewardsUiModel) {
        // The featured rewards model goes straight to the card, which handles its own display.
        view!!.browseRewardsCard.featuredRewardUiModel = featuredRewardsUiModel
    }

    private fun renderRedeemedRewardsHistory(redeemedRewardsCarouselUiModel: RedeemedRewardsCarouselUiModel) {
        view!!.redeemedRewardsCarousel.redeemedRewardsCarouselUiModel = redeemedRewardsCarouselUiModel
    }

    private fun renderFeaturedRewardsErrorState() {
        // Only the browse card enters its error state; the wins content and its error group are
        // left as they are.
        view!!.browseRewardsCard.isErrorState = true
    }

    private fun renderErrorState() {
        // The guard makes repeated error states do nothing. The first one swaps the content group
        // and the header for the error group.
        if (view!!.wellnessWinsErrorGroup.visibility == View.GONE) {
            view!!.wellnessWinsErrorGroup.visibility = View.VISIBLE
            view!!.wellnessWinsGroup.visibility = View.GONE
            view!!.totalWinsHeaderViewSwitcher.visibility = View.GONE
        }
    }

    private fun hideErrorState() {
        // Runs only when coming back from the error group. The scroll reset waits for the next
        // layout because the views shown here have not been measured yet.
        if (view!!.wellnessWinsErrorGroup.visibility == View.VISIBLE) {
            // Reset the scroll position once the content is laid out again
            view!!.nestedScrollView.doOnNextLayout { it.scrollTo(0, 0) }
            view!!.wellnessWinsErrorGroup.visibility = View.GONE
            view!!.wellnessWinsGroup.visibility = View.VISIBLE
            view!!.totalWinsHeaderViewSwitcher.visibility = View.VISIBLE
        }
    }

    private fun showNewUserState() {
        // Child 1 of the switcher is the new-user header and child 0 is the existing-user header.
        // The switcher is only reassigned when it is showing a different child.
        if (view!!.totalWinsHeaderViewSwitcher.displayedChild != 1) {
            view!!.totalWinsHeaderViewSwitcher.displayedChild = 1
        }
    }

    private fun showExistingUserState(totalWins: Int) {
        if (view!!.totalWinsHeaderViewSwitcher.displayedChild != 0) {
            view!!.totalWinsHeaderViewSwitcher.displayedChild = 0
        }

        // The total is formatted for display before styling. The header text is rebuilt on every
        // existing-user render.
        view!!.totalWinsHeader.text = getTotalWinsHeaderSpannableString(totalWins.formatDisplayString())
    }

    // Styles the leading number in the header text. The first letter is found with \p{L}, and the
    // span ends one index before it. For a string such as "1,250 Wins", W is at index 6, so the
    // range is 0 to 5, which is the position of the separating space. If the string has no letter,
    // the end index is 0.
    private fun getTotalWinsHeaderSpannableString(totalWinsString: String): SpannableStringBuilder {
        val boldTypefaceSpan = CustomTypefaceSpan(FontUtil.getTypeface(requireContext(), getString(R.string.font_bold)))
        val totalWinsTextSizeSpan = AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.xlarge_3_text))
        val string = getString(R.string.total_wins_append, totalWinsString)

        // Calculate index of the end of the number
        val pattern = Pattern.compile("\\p{L}")
        val matcher = pattern.matcher(string)
        val numberEndIndex = if (matcher.find()) matcher.start() - 1 else 0

        return SpannableStringBuilder(string).modifySpan(
            0,
            numberEndIndex,
            boldTypefaceSpan,
            totalWinsTextSizeSpan
        )
    }

    // Reports this screen's fixed page name to analytics.
    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics?.trackPageName("rewards_wins_dashboard")
    }

    private fun setWinsDashboardTutorialComplete() {
        // Registered plugins of the tutorial type are collected into a set. singleOrNull gives
        // null when there are none or more than one distinct plugin, so completion is reported
        // only when exactly one is registered.
        Plugins.filterIsInstance<RewardsWinDashboardTutorialPlugin>().toSet().singleOrNull()?.onCompleted(TutorialScreen(requireActivity(), this))
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so all of its data comes from the view model
         * loads.
         */
        fun newInstance() = WellnessWinsFragment()
    }
}
