/*
 * Turns calendar actions into screen states for a weekly calendar view. Load, LoadMoreWeeks and
 * Refresh actions each become a stream of Change values, built from the two use cases with
 * subscription on the io scheduler. The three streams are merged and folded by scan into a State,
 * which is posted to the state holder on the main thread. Failures inside each stream become
 * Change.Error, which is logged and leaves the current state in place.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.viewmodel

import com.belvarex.food.mydaysummary.presentation.calendar.domain.RefreshCalendarUseCase
import com.belvarex.food.mydaysummary.presentation.calendar.domain.WeekGeneratorUseCase
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeek
import com.belvarex.food.mydaysummary.presentation.calendar.model.CalendarWeekTextUiModelMapper
import com.belvarex.food.mydaysummary.presentation.calendar.presentation.Action
import com.belvarex.food.mydaysummary.presentation.calendar.presentation.Change
import com.belvarex.food.mydaysummary.presentation.calendar.presentation.State
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class CalendarViewModel(
    private val refreshCalendarUseCase: RefreshCalendarUseCase,
    private val weekGeneratorUseCase: WeekGeneratorUseCase,
    private val weekTextUiModelMapper: CalendarWeekTextUiModelMapper = CalendarWeekTextUiModelMapper()
) : BaseViewModel<Action, com.belvarex.food.mydaysummary.presentation.calendar.presentation.State>() {

    override val initialState: com.belvarex.food.mydaysummary.presentation.calendar.presentation.State = State.Idle

    /**
     * Subscribes at construction, so actions sent right after creation are handled.
     */
    init {
        bindActions()
    }

    private fun bindActions() {
        val loadChange = actions.ofType(Action.Load::class.java)
            .switchMap {
                weekGeneratorUseCase.load()
                    .flatMap { (weeks, position) ->
                        if (weeks.isNotEmpty()) {
                            // Load goes out first and the refresh changes follow, so the UI has
                            // the week list before refreshed data arrives. For example, a position
                            // of 3 refreshes weeks[3].
                            Observable
                                .just<Change>(Change.Load(weeks, position))
                                .concatWith(createRefreshChange(weeks[position], position))
                        } else {
                            // The throw is caught by the onErrorReturn below and becomes
                            // Change.Error, so the merged stream stays alive for later actions.
                            throw IllegalArgumentException("No weeks generated.")
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Change.Error(it) }
            }

        // A new LoadMoreWeeks cancels the previous request, whatever its direction.
        val loadMoreWeeksChange = actions.ofType(Action.LoadMoreWeeks::class.java)
            .switchMap { action ->
                weekGeneratorUseCase
                    .loadWeeks(action.direction)
                    .subscribeOn(Schedulers.io())
                    .map<Change> { Change.LoadMoreWeeks(action.direction, it) }
                    .onErrorReturn { Change.Error(it) }
            }

        val refreshChange = actions.ofType(Action.Refresh::class.java)
            .switchMap { action ->
                createRefreshChange(action.calendarWeek, action.position)
            }

        // Every inner stream ends errors with onErrorReturn, so the merged subscription outlives
        // individual failures.
        disposables += Observable.mergeArray(
            loadChange,
            loadMoreWeeksChange,
            refreshChange
        )
            .doOnNext { if (it is Change.Error) Timber.e(it.throwable) }
            .scan(initialState) { state, change ->
                when (change) {
                    is Change.Load -> State.Loaded(change.weeks, change.initialWeekIndex)
                    is Change.LoadMoreWeeks -> State.LoadedMoreWeeks(change.direction, change.moreWeeks)
                    is Change.RefreshWeek -> State.RefreshedWeek(change.weekToRefresh, change.enableHealthTutorial)
                    is Change.UpdateCurrentWeek -> State.UpdatedCurrentWeek(weekTextUiModelMapper.invoke(change.weekStartDate, change.weekEndDate))
                    is Change.Error -> state
                }
            }
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = state::setValue, onError = Timber::e)
    }

    /**
     * The zone update and the week text run as merged streams, each mapping its own error, so one
     * failing does not stop the other.
     */
    private fun createRefreshChange(calendarWeek: CalendarWeek, position: Int): Observable<Change> {
        return refreshCalendarUseCase.updateHealthyEatingZone(calendarWeek)
            .map<Change> { Change.RefreshWeek(position, it) }
            .onErrorReturn { Change.Error(it) }
            .mergeWith(createUpdateCurrentWeekTextChange(calendarWeek))
    }

    private fun createUpdateCurrentWeekTextChange(calendarWeek: CalendarWeek): Observable<Change> {
        return refreshCalendarUseCase.getWeekTimes(calendarWeek)
            .map<Change> { (startDate, endDate) -> Change.UpdateCurrentWeek(startDate, endDate) }
            .onErrorReturn { Change.Error(it) }
    }
}
