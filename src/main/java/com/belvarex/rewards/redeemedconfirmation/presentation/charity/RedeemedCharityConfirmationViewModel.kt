/*
 * Turns save-image actions into screen states. Each action runs the save use case on the io
 * scheduler and yields a loading change, then a success or failure change. The reducer's results
 * are posted to the inherited state holder on the main thread.
 */
package com.belvarex.rewards.redeemedconfirmation.presentation.charity

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.redeemedconfirmation.domain.charity.SaveImageToDiskUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RedeemedCharityConfirmationViewModel(
    initialState: State?,
    private val saveImageToDiskUseCase: SaveImageToDiskUseCase
) : BaseViewModel<Action, State>() {
    override val initialState: State = initialState ?: State.Idle

    init {
        bindActions()
    }

    /**
     * Ignores the previous state: each change maps to exactly one state, and none maps to Idle.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.SaveImageToDiskLoading -> State.SaveImageToDiskLoading
            is Change.SaveImageToDisk -> State.SaveImageToDisk
            is Change.SaveImageToDiskFailed -> State.SaveImageToDiskFailed
        }
    }

    private fun bindActions() {
        val actionToChange = actions.ofType(Action.SaveImageToDisk::class.java)
            .observeOn(Schedulers.io())
            .switchMap { action ->
                saveImageToDiskUseCase.save(action.badgeBitmap, action.file)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { didSaveToDisk ->
                        if (didSaveToDisk) Change.SaveImageToDisk else Change.SaveImageToDiskFailed
                    }
                    .startWith(Change.SaveImageToDiskLoading)
            }

        // The scan seed is emitted first, so a restored non-Idle state is posted again while Idle
        // is filtered out.
        disposables += actionToChange
            .scan(initialState, { state, change -> reducer(state, change) })
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e -> Timber.e(e) },
                onNext = { state -> this.state.postValue(state) }
            )
    }
}
