/*
 * Marks the intro as viewed through the use case on an IO thread when the user proceeds or
 * dismisses, and turns the outcome into a screen state. Both action streams merge, failures are
 * logged and reduced, and Idle or repeated states are dropped before the result is posted on the
 * main thread.
 */
package com.belvarex.food.onboarding.currentmembers.intro.presentation

import com.belvarex.food.onboarding.currentmembers.intro.domain.IntroUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class IntroViewModel(private val useCase: IntroUseCase) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * An Error change returns the previous state, so a failed update after an earlier Proceed
     * keeps Proceeded, while one before any success stays Idle and is later filtered out.
     */
    private val reducer: (State, Change) -> State = { previous, change ->
        when (change) {
            Change.Proceed -> State.Proceeded
            Change.Dismiss -> State.Dismissed
            is Change.Error -> previous
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an in-flight update when another Proceed arrives, so only the latest tap
        // emits.
        val proceedChanges = actions.ofType<Action.Proceed>()
            .switchMap {
                useCase.updateViewed()
                    .toSingleDefault<Change>(Change.Proceed)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Change.Error(it) }
            }

        val dismissChanges = actions.ofType<Action.Dismiss>()
            .switchMap {
                useCase.updateViewed()
                    .toSingleDefault<Change>(Change.Dismiss)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Change.Error(it) }
            }

        // Errors are turned into Change values upstream, so the merged stream keeps running after
        // a failed update.
        disposables += Observable.merge(proceedChanges, dismissChanges)
            .doOnNext {
                if (it is Change.Error) {
                    Timber.e(it.throwable)
                }
            }
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { state.value = it },
                onError = { Timber.e(it) }
            )
    }
}
