/*
 * Turns each Load action into a stream of screen states. The use case's data is fetched on the io
 * scheduler and mapped to changes. Those changes are folded through the reducer and posted to
 * state. Binding happens once in init, and the subscription is added to disposables.
 */
package com.belvarex.weight.weightprofileplugin.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.weight.weightprofileplugin.domain.NoWeightEntriesException
import com.belvarex.weight.weightprofileplugin.domain.WeightProfileUseCase
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class WeightProfileViewModel(private val useCase: WeightProfileUseCase) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle
    /**
     * Ignores the previous state, so each change alone decides the next state.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.Loaded -> State.Loaded(
                change.weightChangeSinceStart,
                change.weightChangeSinceLast,
                change.weightItems,
                change.weightUnit
            )
            is Change.Empty -> State.Empty
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val loadChange = Observable.mergeArray(
            actions.ofType(Action.Load::class.java).switchMap {
                useCase.loadWeightData()
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .map<Change> {
                        Change.Loaded(
                            it.weightChangeSinceStart,
                            it.weightChangeSinceLast,
                            it.weightItems,
                            it.weightUnit
                        )
                    }
                    .onErrorReturn { if (it == NoWeightEntriesException) Change.Empty else Change.Error(it) }
                    .startWith(Change.Loading)
            }
        )
        val changes = loadChange.doOnNext { if (it is Change.Error) Timber.e(it.throwable) }
        val states = changes
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
        disposables += states.subscribeBy(
            onError = { Timber.e(it) },
            onNext = { state.postValue(it) }
        )
    }
}
