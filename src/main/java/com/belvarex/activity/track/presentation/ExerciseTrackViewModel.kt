/*
 * Drives the exercise tracking screen by turning UI actions into screen states. Each action type
 * gets its own RxJava pipeline. These pipelines call the tracking and favorites repositories
 * through coroutine-backed observables and map each result to a Change. They are merged, reduced
 * to a State and posted on the main thread. The date-time handler holds the chosen date and time,
 * and the tracked exercise, the FitPoints date and the stored offset are all read from it. A Load
 * action seeds the favorite flag that a later AddRemoveSaved action reads.
 */
package com.belvarex.activity.track.presentation

import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.FitPoints
import com.belvarex.activity.favorites.network.FavoriteActivityRepository
import com.belvarex.activity.track.network.ExerciseTrackingRepository
import com.belvarex.activity.track.presentation.model.ActivityRequest
import com.belvarex.activity.track.presentation.model.ActivityRequestType
import com.belvarex.activity.track.presentation.model.FitPointsRequest
import com.belvarex.activity.track.presentation.model.FitPointsUiModel
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate
import timber.log.Timber

/**
 * Every network pipeline uses switchMap, so a newer action of the same type disposes the previous
 * in-flight request of that type.
 */
class ExerciseTrackViewModel(
    private val exerciseTrackingRepository: ExerciseTrackingRepository,
    private val exerciseTrackDateTimeHandler: ExerciseTrackDateTimeHandler,
    private val userManager: UserManager,
    private val tempPreferencesManager: TempPreferencesManager,
    private val favoriteActivityRepository: FavoriteActivityRepository,
    private val dispatcher: CoroutineDispatcher,
    private val dateRepository: DateRepository
) : BaseViewModel<Action, State>() {

    /**
     * Decides whether AddRemoveSaved adds or removes. A Load action sets it first, then the
     * fetched activity's isFavorite overwrites it, and a successful favorite call flips it inside
     * the stream operators.
     */
    internal var _isSaved: Boolean = false

    val isSaved: Boolean get() = _isSaved

    override val initialState: State.Idle = State.Idle

    private val tag: String = ExerciseTrackViewModel::class.java.simpleName

    /**
     * Fetched with a blocking call on first read, from minTrackTime or from the reducer through
     * areWeekliesEarned. A null user makes minTrackingDate fall back to six months back and makes
     * areWeekliesEarned false.
     */
    private val user: User? by lazy { userManager.getUserBlocking() }
    /**
     * Recomputed on every read as epoch milliseconds of minTrackingDate, at local midnight through
     * joda's toDate.
     */
    internal val minTrackTime: Long? get() = minTrackingDate?.toDate()?.time
    /**
     * Captured once when the ViewModel is built, so it does not advance while the screen stays
     * open.
     */
    internal val maxTrackTime: Long = Date().time
    /**
     * Starts at the repository's current date and is overwritten by each SaveDateSelected action.
     */
    private var selectedDate: LocalDate = dateRepository.currentDate.value

    internal val currentDate: Calendar get() = exerciseTrackDateTimeHandler.getDate()

    /**
     * Maps each Change to exactly one State. SavedDate reads the handler's date at reduction time,
     * after selectDate has already run in that action's pipeline.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.TrackUpdatedActivity -> {
                State.TrackUpdatedActivity(
                    change.offset,
                    change.exercise,
                    change.date,
                    change.requestType.resultCode
                )
            }
            is Change.DeletedActivity -> {
                State.DeletedActivity(change.offset, change.requestType.resultCode)
            }
            is Change.SavedTime -> {
                State.SavedTime(change.dayString)
            }
            is Change.SavedDate -> {
                State.SavedDate(exerciseTrackDateTimeHandler.getDate(), change.dayString)
            }
            is Change.UpdatedFitPoints -> {
                State.UpdatedFitPoints(
                    FitPointsUiModel(
                        change.fitPoints,
                        areWeekliesEarned(change.fitPoints.toString()),
                        change.enableButtons
                    )
                )
            }
            is Change.EmptyFitPoints -> {
                State.EmptyFitPoints(change.acceptButtonEnabled)
            }
            is Change.FitPointsError -> {
                State.FitPointsError
            }
            is Change.ShowErrorAlert -> {
                State.ShowErrorAlert
            }
            is Change.ActivitySaved -> {
                State.ActivitySaved
            }
            is Change.ActivityRemoved -> {
                State.ActivityRemoved
            }
            is Change.ErrorOnSaved -> {
                State.ErrorOnSaved
            }
            is Change.LoadFetchData -> {
                State.LoadFetchData(change.activityType.descriptor, change.exerciseDate)
            }
            is Change.LoadDataError -> {
                State.LoadDataError(change.exerciseDate)
            }
        }
    }

    init {
        // Runs in init so every pipeline is subscribed before the first action can arrive.
        bindAction()
    }

    @SuppressWarnings("LongMethod")
    private fun bindAction() {
        /**
         * Recalculate FitPoints for the requested steps or duration
         */
        val updateStepsFitPoints =
            actions.ofType(Action.UpdateFitPoints::class.java)
                .switchMap {
                    // switchMap drops an earlier calculation when new steps or a new duration
                    // arrive, so only the latest input's points reach the state.
                    updateFitPoints(it.fitPointsRequest)
                        .subscribeOn(Schedulers.io())
                }

        /**
         * Return a date selected from the track calendar
         */
        val updateDateSelected =
            actions.ofType(Action.SaveDateSelected::class.java)
                .switchMap { action ->
                    handleDateSelection(action)
                    // Observable.just evaluates its argument immediately. Both handleDateSelection
                    // and selectDate therefore run on the thread that emitted the action, and
                    // subscribeOn only affects delivery of the already built Change.
                    return@switchMap Observable.just(
                        Change.SavedDate(
                            exerciseTrackDateTimeHandler.selectDate(
                                action.year,
                                action.month,
                                action.day
                            )
                        )
                    ).subscribeOn(Schedulers.io())
                }

        /**
         * Return a time selected from the track calendar
         */
        val updateTimeSelected =
            actions.ofType(Action.SaveTimeSelected::class.java)
                .switchMap {
                    return@switchMap Observable.just(
                        Change.SavedTime(
                            exerciseTrackDateTimeHandler.selectTime(it.hourOfDay, it.minutes)
                        )
                    ).subscribeOn(Schedulers.io())
                }

        /**
         * Send the tracked activity to the server
         */
        val trackActivity =
            actions.ofType(Action.TrackActivity::class.java)
                .switchMap {
                    // The exercise and the stored offset are taken eagerly from the currently
                    // selected date and time, before the request starts.
                    val exercise = createExercise(it.activityRequest)
                    storeOffset()
                    // A null result from the repository completes the observable without emitting,
                    // so no state follows. A thrown error becomes ShowErrorAlert below.
                    return@switchMap rxObservable(dispatcher) {
                        exerciseTrackingRepository.trackActivity(exercise)?.let {
                            send(it)
                        }
                    }.subscribeOn(Schedulers.io())
                        .map<Change> {
                            // Converts the handler's Calendar to a LocalDate in the calendar's own
                            // time zone and publishes it as the shared current date. Only tracking
                            // does this, not updating.
                            val date = exerciseTrackDateTimeHandler.getDate().toInstant()
                                .atZone(exerciseTrackDateTimeHandler.getDate().timeZone.toZoneId())
                                .toLocalDate()
                            dateRepository.currentDate.value = date.toKotlinLocalDate()
                            Change.TrackUpdatedActivity(
                                exerciseTrackDateTimeHandler.getOffset(),
                                it,
                                exerciseTrackDateTimeHandler.getDate().time,
                                ActivityRequestType.TRACK
                            )
                        }
                        .onErrorReturn {
                            // The error alert passes distinctUntilChanged even when it repeats, so
                            // each failed attempt shows it again.
                            Change.ShowErrorAlert
                        }
                }

        /**
         * Send the updated activity to the server
         */
        val updateActivity =
            actions.ofType(Action.UpdateActivity::class.java)
                .switchMap {
                    val exercise = createExercise(it.activityRequest)
                    storeOffset()
                    return@switchMap rxObservable(dispatcher) {
                        // A null completedDate is sent as an empty string.
                        exerciseTrackingRepository.updateActivity(
                            it.exerciseId, it.completedDate ?: "", exercise
                        )?.let {
                            send(it)
                        }
                    }.map<Change> {
                        Change.TrackUpdatedActivity(
                            exerciseTrackDateTimeHandler.getOffset(),
                            it,
                            exerciseTrackDateTimeHandler.getDate().time,
                            ActivityRequestType.UPDATE
                        )
                    }.onErrorReturn {
                        Change.ShowErrorAlert
                    }.subscribeOn(Schedulers.io())
                }

        /**
         * Delete the activity from the server
         */
        val deleteActivity =
            actions.ofType(Action.DeleteActivity::class.java)
                .switchMap {
                    return@switchMap rxObservable(dispatcher) {
                        // Unit is sent only after the delete call returns. A thrown error skips it
                        // and becomes ShowErrorAlert.
                        exerciseTrackingRepository.deleteHtsActivity(it.exerciseId)
                        send(Unit)
                    }.subscribeOn(Schedulers.io())
                        .map<Change> {
                            Change.DeletedActivity(
                                exerciseTrackDateTimeHandler.getOffset(),
                                ActivityRequestType.DELETE
                            )
                        }
                        .onErrorReturn {
                            Change.ShowErrorAlert
                        }
                }

        /**
         * Add/remove an activity from the user favorites
         */
        val addOrRemoveSaved =
            actions.ofType(Action.AddRemoveSaved::class.java)
                .switchMap {
                    // The branch uses the flag as it is when the action arrives. A failure becomes
                    // ErrorOnSaved and leaves the flag unchanged.
                    return@switchMap when {
                        isSaved -> removeActivityFromFavorite(it.activityEid)
                        else -> addActivityToFavorite(it.activityEid)
                    }.onErrorReturn { Change.ErrorOnSaved }
                }

        /* Loads the activity by its eid together with its FitPoints
         * A missing eid or a failed load results in a LoadDataError
         */
        val loadData =
            actions.ofType(Action.Load::class.java)
                .switchMap { actionLoad ->
                    val exerciseDate =
                        exerciseTrackDateTimeHandler.loadExerciseTrackedDate(actionLoad.exerciseTrackedDate)
                    // Applied before the fetch, so a failed fetch keeps the value passed in the
                    // action.
                    _isSaved = actionLoad.isSaved
                    // With an eid, the activity load and the FitPoints calculation run in parallel
                    // and emit separately, so a failed load still lets FitPoints arrive. Without
                    // an eid, only LoadDataError is emitted and no points are computed.
                    return@switchMap if (null != actionLoad.activityEid) {
                        exerciseTrackingRepository.getActivityByEid(actionLoad.activityEid)
                            .toObservable()
                            .map<Change> {
                                _isSaved = it.isFavorite
                                Change.LoadFetchData(it, exerciseDate)
                            }
                            .onErrorReturn { Change.LoadDataError(exerciseDate) }
                            .mergeWith(updateFitPoints(actionLoad.request))
                            .subscribeOn(Schedulers.io())
                    } else {
                        Observable.just(Change.LoadDataError(exerciseDate))
                    }
                }

        // Each switchMap cancels only within its own action type. For example, a TrackActivity in
        // flight keeps running when a FitPoints update arrives.
        val mergedChanges = Observable.mergeArray(
            updateStepsFitPoints, updateDateSelected, updateTimeSelected,
            trackActivity, updateActivity, deleteActivity,
            addOrRemoveSaved,
            loadData
        )

        // The scan seeds with Idle and the reducer ignores the previous state, so every emitted
        // state depends only on the latest Change. Idle is filtered out, and distinctUntilChanged
        // drops a state equal to the one just emitted, except error states, which are always
        // delivered. Delivery happens on the main thread; an
        // error reaching here is only logged and ends the whole stream.
        disposables += mergedChanges
            .scan(initialState, reducer)
            .filter { it != initialState }
            .distinctUntilChanged { previous, current ->
                previous == current && current != State.ShowErrorAlert &&
                    current != State.ErrorOnSaved && current != State.FitPointsError
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onNext = state::setValue, onError = { Timber.tagged(tag).e(it) })
    }

    private fun handleDateSelection(action: Action.SaveDateSelected) {
        // The action's month is zero-based, Calendar style, so month 0 becomes month 1 of the
        // LocalDate.
        selectedDate = LocalDate(action.year, action.month + 1, action.day)
    }

    private fun emptyFitPoints(): Observable<Change> {
        // The false sets acceptButtonEnabled, so an empty result keeps the accept button off.
        return Observable.just(Change.EmptyFitPoints(false))
    }

    private fun updateFitPoints(fitPointsRequest: FitPointsRequest): Observable<Change> = when (fitPointsRequest) {
        is FitPointsRequest.FitPointsSteps -> {
            // Zero or negative steps skip the network call and yield EmptyFitPoints. For example,
            // steps 0 gives EmptyFitPoints(false).
            if (isValidStepActivity(fitPointsRequest.steps)) {
                rxObservable(dispatcher) {
                    val fitPoints = exerciseTrackingRepository
                        .calculateFitPointsForStepsRemote(
                            fitPointsRequest.steps, exerciseTrackDateTimeHandler.getFitPointsDate()
                        )
                    send(fitPoints)
                }.handleFitPointsResponse()
            } else {
                emptyFitPoints()
            }
        }
        is FitPointsRequest.FitPointsDuration -> {
            if (isValidNoStepActivity(fitPointsRequest.duration)) {
                rxObservable(dispatcher) {
                    val fitPoints = exerciseTrackingRepository.calculateFitPointsRemote(
                        fitPointsRequest.duration,
                        fitPointsRequest.activityEid ?: "",
                        exerciseTrackDateTimeHandler.getFitPointsDate()
                    )
                    send(fitPoints)
                }.handleFitPointsResponse()
            } else {
                emptyFitPoints()
            }
        }
    }

    private fun Observable<FitPoints>.handleFitPointsResponse(): Observable<Change> {
        return this
            .map<Change> { Change.UpdatedFitPoints(it, exerciseTrackDateTimeHandler.isDateTimeValid()) }
            .onErrorReturn { Change.FitPointsError }
    }

    private val minTrackingDate: org.joda.time.LocalDate?
        get() {
            // The earliest trackable day is chosen in order: maxPointsStartDate, else
            // registrationDate, else six months before today in the default time zone.
            return if (user?.maxPointsStartDate != null) {
                user?.maxPointsStartDate
            } else if (user?.registrationDate != null) {
                user?.registrationDate
            } else {
                org.joda.time.LocalDate().minusMonths(6)
            }
        }

    // Checks if the weekly points are earned
    private fun areWeekliesEarned(weeklies: String): Boolean {
        return user?.programPlan == ProgramPlan.MAX_POINTS_SIMPLE && weeklies.isNotEmpty()
    }

    private fun storeOffset() {
        // Written under a fixed key on every track or update, replacing the previous value.
        tempPreferencesManager.putDate(
            "KEY_SHARED_DATE_REFERENCE", exerciseTrackDateTimeHandler.getOffsetDate()
        )
    }

    private fun addActivityToFavorite(activityId: String): Observable<Change> {
        return rxObservable(dispatcher) {
            favoriteActivityRepository.addHtsActivityToFavorite(activityId)
            send(Unit)
        }.subscribeOn(Schedulers.io())
            .map { _isSaved = true; Change.ActivitySaved }
    }

    private fun removeActivityFromFavorite(activityId: String): Observable<Change> {
        return rxObservable(dispatcher) {
            favoriteActivityRepository.removeHtsActivityFromFavorite(activityId)
            send(Unit)
        }.subscribeOn(Schedulers.io())
            .map { _isSaved = false; Change.ActivityRemoved }
    }

    /**
     * startDate is read from the handler at call time, so a date or time chosen after the action
     * was sent does not affect this exercise.
     */
    private fun createExercise(
        activityRequest: ActivityRequest
    ): Exercise = Exercise(
        code = activityRequest.activityCode,
        type = activityRequest.activityType,
        eid = activityRequest.activityEid,
        steps = activityRequest.steps,
        duration = activityRequest.duration,
        startDate = exerciseTrackDateTimeHandler.formattedDateString
    )

    private fun isValidNoStepActivity(duration: Int): Boolean {
        // A duration of zero or less skips the remote calculation and yields EmptyFitPoints.
        return duration > 0
    }

    private fun isValidStepActivity(step: Int): Boolean {
        return step > 0
    }
}
