/*
 * Turns the charity screen's actions into published screen states. Email loading and redemption
 * are separate pipelines, each mapping use case results and failures to Change values. Init merges
 * them, folds each Change into a State through the reducer and sets the result on the main thread.
 */
package com.belvarex.rewards.redemption.presentation.charity

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RedeemCharityRewardViewModel(
    initialState: State?,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val redeemRewardUseCase: RedeemRewardUseCase
) : BaseViewModel<Action, State>() {

    /**
     * A restored state takes precedence; without one the screen starts Idle.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * Ignores the previous state: the latest change alone decides what the screen shows.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.LoadEmail -> State.Email(
                emailAddress = change.email
            )
            Change.RedemptionLoading -> State.Redeeming
            Change.RedemptionConfirmation -> State.RewardRedeemed
            Change.RedemptionError -> State.RedemptionError
            Change.OverRedeemLimitError -> State.OverRedeemLimitError
            Change.EmailRetrievalError -> State.EmailRetrievalError
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an email request still in flight when a new one arrives, and
        // onErrorReturn keeps a failure from ending the merged stream.
        val loadEmailChanges = actions
            .ofType(Action.LoadEmailAddress::class.java)
            .switchMap {
                getUserEmailUseCase.get()
                    .toObservable()
                    .map<Change> { Change.LoadEmail(it) }
                    .onErrorReturn { Change.EmailRetrievalError }
            }

        val redeemChanges = actions
            .ofType(Action.RedeemReward::class.java)
            .switchMap {
                // Emits RedemptionLoading first, then a confirmation or an error; a failure the
                // use case reports as over the limit becomes OverRedeemLimitError.
                redeemRewardUseCase.redeemReward(it.rewardId, it.quantity)
                    .toObservable()
                    .map<Change> { Change.RedemptionConfirmation }
                    .onErrorReturn {
                        if (redeemRewardUseCase.isOverRedeemLimit(it)) Change.OverRedeemLimitError
                        else Change.RedemptionError
                    }
                    .startWith(Change.RedemptionLoading)
            }

        // Idle is never published, and distinctUntilChanged skips repeats such as two
        // RedemptionError states in a row.
        disposables += Observable.merge(
            listOf(
                loadEmailChanges,
                redeemChanges
            )
        )
            .scan(initialState, { prevState, change -> reducer(prevState, change) })
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    state.value = (it)
                },
                onError = { Timber.e(it) }
            )
    }
}
