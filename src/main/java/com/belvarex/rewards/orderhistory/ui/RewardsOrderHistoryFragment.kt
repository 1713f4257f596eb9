/*
 * Shows the user's redeemed rewards as a paged list, and a tap on a row opens that reward's detail
 * in the hosting RewardsActivity. User input flows one way: scrolling near the end, a swipe
 * refresh and the first view creation each dispatch an Action to the view model. The view model's
 * observable state flows back through render, which rewrites the adapter, the refresh indicator
 * and the error snackbar. The endless scroll listener is shared state. Paging reads the list size
 * from the current state, a complete state clears the recycler's scroll listeners, and each
 * refresh adds the listener back.
 */
package com.belvarex.rewards.orderhistory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.messages.ui.widget.EndlessScrollListener
import com.belvarex.rewards.orderhistory.presentation.Action
import com.belvarex.rewards.orderhistory.presentation.RewardsOrderHistoryViewModel
import com.belvarex.rewards.orderhistory.presentation.State
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import com.belvarex.rewards.wellnesswins.ui.RewardsOrderHistoryAdapter
import javax.inject.Inject

class RewardsOrderHistoryFragment : BaseFragment() {

    @Inject lateinit var getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase

    private lateinit var rewardsOrderHistoryViewModel: RewardsOrderHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated builds the view model factory that
        // reads the use case, so the lateinit field is set by then.
        RewardsSingleton.instance.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rewards_order_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        // The recycler and its adapter are set up before the view model, because every render
        // casts the recycler's adapter to RewardsOrderHistoryAdapter.
        setOrderHistoryRecyclerView()
        setViewModel()
        setSwipeRefreshListener()
    }

    private fun setToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
    }

    private fun setOrderHistoryRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.orderHistoryRecyclerView).apply {
            // The list starts empty and is filled by rendered states. The click handler casts the
            // activity to RewardsActivity, so this fragment only works when hosted there.
            adapter = RewardsOrderHistoryAdapter(requireContext(), emptyList(), false) { redeemedReward ->
                (activity as RewardsActivity).showRedeemedDetailScreenFromOrderHistory(redeemedReward)
            }
            itemAnimator = RewardsOrderHistoryItemAnimator()
            addOnScrollListener(endlessScrollListener)
        }
    }

    private fun setViewModel() {
        // The factory ignores the requested class and always builds this view model with the
        // injected use case, which is why the cast is unchecked.
        rewardsOrderHistoryViewModel = viewModel(null, RewardsOrderHistoryViewModel::class.java,
                factory = object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(aClass: Class<T>): T =
                            RewardsOrderHistoryViewModel(
                                    null,
                                    getRedeemedRewardsHistoryUseCase = getRedeemedRewardsHistoryUseCase
                            ) as T
                }).apply {
            // The observer is bound to the view lifecycle, so a recreated view does not add another.
            observableState.observe(viewLifecycleOwner, Observer { state ->
                state?.render()
            })
            // The first page is requested with no offset, only while nothing has been loaded yet.
            val current = observableState.value
            if (current == null || current is State.Idle) {
                dispatch(Action.LoadOrderHistory())
            }
        }
    }

    private fun setSwipeRefreshListener() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The listener is added again because a complete state removes all scroll listeners.
            // Without this step, paging would stay off after a refresh.
            requireView().findViewById<RecyclerView>(R.id.orderHistoryRecyclerView).addOnScrollListener(endlessScrollListener)
            rewardsOrderHistoryViewModel.dispatch(Action.RefreshOrderHistory)
        }
    }

    /**
     * Further pages are requested only from OrderHistory or Refreshed, so a scroll during loading, refresh or
     * after an error sends no duplicate request. The offset is the count already held, so with 20
     * rows the next request starts at 20.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // With no state yet, or in any state other than OrderHistory or Refreshed, a scroll
            // near the end sends nothing.
            rewardsOrderHistoryViewModel.observableState.value?.let {
                val offset = when (it) {
                    is State.OrderHistory -> it.redeemedRewards.size
                    is State.OrderHistoryRefreshed -> it.redeemedRewards.size
                    else -> null
                }
                if (offset != null) {
                    rewardsOrderHistoryViewModel.dispatch(Action.LoadOrderHistory(offset))
                }
            }
        }
    }

    private fun State.render() {
        // Loading and OrderHistory render the same way, so rows already held stay visible while
        // the next page loads. Refreshing and Idle leave the screen unchanged.
        when (this) {
            is State.OrderHistoryLoading -> renderOrderHistory(this.redeemedRewards)
            is State.OrderHistory -> renderOrderHistory(this.redeemedRewards)
            is State.OrderHistoryComplete -> renderOrderHistoryComplete(this.redeemedRewards)
            is State.OrderHistoryError -> renderErrorState(this.redeemedRewards)
            is State.OrderHistoryRefreshed -> renderOrderHistoryRefreshed(this.redeemedRewards)
            is State.OrderHistoryRefreshing,
            is State.Idle -> {
                // Nothing to do for other states
            }
        }
    }

    private fun renderOrderHistory(redeemedRewards: List<RedeemedRewardUiModel>) = with(requireView()) {
        (findViewById<RecyclerView>(R.id.orderHistoryRecyclerView).adapter as RewardsOrderHistoryAdapter).swapItems(redeemedRewards)
        endlessScrollListener.reset()
    }

    private fun renderOrderHistoryComplete(redeemedRewards: List<RedeemedRewardUiModel>) {
        // This clears every scroll listener on the recycler, not only the endless one. No further
        // page is requested until a swipe refresh adds it back.
        requireView().findViewById<RecyclerView>(R.id.orderHistoryRecyclerView).clearOnScrollListeners()
        renderOrderHistory(redeemedRewards)
    }

    private fun renderOrderHistoryRefreshed(redeemedRewards: List<RedeemedRewardUiModel>) = with(requireView()) {
        // The swipe indicator is turned off here and in the error render, the only two states that
        // end a refresh on screen.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        val adapter = findViewById<RecyclerView>(R.id.orderHistoryRecyclerView).adapter as RewardsOrderHistoryAdapter
        // A refresh replaces the old rows through clear and addAll instead of swapItems.
        adapter.clear()
        adapter.addAll(redeemedRewards)
        endlessScrollListener.reset()
    }

    private fun renderErrorState(redeemedRewards: List<RedeemedRewardUiModel>) {
        // On error the rows carried by the state are redrawn, so data loaded before the failure
        // stays visible beneath the snackbar.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        renderOrderHistory(redeemedRewards)
        view?.let {
            Snackbar.make(it, R.string.journey_generic_error, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    companion object {
        /**
         * The fragment takes no arguments, so the factory only constructs it.
         */
        fun newInstance() = RewardsOrderHistoryFragment()
    }
}
