/*
 * Hosts the browse-rewards screen: it builds the grid and its adapter, turns taps and refreshes
 * into view-model actions, and draws each state the view model emits. Data flows one way, from
 * dispatch to observableState to render. Render either fills the adapter, edits one tier in place,
 * or shows the error view. When a tap needs the available wins or a tier's models, the current
 * state is read directly.
 */
package com.belvarex.rewards.browserewards.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.browserewards.presentation.Action
import com.belvarex.rewards.browserewards.presentation.BrowseRewardsViewModel
import com.belvarex.rewards.browserewards.presentation.State
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.browserewards.ui.model.TierActionType
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.extensions.addRewardsTierGridDividerItemDecoration
import com.belvarex.rewards.common.extensions.formatDisplayString
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.common.extensions.trackActionWithLabel
import com.belvarex.rewards.common.service.model.TierLevel
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_browse_rewards.view.*

import org.jetbrains.anko.dip

class BrowseRewardsFragment : BaseFragment() {

    @Inject
    lateinit var getRewardsUseCase: GetRewardsUseCase

    private lateinit var browseRewardsViewModel: BrowseRewardsViewModel
    /**
     * Every known tier starts at false so the header-seen callback tracks each tier once per
     * fragment instance. A tier missing from this map reads null and is never tracked.
     */
    private val headerAnalyticsHasFired = mutableMapOf(
        TierLevel.TIER_1 to false,
        TierLevel.TIER_2 to false,
        TierLevel.TIER_3 to false
    )

    companion object {
        fun newInstance(): BrowseRewardsFragment {
            return BrowseRewardsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before the view exists, so getRewardsUseCase is ready when
        // setViewModel builds the view model.
        RewardsSingleton.getInstance().getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_browse_rewards, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. The adapter must be set before the view model, because its first dispatch
        // leads to render, which reaches the adapter through getBrowseRewardAdapter.
        setToolbar()
        setRewardsRecyclerViewAdapter()
        setSwipeRefreshListener()
        setViewModel()
    }

    private fun setToolbar() {
        requireView().toolbar.setNavigationOnClickListener {
            // When the screen was entered through a deep link, the back arrow opens the wellness
            // wins screen instead of going back. The cast requires the host to be a
            // RewardsActivity.
            val rewardsActivity = activity as RewardsActivity
            if (rewardsActivity.isDeepLink) {
                rewardsActivity.showWellnessWinsScreen()
            } else {
                rewardsActivity.onBackPressed()
            }
        }
    }

    private fun setRewardsRecyclerViewAdapter() = with(requireView().rewardsTierRecyclerView) {
        val margin = context.dip(16)

        addRewardsTierGridDividerItemDecoration(margin, 2, context.dip(16))

        (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Each model decides how many grid spans it takes, read from the adapter's current
                // item at that position.
                return getBrowseRewardAdapter().getItem(position).spanCount
            }
        }

        // The adapter starts empty; rows arrive through swapItems when the initial load renders.
        adapter = BrowseRewardAdapter(activity as Context, emptyList(), { browseRewardItem ->
            onBrowseRewardUiModelClicked(browseRewardItem)
        }, { tierLevel ->
            // Track the scroll to each tier header only once
            if (headerAnalyticsHasFired[tierLevel] == false) {
                abstractAnalytics.trackActionWithLabel("scroll", tierLevel.toString())
                headerAnalyticsHasFired[tierLevel] = true
            }
        })

    }

    private fun setSwipeRefreshListener() {
        requireView().swipeRefreshLayout.setOnRefreshListener {
            // A pull to refresh reruns the same initial load that setViewModel dispatches.
            browseRewardsViewModel.dispatch(Action.LoadInitialRewardsData)
        }
    }

