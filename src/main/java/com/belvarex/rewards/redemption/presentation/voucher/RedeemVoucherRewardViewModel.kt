/*
 * Turns two kinds of user action into screen states: loading the user's email and redeeming a
 * reward. Each action stream is mapped to Change values, and the two streams are merged. A reducer
 * folds the changes into State, which is posted to the view's state on the main thread. A
 * redemption first emits a loading change, then chains the redeem call with a fetch of the latest
 * redeemed reward to build the confirmation.
 */
package com.belvarex.rewards.redemption.presentation.voucher

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.redemption.domain.GetUserEmailUseCase
import com.belvarex.rewards.redemption.domain.RedeemRewardUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RedeemVoucherRewardViewModel(
    initialState: State?,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val redeemRewardUseCase: RedeemRewardUseCase,
    private val getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase,
) : BaseViewModel<Action, State>() {

    /**
     * A state supplied by the caller takes precedence; otherwise the screen starts Idle.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * The previous state is ignored, so each change maps to exactly one state on its own.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.LoadEmail -> State.Email(emailAddress = change.email)

            is Change.RedemptionLoading -> State.Redeeming
            is Change.RedemptionConfirmation -> State.RewardRedeemed(change.voucher, change.voucherPin, change.dateRedeemed)
            is Change.RedemptionError -> State.RedemptionError
            is Change.OverRedeemLimitError -> State.OverRedeemLimitError

            is Change.EmailRetrievalError -> State.EmailRetrievalError
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {

        val loadEmailChange = actions.ofType(Action.LoadEmailAddress::class.java)
            .switchMap {
                // switchMap drops an email request still in flight when a new one arrives, and
                // turning errors into a change keeps the action stream alive.
                getUserEmailUseCase.get().toObservable()
                    .map<Change> { emailAddress -> Change.LoadEmail(emailAddress) }
                    .onErrorReturn { Change.EmailRetrievalError }
            }

        val redeemReward = actions.ofType(Action.RedeemReward::class.java)
            .switchMap { action ->
                redeemRewardUseCase.redeemReward(action.rewardId, action.quantity)
                    .flatMap { rewardRedemption ->
                        getRedeemedRewardsHistoryUseCase.getLatestRedeemedReward()
                            .map<Change> { redeemedReward ->
                                Change.RedemptionConfirmation(voucher = rewardRedemption.voucher ?: "", voucherPin = rewardRedemption.voucherPin, dateRedeemed = redeemedReward.dateRedeemed)
                            }
                    }
                    .toObservable()
                    .onErrorReturn { error ->
                        if (redeemRewardUseCase.isOverRedeemLimit(error)) {
                            Change.OverRedeemLimitError
                        } else {
                            Change.RedemptionError
                        }
                    }
                    .startWith(Change.RedemptionLoading)
            }

        val changes = Observable.merge(listOf(loadEmailChange, redeemReward))

        disposables += changes
            .scan(initialState, BiFunction(reducer))
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.postValue(it) }
            )
    }
}
