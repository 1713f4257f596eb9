/*
 * Loads one week of chart data for a screen and publishes the results as screen states. Each Load
 * action starts four background requests: calendar days, activities with their daily target, the
 * week title and the weekly total. Their results and failures become Change values, which the
 * reducer maps to State values on the main thread. Each state is also pushed at once to
 * publishSubject from the background thread that produced it. The last goal details seen are kept
 * between loads and decide the chart mode.
 */
package com.belvarex.activity.chart.presentation

import com.belvarex.activity.chart.data.model.ChartMode
import com.belvarex.activity.chart.domain.WeeklyChartUseCase
import com.belvarex.activity.common.feature.ActivityFeature
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import timber.log.error

class WeeklyChartViewModel(
    internal val weeklyChartUseCase: WeeklyChartUseCase,
    private val userManager: UserManager
) : BaseViewModel<Action, State>() {

    /**
     * Holds the goal details of the last Load that brought new ones, so the mode is recomputed
     * only when the details change.
     */
    private var goalDetails: GoalDetails? = null
    private val tag = WeeklyChartViewModel::class.java.simpleName
    override val initialState: State.Idle = State.Idle

    /**
     * Gets every state as soon as it is produced, on an io thread, before the scan and main-thread
     * path delivers it through `state`.
     */
    val publishSubject: PublishSubject<State> = PublishSubject.create()

    /**
     * Evaluated once, on first use, with a blocking user lookup. It is true only for the
     * MAX_POINTS_SIMPLE plan with the full-launch feature enabled.
     */
    internal val showTargetGoal by lazy {
        userManager.getUserBlocking()?.programPlan == ProgramPlan.MAX_POINTS_SIMPLE &&
            ActivityFeature.MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY.isEnabled()
    }

    /**
     * The previous state is ignored, so each change yields a standalone state that fully replaces
     * the last one.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.LoadedCalendarDays -> {
                State.LoadedCalendarDays(change.calendarItems)
            }
            is Change.LoadCalendarDaysError -> {
                State.LoadCalendarDaysError(change.throwable)
            }
            is Change.LoadedActivities -> {
                State.LoadedActivities(
                    change.activities,
                    change.target,
                    change.legendStringId,
                    change.mode,
                    change.showTargetGoal,
                    change.formattedWeeklyTotal
                )
            }
            is Change.LoadActivitiesError -> State.LoadActivitiesError(change.throwable)
            is Change.LoadedSelectedTab -> State.LoadedSelectedTab(change.selectedTab)
            is Change.LoadSelectedTabError -> State.LoadSelectedTabError(change.throwable)
            is Change.LoadedWeekTitle -> State.LoadedWeekTitle(change.date)
            is Change.LoadWeekTitleError -> State.LoadWeekTitleError(change.throwable)
            is Change.LoadedWeeklyTotal -> State.LoadedWeeklyTotal(change.total, change.reachedGoal, change.showTargetGoal)
            is Change.LoadWeeklyTotalError -> State.LoadWeeklyTotalError(change.throwable)
        }
    }

    init {
        // Wires the action streams once, when the ViewModel is created.
        bindActions()
    }

    private fun bindActions() {
        // Scan is seeded with Idle, and the filter drops that seed, so observers only receive
        // loaded or error states. Each request turns its own failure into an error Change, so one
        // failed request does not stop the others.
        disposables += Observable.mergeArray(load(), getSelectedTab())
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(state::setValue, {
                Timber.tagged(tag).error(it) { "" }
            })
    }

    /**
     * switchMap disposes the requests of an earlier Load when a new one arrives, so results for a
     * previous week are not delivered after a newer request starts.
     */
    private fun load() =
        actions.ofType<Action.Load>().switchMap { action ->
            var mode = action.mode
            // New goal details decide the chart mode when it differs from the requested one
            if (action.goalDetails != null && action.goalDetails != goalDetails) {
                goalDetails = action.goalDetails
                val goalMode = ChartMode.fromGoalDetails(goalDetails)
                // For example, if the action asks for one mode and the new goal details map to
                // another, the goal's mode is used for every request in this load. Repeated
                // identical details leave the requested mode in place.
                if (action.mode != goalMode) mode = goalMode
            }

            weeklyChartUseCase
                .getCalendarDays(action.startDate)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .map<Change> {
                    emit(State.LoadedCalendarDays(it))
                    Change.LoadedCalendarDays(it)
                }.onErrorReturn {
                    // onErrorReturn ends this source with an error change instead of an error
                    // signal, so the merged stream keeps running.
                    emit(State.LoadCalendarDaysError(it))
                    Change.LoadCalendarDaysError(it)
                }.mergeWith(
                    weeklyChartUseCase.getActivities(mode, action.startDate).zipWith(
                        weeklyChartUseCase.getDailyTarget(mode)
                    ).map<Change> { info ->
                        val target = info.second.first

                        // A day counts as reached when its value, truncated to an Int, is at least
                        // a positive target. With a target of 50, a value of 49.9 becomes 49 and
                        // is not reached. A target of 0 marks no day.
                        info.first.forEach {
                            if (it.value.toInt() >= target && target > 0) {
                                it.reachedGoal = true
                            }
                        }
                        // When the target goal is hidden, the chart gets 0 instead of the real
                        // target.
                        val chartTarget = getChartTarget(target)
                        // Get weekly total for the week
                        val totalPointsPair = weeklyChartUseCase
                            .getWeeklyTotal(action.context, mode, action.startDate)
                            .blockingGet()
                        // blockingGet runs the total synchronously inside this map on the io
                        // thread. A failure here surfaces as LoadActivitiesError through the
                        // onErrorReturn below.
                        val weeklyTotal = totalPointsPair.first

                        emit(
                            State.LoadedActivities(
                                info.first, chartTarget, info.second.second, mode,
                                showTargetGoal, weeklyTotal
                            )
                        )
                        Change.LoadedActivities(
                            info.first,
                            chartTarget,
                            info.second.second,
                            mode,
                            showTargetGoal, weeklyTotal
                        )
                    }.toObservable()
                        .subscribeOn(Schedulers.io())
                        .onErrorReturn {
                            emit(State.LoadActivitiesError(it))
                            Change.LoadActivitiesError(it)
                        }
                ).mergeWith(
                    weeklyChartUseCase
                        .getWeekTitle(action.startDate)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .map<Change> {
                            emit(State.LoadedWeekTitle(it))
                            Change.LoadedWeekTitle(it)
                        }.onErrorReturn {
                            emit(State.LoadWeekTitleError(it))
                            Change.LoadWeekTitleError(it)
                        }
                ).mergeWith(
                    weeklyChartUseCase
                        .getWeeklyTotal(action.context, mode, action.startDate)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .map<Change> {
                            // The pair's first value is the total and its second is whether the
                            // goal was reached.
                            emit(State.LoadedWeeklyTotal(it.first, it.second, showTargetGoal))
                            Change.LoadedWeeklyTotal(it.first, it.second, showTargetGoal)
                        }.onErrorReturn {
                            emit(State.LoadWeeklyTotalError(it))
                            Change.LoadWeeklyTotalError(it)
                        }
                )
        }

    private fun getSelectedTab() =
        actions.ofType<Action.LoadSelectedTab>().switchMap {
            // switchMap likewise drops an earlier tab request still in flight when a new one
            // arrives.
            weeklyChartUseCase.getSelectedTab()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .map<Change> {
                    emit(State.LoadedSelectedTab(it))
                    Change.LoadedSelectedTab(it)
                }
                .onErrorReturn {
                    emit(State.LoadSelectedTabError(it))
                    Change.LoadSelectedTabError(it)
                }
        }

    /**
     * The merged sources run on io threads and can call emit concurrently. Locking on the subject
     * keeps its onNext calls one at a time.
     */
    private fun emit(state: State) = synchronized(publishSubject) {
        publishSubject.onNext(state)
    }

    /**
     * For example, a target of 30f returns 30f when showTargetGoal is true and 0f otherwise.
     */
    internal fun getChartTarget(target: Float) = if (!showTargetGoal) {
        0f
    } else {
        target
    }
}
