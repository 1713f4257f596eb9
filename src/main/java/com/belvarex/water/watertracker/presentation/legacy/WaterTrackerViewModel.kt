/*
 * Drives the legacy water tracker: each Action is turned into an Observable of Change, the four
 * change streams are merged, and scan reduces every change into a State that is posted to state on
 * the main thread. Loading checks whether the tracker is enabled and whether the tracker date is
 * past the max-points start date before it fetches the stored amount. Track and Untrack adjust
 * updatedAmountTracked first, then persist it. updatedAmountTracked holds the pending count and
 * currentAmountTracked the last count that reached a loaded state, so an error rolls the pending
 * count back.
 */
package com.belvarex.water.watertracker.presentation.legacy

import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.e


/**
 * Copies the response's servingSize and unit into a WaterServingSize.
 */
internal fun WaterTrackedDayResponse.toWaterServingSize() = WaterServingSize(this.servingSize, this.unit)


class WaterTrackerViewModel(
    private val useCase: WaterTrackerUseCase,
    private val waterTrackerUiModelMapper: WaterTrackerUiModelMapper,
    private val trackerDateManager: TrackerDateManager,
    private val pastMaxPointsDateUseCase: PastMaxPointsDateUseCase
) : BaseViewModel<Action, State>() {
    // Prefix for every Timber error logged here, e.g. "Legacy WaterTrackerViewModel".
    private val tag = "Legacy ${WaterTrackerViewModel::class.java.simpleName}"

    // Seed value for scan; it is never posted because Idle is filtered out.
    override val initialState: State = State.Idle

    // Pending count: set from loaded data, changed by Track and Untrack, and sent by the next
    // update call.
    internal var updatedAmountTracked: Int = 0
    // Last count confirmed by a LoadWaterTracker reduction; both counters start at 0.
    internal var currentAmountTracked: Int = updatedAmountTracked
    // Default size until a load replaces it; every update call sends this size.
    internal var currentServingSize: WaterServingSize = WaterServingSize(8, "fl oz")

    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an unfinished load when a new Load arrives, so only the latest load
        // reaches the reducer.
        val loadChanges = actions
            .ofType<Action.Load>()
            .switchMap { createLoadChange() }

        val launchSettingsChanges = actions
            .ofType(Action.LaunchSettings::class.java)
            .map { Change.LaunchSettings }

        // switchMap disposes an unfinished update on the next tap, but the counter already moved
        // for both taps, e.g. two quick Tracks from 3 send 4 and then 5, and only the response for
        // 5 is reduced.
        val updateWaterTrackerChanges = actions
            .filter { it is Action.Track || it is Action.Untrack }
            .switchMap { createUpdateWaterTrackerChange(it) }

        // Redraws the pending amount and current size with every feedback flag off, without a
        // storage call.
        val clearServingsAnnouncementChanges = actions
            .ofType<Action.ClearServingsAnnouncement>()
            .map {
                Change.LoadWaterTracker(
                    amountTracked = updatedAmountTracked,
                    servingSize = currentServingSize,
                    hasTracked = false,
                    hasRemoved = false,
                    announceServings = false
                )
            }

        // Each load and update path turns its own errors into Change.Error, so a failed request
        // does not end the merged stream.
        val changes = Observable.mergeArray(
            loadChanges,
            launchSettingsChanges,
            updateWaterTrackerChanges,
            clearServingsAnnouncementChanges
        )

        disposables += changes
            .doOnNext {
                // Logged here because the reducer turns errors into a loaded state and drops the
                // throwable.
                if (it is Change.Error) {
                    Timber.tagged(tag).e(it.throwable) { "" }
                }
            }
            .scan(initialState) { _, change ->
                when (change) {
                    is Change.Loading -> State.Loading
                    is Change.Error -> errorChange()
                    is Change.LoadWaterTracker -> loadWaterTrackerChange(change)
                    is Change.WaterTrackerDisabled -> State.WaterTrackedDisabled
                    is Change.LaunchSettings -> State.LaunchSettings
                }
            }
            .filter { it != State.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                    Timber.tagged(tag).e(it) { "" }
                }, onNext = {
                    state.value = it
                })
    }

    // Emits Loading first, then the stored water or WaterTrackerDisabled; the tracker is disabled
    // when the feature is off or the tracker date is past the max-points start date, and any later
    // error becomes Change.Error.
    private fun createLoadChange(): Observable<Change> {
        // The max-points date check inside Single.just runs when this chain is built, not on the
        // io scheduler.
        return useCase.getWaterTrackerEnabled()
            .onErrorReturn {
                Timber.tagged(tag).e(it) { "" }
                // A failed enabled check is treated as enabled, so the stored amount is still
                // fetched.
                true
            }
            .zipWith(Single.just(pastMaxPointsDateUseCase.isPastMaxPointsStartDate(trackerDateManager.getTrackerDate())))
            .flatMapObservable { (isFeatureEnabled, isPastMaxPointsStartDate) ->
                if (isFeatureEnabled && !isPastMaxPointsStartDate) createLoadTrackedWaterChange()
                else Observable.just(Change.WaterTrackerDisabled)
            }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { Change.Error(it) }
            .startWith(Change.Loading)
    }

    // Also stores the fetched amount as the pending count and its size as currentServingSize, so
    // the next Track or Untrack starts from stored values.
    private fun createLoadTrackedWaterChange(): Observable<Change> {
        return useCase.getTrackedWater()
            .subscribeOn(Schedulers.io())
            .map<Change> {
                with(
                    Change.LoadWaterTracker(
                        amountTracked = it.amount,
                        servingSize = it.toWaterServingSize(),
                        hasTracked = false,
                        hasRemoved = false
                    )
                ) {
                    updatedAmountTracked = this.amountTracked
                    currentServingSize = this.servingSize
                    this
                }
            }
            .toObservable()
            .onErrorReturn { Change.Error(it) }
    }

    // Restores the pending count to the last confirmed amount, e.g. loaded 5, Track sets 6, the
    // update fails, the view shows 5 again and the next Track sends 6.
    private fun errorChange(): State {
        updatedAmountTracked = currentAmountTracked
        return State.WaterTrackerLoaded(
            waterTrackerUiModelMapper.to(
                trackDate = useCase.getTrackerDate(),
                amountTracked = currentAmountTracked,
                waterServingSize = currentServingSize,
                hasAdded = false
            )
        )
    }

    // Confirms the pending count by copying it into currentAmountTracked, then maps the change's
    // own amount, size and flags to the UI model.
    private fun loadWaterTrackerChange(change: Change.LoadWaterTracker): State {
        currentAmountTracked = updatedAmountTracked

        return State.WaterTrackerLoaded(
            waterTrackerUiModelMapper.to(
                trackDate = useCase.getTrackerDate(),
                amountTracked = change.amountTracked,
                waterServingSize = change.servingSize,
                hasAdded = change.hasTracked,
                hasRemoved = change.hasRemoved,
                shouldAnnounceServings = change.announceServings
            )
        )
    }

    // Track adds one and asks for feedback; Untrack subtracts one but clamps at zero, e.g. 3
    // becomes 2 and 0 stays 0; any other action sends the count unchanged.
    private fun createUpdateWaterTrackerChange(action: Action): Observable<Change> {
        val vibrate = when (action) {
            is Action.Track -> {
                updatedAmountTracked++
                true
            }
            is Action.Untrack -> {
                updatedAmountTracked = maxOf(--updatedAmountTracked, 0)
                false
            }
            else -> false
        }

        // The vibrate flag becomes hasTracked, and its opposite becomes hasRemoved.
        return updateWaterTrackerChange(hasTracked = vibrate)
    }

    // Maps the stored response into a change that announces servings; hasTracked and hasRemoved
    // are always opposite, so each update result sets exactly one of them.
    private fun updateWaterTrackerChange(hasTracked: Boolean): Observable<Change> {
        return useCase.updateTrackedWater(updatedAmountTracked, currentServingSize)
            .subscribeOn(Schedulers.io())
            .map<Change> {
                Change.LoadWaterTracker(
                    amountTracked = it.amount,
                    servingSize = it.toWaterServingSize(),
                    hasTracked = hasTracked,
                    hasRemoved = !hasTracked,
                    announceServings = true
                )
            }
            .toObservable()
            .onErrorReturn { Change.Error(it) }
    }
}