    private fun onBrowseRewardUiModelClicked(browseRewardUiModel: BrowseRewardUiModel) {
        // Reward tiles open the detail screen, and action rows expand or collapse their tier.
        // Other action types and other models are ignored.
        when (browseRewardUiModel) {
            is BrowseRewardUiModel.RewardUiModel -> showRewardDetailScreen(browseRewardUiModel.reward)
            is BrowseRewardUiModel.TierActionUiModel -> {
                when (browseRewardUiModel.tierActionType) {
                    TierActionType.EXPAND -> expandVisibleRewardUiModels(browseRewardUiModel.tierLevel)
                    TierActionType.COLLAPSE -> collapseRewardUiModels(browseRewardUiModel.tierLevel)
                    else -> Unit
                }
            }
            else -> {}
        }
    }

    private fun showRewardDetailScreen(reward: Reward) {
        val currentState = browseRewardsViewModel.observableState.value
        // Without a current state there are no available wins to pass, so the tap does nothing.
        currentState?.let {
            val availableWins = currentState.availableWins
            (activity as? RewardsActivity)?.showDetailScreen(reward, availableWins)
        }
    }

    private fun expandVisibleRewardUiModels(tierLevel: TierLevel) {
        val currentState = browseRewardsViewModel.observableState.value
        currentState?.let {
            // Nothing changes on screen here; rows are inserted only when render later receives an
            // expanded state.
            it.browseRewardsTierUiModels?.get(tierLevel)?.apply {
                browseRewardsViewModel.dispatch(Action.ExpandBrowseRewardsTier(this))
            }
        }

        // This is tracked on every tap, even when no state or tier model was found to dispatch.
        abstractAnalytics.trackActionWithLabel("see_all", tierLevel.toString())
    }

    private fun collapseRewardUiModels(tierLevel: TierLevel) {
        val currentState = browseRewardsViewModel.observableState.value
        currentState?.let {
            it.browseRewardsTierUiModels?.get(tierLevel)?.apply {
                // The collapsed state's removeRewardsCount, not this value directly, decides how
                // many rows the adapter removes.
                browseRewardsViewModel.dispatch(Action.CollapseBrowseRewardsTier(tierLevel, totalRewardsCount))
            }
        }

        abstractAnalytics.trackActionWithLabel("collapse", tierLevel.toString())
    }

