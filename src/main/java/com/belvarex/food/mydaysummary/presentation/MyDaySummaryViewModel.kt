/*
 * Turns screen actions into a stream of screen states for a day summary. Each action type is
 * mapped to an Observable of Change values that call the use case on the io scheduler. The changes
 * are merged, folded through the reducer into State, and published on the main thread. A new
 * action of the same type cancels that type's earlier work through switchMap.
 */
package com.belvarex.food.mydaysummary.presentation

import com.belvarex.food.mydaysummary.data.model.MyDaySummary
import com.belvarex.food.mydaysummary.domain.MyDaySummaryUseCase
import com.belvarex.food.mydaysummary.presentation.model.FullSummaryFoodLogUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.HeaderUiModelMapper
import com.belvarex.food.mydaysummary.presentation.model.PointsUiModelMapper
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Date

internal class MyDaySummaryViewModel(
    private val useCase: MyDaySummaryUseCase,
    private val headerUiModelMapper: HeaderUiModelMapper,
    private val fullSummaryFoodLogUiModelMapper: FullSummaryFoodLogUiModelMapper,
    private val pointsUiModelMapper: PointsUiModelMapper
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle
    /**
     * Change.Error returns the current state unchanged, so a failed date update or validity check
     * is only logged and does not alter the screen.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            Change.Loading -> State.Loading
            is Change.Load -> State.Loaded(
                headerUiModelMapper.to(change.myDaySummary.pointsDetails!!),
                fullSummaryFoodLogUiModelMapper.to(change.myDaySummary.trackedSummary!!),
                pointsUiModelMapper.to(change.myDaySummary.pointsDetails!!),
                change.isValidTrackerDate
            )
            is Change.LoadFail -> State.LoadFailed
            is Change.UpdateValidTrackerDate -> State.UpdatedValidTrackerDate(
                change.forceNetwork,
                change.validDate
            )
            is Change.UpdateInvalidTrackerDate -> State.UpdatedInvalidTrackerDate(change.forceNetwork)
            is Change.StartFoodLog -> State.StartedFoodLog(change.timeOfDay)
            is Change.Error -> state
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // Concatenation makes the tracker date update finish before the summary is loaded, so the
        // load reads the updated date.
        val load = actions.ofType<Action.Load>()
            .switchMap { action ->
                createUpdateTrackerDateChange(action.forceNetwork).concatWith(
                    createLoadChange(
                        action.forceNetwork
                    )
                )
            }
        // Passes the chosen date with forceNetwork false; the reload path instead always passes
        // true.
        val loadDate = actions.ofType<Action.LoadDate>()
            .switchMap { action ->
                createUpdateTrackerDateChange(
                    false, action.date
                ).concatWith(createLoadChange(false))
            }
        val reload = actions.ofType<Action.Reload>()
            .switchMap { createLoadChange(true) }
        // Emits StartFoodLog only when the tracker date is valid; otherwise the inner stream
        // completes with no change and the state stays as it is.
        val startFoodLog = actions.ofType<Action.StartFoodLog>()
            .switchMap { action ->
                useCase.getIsValidTrackerDate().toObservable()
                    .subscribeOn(Schedulers.io())
                    .flatMap<Change> { validDate ->
                        if (validDate) Observable.just(Change.StartFoodLog(action.timeOfDay))
                        else Observable.empty()
                    }
                    .onErrorReturn { throwable -> Change.Error(throwable) }
            }

        // Each source turns its own errors into Change values, so one failing call does not end
        // the merged stream or the subscription.
        val changes = Observable.mergeArray(load, loadDate, reload, startFoodLog)

        // scan emits its seed first, which is State.Idle; the filter drops it.
        // distinctUntilChanged then skips a state equal to the one just published.
        disposables +=
            changes
                .doOnNext {
                    when (it) {
                        is Change.Error -> Timber.e(it.throwable)
                        else -> Unit
                    }
                }
                .scan(initialState, BiFunction(reducer))
                .filter { it !== State.Idle }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { Timber.e(it) },
                    onNext = { state.value = it }
                )
    }

    /**
     * Zips the summary with the date validity into a single Load change. startWith emits Loading
     * before any result, so the screen shows loading first. An error becomes LoadFail and ends
     * only this inner stream.
     */
    private fun createLoadChange(forceNetwork: Boolean): Observable<Change> =
        useCase.getMyDaySummary(forceNetwork)
            .zipWith(
                useCase.getIsValidTrackerDate().toObservable(), BiFunction<MyDaySummary, Boolean, Pair<MyDaySummary, Boolean>>
                { summary, isValidTrackerDate ->
                    return@BiFunction summary to isValidTrackerDate
                })
            .subscribeOn(Schedulers.io())
            .map<Change> { (myDaySummary, isValidTrackerDate) -> Change.Load(myDaySummary, isValidTrackerDate) }
            .onErrorReturn { throwable -> Change.LoadFail(throwable) }
            .startWith(Change.Loading)

    /**
     * A null date is passed to the use case as is, but a valid result is reported with the current
     * time in place of the null.
     */
    private fun createUpdateTrackerDateChange(
        forceNetwork: Boolean,
        date: Date? = null
    ): Observable<Change> =
        useCase.updateTrackerDate(date)
            .subscribeOn(Schedulers.io())
            .map { validDate ->
                if (validDate) Change.UpdateValidTrackerDate(forceNetwork, date ?: Date())
                else Change.UpdateInvalidTrackerDate(forceNetwork)
            }
            .onErrorReturn { throwable -> Change.Error(throwable) }
}
