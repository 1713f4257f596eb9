/*
 * Turns each Load action into a stream of screen states. A fetch of tracked water emits Loading
 * and then a result or an error, and a reducer maps each change to a State. Every state except the
 * initial Idle is posted to state on the main thread.
 */
package com.belvarex.water.watersummary.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.water.watersummary.data.model.WaterSummaryUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

internal class WaterSummaryViewModel(
    private val useCase: WaterTrackerUseCase,
    private val waterSummaryUiModelMapper: WaterSummaryUiModelMapper
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle
    private val tag = WaterSummaryViewModel::class.java.simpleName
    /**
     * The reducer ignores the prior state. An Error and a non-positive amount both give
     * WaterLoaded with a null model.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.LoadWaterTracker -> {
                val uiModel = when {
                    change.amountTracked > 0 -> waterSummaryUiModelMapper.to(change.amountTracked, change.servingSize)
                    else -> null
                }
                State.WaterLoaded(uiModel = uiModel)
            }
            is Change.Error -> State.WaterLoaded(uiModel = null)
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an in-flight fetch when a new Load arrives.
        val changes = actions
            .ofType(Action.Load::class.java)
            .switchMap { createLoadTrackedWaterChange() }
            .doOnNext { if (it is Change.Error) Timber.tagged(tag).e(it.throwable) }

        val states = changes
            .scan(initialState) { state, change -> reducer(state, change) }

        // Idle is the scan seed, and this filter keeps it from reaching observers.
        disposables += states
            .filter { it != State.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { state.value = it },
                onError = { Timber.tagged(tag).e(it) }
            )
    }

    /**
     * Errors become Change.Error, so the action stream survives and later Loads still run. The
     * fetch is subscribed on the io scheduler.
     */
    private fun createLoadTrackedWaterChange(): Observable<Change> =
        useCase
            .getTrackedWater()
            .subscribeOn(Schedulers.io())
            .map<Change> { Change.LoadWaterTracker(amountTracked = it.amount, servingSize = it.toWaterServingSize()) }
            .toObservable()
            .onErrorReturn { Change.Error(it) }
            .startWith(Change.Loading)
}
