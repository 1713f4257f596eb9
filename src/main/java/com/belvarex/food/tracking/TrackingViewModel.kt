/*
 * Drives a points-tracking screen's state in an MVI style. Actions become Change events, and a
 * reducer folds them into one State stream that is delivered on the main thread. A points download
 * starts as soon as the view model is created and restarts on each DownloadPoints action;
 * DismissError clears the error.
 */
package com.belvarex.food.tracking

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDateTime
import timber.log.Timber

class TrackingViewModel(
    initialState: State?,
    private val modelManagerTracking: ModelManagerTracking,
    private val now: LocalDateTime
) : BaseViewModel<Action, State>() {

    override val initialState: State

    // Must be initialized before bindActions() runs in init
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.DaySummaryDownloaded ->
                State.Success(
                    change.remainingPoints,
                    change.dailyPoints
                )
            is Change.DownloadError -> State.Error(change.throwable)
            is Change.DismissError -> State.Error(null)
        }
    }

    init {
        // With no saved state given, it falls back to Idle. This must be set before bindActions,
        // because scan seeds from it.
        this.initialState = initialState ?: State.Idle
        bindActions()
    }

    private fun bindActions() {
        // Scan folds each change into the previous state, and distinctUntilChanged drops repeated
        // states.
        val allChanges = Observable.mergeArray(downloadPointsChange(), dismissErrorChange())
            .scan(initialState) { s, c -> reducer(s, c) }
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposable = allChanges
            .subscribe(
                state::setValue,
                Timber::e
            )

        disposables += disposable
    }

    private fun downloadPointsChange(): Observable<Change> {
        return actions
            .ofType(Action.DownloadPoints::class.java)
            .startWith(Action.DownloadPoints)
            .switchMap { downloadPointsRemaining() }
    }

    private fun dismissErrorChange(): Observable<Change> {
        return actions.ofType(Action.DismissError::class.java)
            .map { Change.DismissError as Change }
    }

    private fun downloadPointsRemaining(): Observable<Change> {
        return modelManagerTracking
            .getMyDaySummary(now.toLocalDate().toString(), true)
            .map<Change> { daySummary ->
                val pointsDetails = daySummary.pointsDetails!!
                Change.DaySummaryDownloaded(
                    pointsDetails.dailyPointsRemaining,
                    pointsDetails.dailyPointTarget
                )
            }
            .onErrorReturn { Change.DownloadError(it) }
    }

}