    private fun setViewModel() {
        browseRewardsViewModel =
            viewModel(null, BrowseRewardsViewModel::class.java, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return BrowseRewardsViewModel(null, getRewardsUseCase) as T
                }
            })
                .apply {
                    // Observing with the view's lifecycle as owner ties the observer to this view;
                    // null states are skipped so render only sees real values.
                    observableState.observe(viewLifecycleOwner, Observer {
                        it?.let { state ->
                            render(state)
                        }
                    })
                    // Observing is set up before this first dispatch, so the resulting state
                    // reaches render.
                    dispatch(Action.LoadInitialRewardsData)
                }
    }

    private fun render(state: State) {
        // Any other state leaves the screen unchanged.
        when (state) {
            is State.InitialLoad -> renderInitialLoadState(state)
            is State.InitialDataRewardTiersError -> renderInitialDataRewardsTierErrorState(state)
            is State.ExpandedBrowseRewardsTier -> renderRewardsTierExpandedState(state)
            is State.CollapsedBrowseRewardsTier -> renderRewardsTierCollapsedState(state)
            is State.Error -> showErrorState()
            else -> {}
        }
    }

    private fun renderInitialLoadState(state: State.InitialLoad) {
        hideErrorState()

        val tierListItems = mutableListOf<BrowseRewardUiModel>()
        // New users get no available-wins header; it keeps its laid-out visibility.
        if (!state.isNewUser) {
            setAvailableWinsHeader(state.availableWins)
        }

        // Tiers are flattened in the map's iteration order, each adding its rows in sequence. This
        // keeps every tier's rows together, as the adapter's tier lookups require.
        state.browseRewardsTierUiModels.toList().apply {
            this.forEach {
                tierListItems += it.second.browseRewardUiModels
            }
        }

        requireView().rewardsTierRecyclerView.getBrowseRewardAdapter()
            .swapItems(tierListItems)
        // The loading shimmer is hidden only after the rows are in place.
        stopLoadingAnimation()
    }

    private fun renderInitialDataRewardsTierErrorState(state: State.InitialDataRewardTiersError) {
        // The wins header is still shown when only the tier data failed.
        if (state.isNewUser.not()) {
            setAvailableWinsHeader(state.availableWins)
        }
        showErrorState()
    }

    private fun renderRewardsTierExpandedState(state: State.ExpandedBrowseRewardsTier) {
        hideErrorState()

        val browseRewardTierLevel = state.tierLevel

        requireView().rewardsTierRecyclerView.apply {
            // The tier is expanded first and the action row swapped second.
            // setTierActionTypeForItem looks up its row again, so positions shifted by the
            // insertion do not matter.
            getBrowseRewardAdapter().expandRewardsTier(browseRewardTierLevel, state.expandedRewards)
            getBrowseRewardAdapter().setTierActionTypeForItem(browseRewardTierLevel, state.tierActionUiModel)
        }
    }

    private fun renderRewardsTierCollapsedState(state: State.CollapsedBrowseRewardsTier) {
        hideErrorState()

        requireView().rewardsTierRecyclerView.apply {
            // Rows are removed by the count the state carries, then the tier's action row is
            // swapped the same way as on expand.
            getBrowseRewardAdapter().collapseRewardsTier(state.tierLevel, state.removeRewardsCount)
            getBrowseRewardAdapter().setTierActionTypeForItem(state.tierLevel, state.tierActionUiModel)
        }
    }

    private fun setAvailableWinsHeader(availableWins: Int) {
        context?.let { context ->
            val availableWinsFormatted = availableWins.formatDisplayString()
            val headerText = getString(R.string.browse_rewards_subtitle, availableWinsFormatted)

            val boldTypeface = FontUtil.getTypeface(context, getString(R.string.font_bold))

            val localizedPointOption = 1

            // Bold the first two words of the header
            val splitHeader = headerText.split(" ")
            // endIndex covers the first two words and the space between them. For a header such as
            // "250 wins left", it is 3 + 4 + 1 = 8, which bolds "250 wins".
            val endIndex = splitHeader[0].length + splitHeader[localizedPointOption].length + 1

            with(requireView().availableWinsHeader) {
                // The header becomes visible only here.
                visibility = View.VISIBLE
                text = SpannableStringBuilder(headerText)
                    .modifySpan(
                        0,
                        endIndex,
                        CustomTypefaceSpan(boldTypeface)
                    )
            }
        }
    }

    private fun stopLoadingAnimation() {
        requireView().rewardsTierListLoadingContainer.apply {
            stopShimmer()
            visibility = View.GONE
        }

        // Showing the switcher reveals whichever child it holds, content or error.
        requireView().browseRewardsViewSwitcher.visibility = View.VISIBLE
    }

    private fun showErrorState() = with(requireView()) {
        swipeRefreshLayout.isRefreshing = false
        stopLoadingAnimation()

        // Child 1 of the switcher is the error view
        if (browseRewardsViewSwitcher.displayedChild != 1) {
            // The switcher changes only when another child is showing, so repeated error states
            // leave the view as it is.
            browseRewardsViewSwitcher.displayedChild = 1
        }
    }

    private fun hideErrorState() = with(requireView()) {
        // This ends any pull-to-refresh spinner, since initial-load, expanded and collapsed
        // renders all pass through here.
        swipeRefreshLayout.isRefreshing = false

        // Child 0 of the switcher is the content view
        if (browseRewardsViewSwitcher.displayedChild != 0) {
            browseRewardsViewSwitcher.displayedChild = 0
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics?.trackPageName("rewards_browse_rewards")
    }
}

private fun RecyclerView.getBrowseRewardAdapter(): BrowseRewardAdapter {
  // The cast assumes setRewardsRecyclerViewAdapter has already set this adapter.
  return adapter as BrowseRewardAdapter
}
