/*
 * Turns load and refresh actions into a paged list of redeemed rewards for the order history
 * screen. Each action asks the use case for up to 50 items, maps them to UI models and wraps them
 * in a Change. The merged changes are folded by the reducer into a State, starting from
 * initialState. A load first appends two placeholder items, which the next page, completion or
 * error removes. Idle states are skipped, repeated states are dropped, and the rest are posted to
 * state on the main thread.
 */
package com.belvarex.rewards.orderhistory.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.common.ui.model.RedeemedRewardUiModel
import com.belvarex.rewards.common.ui.model.toRedeemedRewardUiModel
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

private const val REDEEMED_REWARDS_PAGE_SIZE = 50

class RewardsOrderHistoryViewModel(
    initialState: State?,
    private val getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = initialState ?: State.Idle


    /**
     * Page and Complete drop the placeholders and append the new items to the existing list.
     * Refreshed replaces the whole list, and Refreshing keeps the current list unchanged.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.OrderHistoryLoading -> State.OrderHistoryLoading(state.redeemedRewards + change.loadingRedeemedReward)
            is Change.OrderHistoryPage -> State.OrderHistory(state.redeemedRewards.removeLoadingRedeemedRewards() + change.redeemedRewards)
            is Change.OrderHistoryComplete -> State.OrderHistoryComplete(state.redeemedRewards.removeLoadingRedeemedRewards() + change.redeemedRewards)
            is Change.OrderHistoryRefreshing -> State.OrderHistoryRefreshing(state.redeemedRewards)
            is Change.OrderHistoryRefreshed -> State.OrderHistoryRefreshed(change.redeemedRewards)
            is Change.OrderHistoryError -> State.OrderHistoryError(state.redeemedRewards.removeLoadingRedeemedRewards(), change.throwable)
        }
    }

    // Placeholder items shown at the end of the list while a page is loading
    private val loadingRedeemedRewards: List<RedeemedRewardUiModel.LoadingRedeemedReward> by lazy {
        val list = mutableListOf<RedeemedRewardUiModel.LoadingRedeemedReward>()
        repeat(2) { list.add(RedeemedRewardUiModel.LoadingRedeemedReward) }
        list.toList()
    }

    init {
        // Property initializers above run first in declaration order, so initialState and reducer
        // are set before the streams use them.
        bindActions()
    }

    private fun bindActions() {
        // The action's currentRedeemedRewardsCount is passed with the page size. switchMap drops
        // an unfinished request when a newer load arrives. onErrorReturn turns a failure into a
        // Change, so the outer stream keeps running.
        val loadOrderHistory =
            actions.ofType<Action.LoadOrderHistory>()
                .switchMap { action ->
                    getRedeemedRewardsHistoryUseCase
                        .get(REDEEMED_REWARDS_PAGE_SIZE, action.currentRedeemedRewardsCount)
                        .toObservable()
                        .map { list -> list.map { reward -> reward.toRedeemedRewardUiModel() } }
                        .map { if (it.isOrderHistoryComplete()) Change.OrderHistoryComplete(it) else Change.OrderHistoryPage(it) }
                        .startWith(Change.OrderHistoryLoading(loadingRedeemedReward = loadingRedeemedRewards))
                        .onErrorReturn { Change.OrderHistoryError(it) }
                }

        val refreshOrderHistory =
            actions.ofType<Action.RefreshOrderHistory>()
                .switchMap {
                    // Called without a count, and the result replaces the list rather than being
                    // appended to it.
                    getRedeemedRewardsHistoryUseCase.get(REDEEMED_REWARDS_PAGE_SIZE)
                        .toObservable()
                        .map<Change> { list -> Change.OrderHistoryRefreshed(redeemedRewards = list.map { reward -> reward.toRedeemedRewardUiModel() }) }
                        .startWith(Change.OrderHistoryRefreshing)
                        .onErrorReturn { Change.OrderHistoryError(it) }
                }

        val allChanges = Observable.merge(listOf(loadOrderHistory, refreshOrderHistory))

        // scan emits each reduced state. The Idle filter keeps an Idle initial state from being
        // published.
        disposables += allChanges.scan(initialState, reducer)
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = Timber::e, onNext = { state.value = it })
    }
}

/**
 * A short page means no more pages exist: 37 items gives Complete, while exactly 50 gives Page.
 */
private fun List<RedeemedRewardUiModel>.isOrderHistoryComplete(): Boolean = size < REDEEMED_REWARDS_PAGE_SIZE

// Drops the two loading placeholders appended while a page was loading
private fun List<RedeemedRewardUiModel>.removeLoadingRedeemedRewards(): List<RedeemedRewardUiModel> =
    if (isNotEmpty() && last() is RedeemedRewardUiModel.LoadingRedeemedReward)
        /**
         * Removes exactly two items, matching the placeholders added while loading: 50 rewards
         * plus 2 placeholders leaves 50.
         */
        subList(0, size - 2)
    else this
