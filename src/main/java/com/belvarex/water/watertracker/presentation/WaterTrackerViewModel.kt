/*
 * Turns the screen's user actions into screen states for one day of water tracking. Each kind of
 * action is mapped to a stream of changes, the streams are merged, and every change is folded
 * through the reducer into a state that is posted on the main thread. A successful load stores the
 * loaded day in initialTrackData and resets updatedAmountTracked to its amount. Adding,
 * subtracting and saving then read that shared data, and they emit nothing until a load has stored
 * it.
 */
package com.belvarex.water.watertracker.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.DatePickerUiModel
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.data.model.WaterTrackedDayResponse
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import com.belvarex.water.watertracker.presentation.legacy.toWaterServingSize
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlin.math.max
import org.joda.time.DateTime
import timber.log.Timber

internal class WaterTrackerViewModel constructor(
    private val useCase: WaterTrackerUseCase,
    private val waterTrackerUiModelMapper: WaterTrackerUiModelMapper
): BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle
    private val tag = WaterTrackerViewModel::class.java.simpleName
    /**
     * Replaced by each successful load and otherwise left as loaded, so local edits can be
     * compared against it.
     */
    internal lateinit var initialTrackData: InitialTrackData
    /**
     * The serving count the user is editing. Each load resets it to the loaded amount, adding
     * raises it by one, and subtracting lowers it but never below 0.
     */
    internal var updatedAmountTracked: Int = 0
    /**
     * Used by the reducer's error branch only when an error arrives before any load has succeeded.
     */
    internal var defaultServingSize = WaterServingSize(8, "fl oz")
        private set

    /**
     * The previous state is ignored, so each change maps to a complete new state. An error falls
     * back to the loaded view, showing the current edited count for the loaded day, or for today
     * when nothing has loaded yet.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.LoadWaterTracker -> State.WaterTrackerLoaded(
                    waterTrackerUiModelMapper.to(
                            change.selectedDate,
                            change.amountTracked,
                            change.servingSize,
                            change.hasAdded,
                            hasChanges = change.hasChanges))
            is Change.SelectDate -> State.SelectedDate(DatePickerUiModel(
                    change.minTrackingDate,
                    change.date))
            is Change.LaunchSettings -> State.LaunchSettings
            is Change.Error -> State.WaterTrackerLoaded(
                    waterTrackerUiModelMapper.to(
                            if (::initialTrackData.isInitialized) initialTrackData.trackDate else Date().removeTime(),
                            updatedAmountTracked,
                            if (::initialTrackData.isInitialized) initialTrackData.servingSize else defaultServingSize
                    ))
            is Change.Close -> State.Close
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // With switchMap, a new action of the same kind drops the work still running for the
        // previous one, so a stale load cannot overwrite a newer day.
        val changes = Observable.mergeArray(
                actions.ofType<Action.Load>()
                        .switchMap { createLoadChange() },
                actions.ofType<Action.UpdateServingSize>()
                        .switchMap { createLoadChange(initialTrackData.trackDate) },
                actions.ofType<Action.LaunchSettings>()
                        .map { Change.LaunchSettings },
                actions.ofType<Action.SelectDate>()
                        .map {
                              // Carries the loaded day and the date 90 days before now, cut to the
                              // start of that day.
                              Change
                                      .SelectDate(
                                              initialTrackData.trackDate,
                                              DateTime().minusDays(90)
                                                      .toDate().removeTime()
                                      )
                        },
                actions.ofType<Action.DateSelected>()
                        .switchMap { createLoadChange(it.date) },
                actions.ofType<Action.AddAmount>()
                        .switchMap { createUpdateWaterTrackerChange(it) },
                actions.ofType<Action.SubtractAmount>()
                        .switchMap { createUpdateWaterTrackerChange(it) },
                actions.ofType<Action.Track>()
                        .switchMap { updateWaterTrackerChange() }
        ).doOnNext {
            // Errors are only logged here; they still go on to the reducer, which turns them into
            // a loaded state.
            if (it is Change.Error) Timber.tagged(tag).e(it.throwable) { "" }
        }
        // scan emits its seed Idle first, and the filter drops it so observers never see Idle. The
        // reducer never produces Idle, so only the seed is removed.
        disposables += changes
                .scan(initialState, reducer)
                .filter { it != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = state::setValue,
                        onError = { Timber.tagged(tag).e(it) { "" } }
                )
    }

    private fun createLoadChange(trackDate: Date? = null): Observable<Change> {
        // Runs on the io scheduler and emits Loading first. On success it stores the day and
        // resets the edit counter before building the change. For example, with a null trackDate
        // the response's own day is used. A failure becomes Change.Error rather than ending the
        // merged stream.
        return useCase.getTrackedWater(trackDate)
                .subscribeOn(Schedulers.io())
                .map<Change> {
                    initialTrackData = it.toInitialTrackData(trackDate)
                    updatedAmountTracked = initialTrackData.amountTracked
                    Change.LoadWaterTracker(
                            initialTrackData.trackDate,
                            initialTrackData.amountTracked,
                            initialTrackData.servingSize
                    )
                }
                .toObservable()
                .onErrorReturn { Change.Error(it) }
                .startWith(Change.Loading)
    }

    private fun createUpdateWaterTrackerChange(action: Action) : Observable<Change>{
        // Until a load succeeds there is no day to edit, so the action is ignored.
        if (!::initialTrackData.isInitialized) return Observable.empty()
        when (action) {
            is Action.AddAmount -> {
                updatedAmountTracked++
            }
            is Action.SubtractAmount -> {
                // For example, from 0 the count drops to -1 and is clamped back to 0.
                updatedAmountTracked--
                updatedAmountTracked = max(updatedAmountTracked,0)
            }
            else -> {}
        }

        // hasChanges compares against the loaded amount. For example, loaded 3, one add and one
        // subtract give 3 again, so hasChanges is false.
        return Observable.just(
                Change.LoadWaterTracker(
                        initialTrackData.trackDate,
                        updatedAmountTracked,
                        initialTrackData.servingSize,
                        action == Action.AddAmount,
                        updatedAmountTracked != initialTrackData.amountTracked
                )
        )
    }

    /**
     * Saves the edited count with the loaded day's serving size and date. Success maps to Close,
     * and a failure maps to Error, which keeps the screen open with the edited count.
     */
    private fun updateWaterTrackerChange(): Observable<Change> {
        if (!::initialTrackData.isInitialized) return Observable.empty()
        return useCase.updateTrackedWater(
                updatedAmountTracked,
                initialTrackData.servingSize,
                initialTrackData.trackDate)
                .subscribeOn(Schedulers.io())
                .map<Change> { Change.Close }
                .toObservable()
                .onErrorReturn { Change.Error(it) }
                .startWith(Change.Loading)
    }

    /**
     * Holds the loaded day's date, amount and serving size.
     */
    internal data class InitialTrackData(
            val trackDate: Date,
            val amountTracked: Int,
            val servingSize: WaterServingSize
    )

    /** The loaded day: the day asked for (the response's own day when none was asked), its servings and size. */
    private fun WaterTrackedDayResponse.toInitialTrackData(trackDate: Date?) = InitialTrackData(
            trackDate ?: date?.takeIf { it.isNotEmpty() }?.let { org.joda.time.LocalDate.parse(it).toDate() } ?: Date().removeTime(),
            amount,
            toWaterServingSize())

    /** The start of this date's day. */
    private fun Date.removeTime(): Date = DateTime(this).withTimeAtStartOfDay().toDate()
}
