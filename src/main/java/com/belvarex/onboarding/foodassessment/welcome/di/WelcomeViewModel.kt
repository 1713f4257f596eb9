/*
 * Turns screen actions into states: Load looks up the first name on an io thread, GetStarted maps
 * straight to a change, and both are merged, folded by the reducer and posted to state on the main
 * thread. The subscription starts once from init and is held in disposables.
 */
package com.belvarex.onboarding.foodassessment.welcome.di

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.foodassessment.welcome.domain.WelcomeUseCase
import com.belvarex.onboarding.foodassessment.welcome.presentation.Action
import com.belvarex.onboarding.foodassessment.welcome.presentation.Change
import com.belvarex.onboarding.foodassessment.welcome.presentation.State
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WelcomeViewModel(
    private val useCase: WelcomeUseCase
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    private fun bindActions() {
        val loadChanges: Observable<Change> = actions.ofType<Action.Load>()
            .switchMap {
                useCase.getName()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map { Change.Loading(firstName = it) }
            }

        val getStartedChanges: Observable<Change> = actions.ofType<Action.GetStarted>()
            .map { Change.GetStarted }

        // scan emits initialState first, then one state per change; distinctUntilChanged skips a
        // state equal to the one before it.
        disposables += Observable.merge(loadChanges, getStartedChanges)
            .scan(initialState, reducer)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.value = it }
            )
    }

    /**
     * The previous state is ignored, so each change alone decides the next state.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loaded(change.firstName)
            is Change.GetStarted -> State.GetStartedState
        }
    }

    // Runs after the reducer is initialized, since the stream uses it.
    init {
        bindActions()
    }
}
