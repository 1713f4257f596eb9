/*
 * Reward detail view model that turns incoming actions into State updates in one direction.
 * Actions become Change values, reduce folds each change into the previous State, and every new
 * State is posted to the state holder from the main thread. bindActions runs from init, so the
 * pipeline is wired as soon as the model is built.
 */
package com.belvarex.rewards.detail.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

public class RewardDetailViewModel(
    initialState: State?
) : BaseViewModel<Action, State>() {

    /**
     * A restored state is used when one is given; otherwise the pipeline starts from an idle
     * state.
     */
    override val initialState: State = initialState ?: State(isIdle = true)

    init {
        bindActions()
    }

    //-------------------------------------------------------------------
    // region Binding
    //-------------------------------------------------------------------
    private fun bindActions() {
        // canPurchase is true when the wins meet or exceed the price: 120 wins against a price of
        // 100 gives true, while 80 gives false. switchMap drops the inner stream of an earlier
        // load when a new one arrives.
        val loadReward = actions
            .ofType(Action.LoadInitialData::class.java)
            .switchMap {
                Observable.just(
                    Change.RewardDetail(
                        canPurchase = (it.availableWins >= it.reward.price),
                        availableWins = it.availableWins,
                        rewards = it.reward
                    ) as Change
                )
            }

        // scan emits the starting state first, and the filter drops it while it is idle.
        // distinctUntilChanged skips a state equal to the last one, so repeating the same load
        // posts nothing new.
        val uiUpdates = loadReward
            .scan(initialState) { state, change -> state.reduce(change) }
            .filter { !it.isIdle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are only logged, and an error ends the subscription, so later actions produce no
        // updates.
        disposables += uiUpdates.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { state.postValue(it) }
        )
    }
    //-------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------


    //-------------------------------------------------------------------
    // region Reduce
    //-------------------------------------------------------------------
    private fun State.reduce(change: Change) = when (change) {
        is Change.Idle -> copy(
            isIdle = true
        )
        is Change.Loading -> copy(
            isIdle = false,
            isLoading = true,
            isError = false
        )
        is Change.RewardDetail -> copy(
            canPurchase = change.canPurchase,
            availableWins = change.availableWins,
            reward = change.rewards,
            isIdle = false,
            isLoading = false,
            isError = false
        )
        is Change.Error -> copy(
            isIdle = false,
            isLoading = false,
            isError = true
        )
    }
    //-------------------------------------------------------------------
    // endregion
    //-------------------------------------------------------------------
}
