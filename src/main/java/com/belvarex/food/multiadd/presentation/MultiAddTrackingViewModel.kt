/*
 * Turns each TrackMultipleItems action into a stream of screen states. The usecase first prepares
 * the items, then tracks them, and each step emits a Change that the reducer folds into State.
 * Changes are scanned from the initial state, Idle states are filtered out, and every remaining
 * state is posted to the view. A newer action cancels the work still running for the previous one.
 */
package com.belvarex.food.multiadd.presentation

import com.belvarex.food.multiadd.presentation.Change.Loading
import com.belvarex.food.multiadd.presentation.Change.LoadingError
import com.belvarex.food.multiadd.presentation.Change.Tracking
import com.belvarex.food.multiadd.presentation.Change.TrackingError
import com.belvarex.food.multiadd.presentation.Change.TrackingSuccess
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MultiAddTrackingViewModel(initialState: State?, private val usecase: MultiAddTrackingUsecase) :
    BaseViewModel<Action, State>() {

    /**
     * A restored state is reused as the scan seed; otherwise the seed is Idle, so the filter in
     * bindActions drops it.
     */
    override val initialState = initialState ?: State(screen = Screen.Idle)

    /**
     * Loading builds a fresh State, which discards trackingItems and error left from an earlier
     * action; the other changes copy the current state and set only the fields they carry.
     */
    private val reducer = { state: State, change: Change ->
        when (change) {
            is Loading -> State(
                preparingItems = change.preparingItems,
                selectedDate = change.selectedDate,
                timeOfDay = change.timeOfDay,
                screen = Screen.NetworkState.Loading
            )
            is LoadingError ->
                state.copy(
                    error = change.error,
                    screen = Screen.NetworkState.LoadingError
                )
            is Tracking ->
                state.copy(
                    trackingItems = change.trackingItems,
                    screen = Screen.NetworkState.Tracking
                )
            is TrackingError ->
                state.copy(
                    error = change.error,
                    screen = Screen.NetworkState.TrackingError
                )
            is TrackingSuccess ->
                state.copy(
                    screen = Screen.NetworkState.TrackingSuccess
                )
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        val disposables = disposables

        // scan emits the seed before any change, so an Idle seed is filtered out, while a restored
        // non-Idle state is posted again right away.
        val states = multiAddPrepareItems()
            .scan(initialState, reducer)
            .filter({ it.screen != Screen.Idle })

        disposables += states.subscribeBy(
            onError = { Timber.e(it) },
            onNext = state::postValue
        )
    }

    private fun multiAddPrepareItems(): Observable<Change> {
        return actions
            .ofType(Action.TrackMultipleItems::class.java)
            .switchMap { action ->
                usecase.prepareItems(action.preparingItems, action.timeOfDay)
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .flatMap { items ->
                        usecase.trackItems(items, action.selectedDate)
                            .subscribeOn(Schedulers.io())
                            .map<Change> { TrackingSuccess }
                            .onErrorReturn { TrackingError(it) }
                            .toObservable()
                            .startWith(Tracking(trackingItems = items))
                    }.onErrorReturn { LoadingError(error = it) }
                    .startWith(
                        Loading(
                            preparingItems = action.preparingItems,
                            selectedDate = action.selectedDate,
                            timeOfDay = action.timeOfDay
                        )
                    )
            }
    }
}
