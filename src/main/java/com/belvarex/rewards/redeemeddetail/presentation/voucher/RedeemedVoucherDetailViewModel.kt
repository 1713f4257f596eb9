/*
 * Turns the screen's actions into State values for the view. Loading the detail and marking the
 * voucher used each map an action to Change objects. Both streams are merged, folded by the
 * reducer into State from initialState, and posted on the main thread. The pipeline is wired in
 * init, when the object is built.
 */
package com.belvarex.rewards.redeemeddetail.presentation.voucher

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.common.domain.model.RewardExpiration
import com.belvarex.rewards.common.extensions.isExpired
import com.belvarex.rewards.redeemeddetail.domain.voucher.usecase.MarkVoucherUsedUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class RedeemedVoucherDetailViewModel(
    initialState: State?,
    private val markVoucherUsedUseCase: MarkVoucherUsedUseCase
) : BaseViewModel<Action, State>() {

    /**
     * A null saved state becomes an idle seed, which the isIdle filter below keeps from being
     * posted.
     */
    override val initialState: State = initialState ?: State(isIdle = true)

    init {
        bindActions()
    }

    private fun bindActions() {
        // Builds the detail from the action alone, emitting Loading first. isExpired is true only
        // for a ValidDate whose expirationDate is non-null and that isExpired reports as expired
        // at action.currentDate; any other case gives false.
        val loadInitialData = actions.ofType<Action.LoadInitialData>()
            .switchMap { action ->
                Observable.just<Change>(
                    Change.VoucherRewardDetail(
                        rewards = action.reward,
                        voucher = action.voucher,
                        voucherPin = action.voucherPin,
                        dateUsed = action.dateUsed,
                        dateRedeemed = action.dateRedeemed,
                        isExpired = action.reward.rewardExpiration.let {
                            (it as? RewardExpiration.ValidDate)?.let { valid ->
                                valid.expirationDate?.isExpired(action.currentDate)
                            } ?: false
                        }
                    )
                ).startWith(Change.Loading)

            }

        // switchMap drops the result of an earlier mark request once a newer one arrives. A
        // failing call becomes MarkVoucherUsedError rather than ending the stream.
        val markVoucherUsed = actions.ofType<Action.MarkVoucherUsed>()
            .switchMap { action ->
                markVoucherUsedUseCase.markVoucherUsed(action.rewardId, action.dateUsed)
                    .toObservable()
                    .map {
                        // A reply with markedAsUsed false shows the same error as a failed call.
                        when (it.markedAsUsed) {
                            true -> Change.MarkVoucherUsed(it.dateUsed)
                            false -> Change.MarkVoucherUsedError
                        }
                    }
                    .startWith(Change.MarkVoucherUsedLoading)
                    .onErrorReturn { Change.MarkVoucherUsedError }
            }

        val reducer: (State, Change) -> State = { state: State, change: Change ->
            when (change) {
                is Change.Loading -> state.copy(isIdle = false, isLoading = true)
                is Change.VoucherRewardDetail -> state.copy(
                    isLoading = false,
                    reward = change.rewards,
                    dateRedeemed = change.dateRedeemed,
                    voucher = change.voucher,
                    voucherPin = change.voucherPin,
                    dateUsed = change.dateUsed,
                    isExpired = change.isExpired
                )
                is Change.MarkVoucherUsedLoading -> state.copy(
                    isIdle = false,
                    isMarkVoucherUsedLoading = true,
                    isMarkVoucherUsedError = false
                )
                is Change.MarkVoucherUsed -> state.copy(
                    dateUsed = change.dateUsed,
                    isMarkVoucherUsedLoading = false
                )
                is Change.MarkVoucherUsedError -> state.copy(
                    isMarkVoucherUsedLoading = false,
                    isMarkVoucherUsedError = true
                )
            }
        }

        // scan emits its seed first. The isIdle filter drops only the default idle seed, because
        // each stream begins with Loading or MarkVoucherUsedLoading, and both set isIdle to false.
        // distinctUntilChanged skips states equal to the previous one.
        disposables += Observable.merge(loadInitialData, markVoucherUsed)
            .scan(initialState, reducer)
            .filter { !it.isIdle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.postValue(it) }
            )
    }
}
