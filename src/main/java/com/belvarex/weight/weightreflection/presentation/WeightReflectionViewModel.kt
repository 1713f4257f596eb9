/*
 * Turns view actions into screen states for recording, editing and deleting a weight entry. Each
 * action type is filtered from the shared actions stream into its own pipeline. That pipeline runs
 * use-case work on the IO scheduler and emits Change values, usually Loading first and then a
 * success or WeightEntryNetworkError. bindActions merges the pipelines, folds every Change into
 * the last State with the reducer, and posts each result to state on the main thread. Saving a new
 * or edited weight first checks the healthy BMI range; an out-of-range weight stops with
 * NotInHealthyBmiRange until a SubmitLowBmiEntry action saves it anyway.
 */
package com.belvarex.weight.weightreflection.presentation

import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCase
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCase
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCase
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager

import io.reactivex.Observable
import io.reactivex.Observable.error
import io.reactivex.Observable.just
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import org.joda.time.LocalDate

import timber.log.Timber

class WeightReflectionViewModel constructor(
    private val weightInHealthyRangeUseCase: DetermineIfWeightInHealthyRangeUseCase,
    private val updateSinceLastAndSinceStartUseCase: UpdateSinceLastAndSinceStartUseCase,
    private val getPreviousWeightEntryUseCase: GetPreviousWeightEntryUseCase,
    private val setWeightItemUIDefaultsUseCase: SetWeightItemUIDefaultsUseCase,
    private val createWeightEntryUseCase: CreateWeightEntryUseCase,
    private val updateWeightEntryUseCase: UpdateWeightEntryUseCase,
    private val deleteWeightEntryUseCase: DeleteWeightEntryUseCase,
    private val trackerDateManager: TrackerDateManager,
    private val weightLossModeModalManager: WeightLossModeModalManager,
    private val weightStatsRepository: WeightStatsRepository
) : BaseViewModel<Action, State>() {

    /**
     * Screen.Idle marks the scan seed; bindActions filters it out, so the view never receives this
     * state.
     */
    override val initialState: State =
        State(
            screen = Screen.Idle
        )

    private fun bindActions() {
        val actionLoad = load()
        val actionPreviousWeight = latestWeightEntry()
        val actionWeightInHealthyRange = isWeightInHealthyBmiRange()
        val actionDeleteWeight = deleteWeightEntry()
        val actionLowBmiWeight = lowBmiWeightEntry()
        // All five pipelines feed one scan, so each new State starts from the one the previous
        // Change produced, whichever action it came from. Every reducer branch sets a non-Idle
        // screen, so the filter below drops only the seed itself. The onErrorReturn in each
        // pipeline keeps use-case failures away from onError, which would end the subscription.
        val partialState = Observable.mergeArray(
            actionLoad,
            actionPreviousWeight,
            actionWeightInHealthyRange,
            actionDeleteWeight,
            actionLowBmiWeight
        )
            .scan(initialState, reducer)
            .filter { it.screen != Screen.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val tree = Timber.tagged(tag)
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, it, "")
                    }
                },
                onNext = state::setValue
            )
        disposables += partialState
    }

    /**
     * Saves a weight without the BMI check: POST creates it and any other weightAction updates it.
     * switchMap drops a save still running when another SubmitLowBmiEntry arrives.
     */
    private fun lowBmiWeightEntry() =
        actions
            .ofType<Action.SubmitLowBmiEntry>()
            .switchMap { action ->
                if (action.weightAction == WeightAction.POST) {
                    createWeight(action.weightItemUi?.cmxWeightItem)
                } else {
                    updateWeight(action.weightItemUi?.cmxWeightItem, action.entryPointAction)
                }
            }

    private fun load(): Observable<Change> =
        actions.ofType<Action.Load>()
            .switchMap {
                // Only TRACK gets the track setup; every other DetailMode falls to the update
                // setup.
                val initialChange = when (it.mode) {
                    DetailMode.TRACK -> Change.SetupTrackUi(it.cmxWeightItem, it.mode)
                    else -> Change.SetupUpdateUi(it.cmxWeightItem, it.mode)
                }

                // concatWith waits for the setup Change. The view then gets, for example,
                // SetupTrackUi, then Loading, then GetWeightEntrySuccess or
                // WeightEntryNetworkError, in that order.
                Observable.just(initialChange).concatWith(
                    getLatestWeightEntry(it.cmxWeightItem)
                )
            }

    private fun deleteWeightEntry(): Observable<Change> =
        actions.ofType<Action.DeleteWeightEntry>().switchMap {
            // After an initial Loading, completion of the delete becomes DeleteWeightEntrySuccess
            // and any error becomes WeightEntryNetworkError.
            deleteWeightEntryUseCase.deleteWeightEntry(it.cmxWeightItem!!)
                .toSingleDefault<Change>(Change.DeleteWeightEntrySuccess)
                .subscribeOn(Schedulers.io())
                .onErrorReturn { Change.WeightEntryNetworkError }
                .toObservable()
                .startWith(Change.Loading)
        }

    /**
     * onErrorReturn sits after flatMap, so a missing weightItemUi, a missing weightAction or a
     * failed range lookup all surface as WeightEntryNetworkError.
     */
    private fun isWeightInHealthyBmiRange() =
        actions
            .ofType<Action.GetWeightInHealthyBmiRange>()
            .switchMap { action ->
                copyWeightInHealthyBmiRangeAction(action)
                    .flatMap { trackWeightIfIsInHealthyBmiRange(it) }
                    .onErrorReturn { Change.WeightEntryNetworkError }
            }

    private fun latestWeightEntry(): Observable<Change> =
        actions.ofType<Action.GetPreviousWeightEntry>()
            .switchMap {
                getLatestWeightEntry(it.cmxWeightItem)
            }

    /**
     * Returns the action with weightItemUi refreshed by updateSinceLastAndSinceStart for the
     * entered weight. When there is no weightItemUi to refresh, it returns an error stream
     * instead.
     */
    private fun copyWeightInHealthyBmiRangeAction(
        action: Action
            .GetWeightInHealthyBmiRange
    ): Observable<Action.GetWeightInHealthyBmiRange> {
        return if (action.weightItemUi != null) {
            return just(
                action.copy(
                    weightItemUi = updateSinceLastAndSinceStartUseCase
                        .updateSinceLastAndSinceStart(
                            action.weight,
                            action.weightItemUi
                        )
                )
            )
        } else {
            return error(Throwable("Missing weight item information."))
        }
    }

    /**
     * Asks the range use case with the entered weight and units. A true result saves the entry, by
     * creating or updating it according to weightAction. A false result marks the weight-loss
     * modal as seen and hands the refreshed weightItemUi back to the view instead of saving.
     */
    private fun trackWeightIfIsInHealthyBmiRange(action: Action.GetWeightInHealthyBmiRange):
        Observable<Change> =
        weightInHealthyRangeUseCase.getWeightInHealthyBmiRange(action.weight, action.units)
            .flatMapObservable { isInHealthyBmiRange ->
                if (isInHealthyBmiRange) {
                    when (action.weightAction) {
                        WeightAction.POST ->
                            createWeight(action.weightItemUi?.cmxWeightItem)
                        WeightAction.UPDATE ->
                            updateWeight(action.weightItemUi?.cmxWeightItem, action.entryPointAction)
                        else ->
                            error(Throwable("Missing weight action."))
                    }
                } else {
                    weightLossModeModalManager.setHasSeenModal(true)
                    just(Change.NotInHealthyBmiRange(action.weightItemUi))
                }
            }

    /**
     * Emits Loading, then CreateWeightEntrySuccess once the create call succeeds, or
     * WeightEntryNetworkError if it fails. The item must be non-null, since !! is applied while
     * the stream is being built, before onErrorReturn is attached.
     */
    private fun createWeight(cmxWeightItem: CmxWeightItem?): Observable<Change> =
        createWeightEntryUseCase.createNewWeightEntry(cmxWeightItem!!)
            .subscribeOn(Schedulers.io())
            .map {
                // Moves the tracker's selected date to the saved entry's weighDate, which
                // LocalDate.parse reads as an ISO date string. If parsing throws, the map fails
                // and the stream emits WeightEntryNetworkError even though the create call
                // succeeded.
                updateSelectedDate(cmxWeightItem.weighDate)
                Change.CreateWeightEntrySuccess(cmxWeightItem) as Change
            }
            .onErrorReturn { Change.WeightEntryNetworkError }
            .toObservable()
            .startWith(Change.Loading)

    private fun updateWeight(cmxWeightItem: CmxWeightItem?, entryPointAction: WeightAction) =
        updateWeightEntryUseCase.updateWeightEntry(cmxWeightItem!!)
            .subscribeOn(Schedulers.io())
            .map {
                // The reported success follows where the flow began, not the call made. With
                // entryPointAction POST, an update still yields CreateWeightEntrySuccess; with
                // UPDATE it yields UpdateWeightEntrySuccess.
                if (entryPointAction == WeightAction.POST) {
                    Change.CreateWeightEntrySuccess(cmxWeightItem) as Change
                } else Change.UpdateWeightEntrySuccess(cmxWeightItem)
            }
            .onErrorReturn { Change.WeightEntryNetworkError }
            .toObservable()
            .startWith(Change.Loading)

    /**
     * Fetches the entry previous to cmxWeightItem, fills in its UI defaults, and emits Loading
     * then GetWeightEntrySuccess, or WeightEntryNetworkError on any failure. Both the load
     * pipeline and the GetPreviousWeightEntry pipeline use it.
     */
    private fun getLatestWeightEntry(cmxWeightItem: CmxWeightItem?): Observable<Change> =
        getPreviousWeightEntryUseCase.getPreviousWeightEntry(cmxWeightItem, false)
            .flatMap { setWeightItemUIDefaultsUseCase.setWeightItemUiDefaults(it) }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map { Change.GetWeightEntrySuccess(it) as Change }
            .onErrorReturn { Change.WeightEntryNetworkError }
            .startWith(Change.Loading)

    private fun updateSelectedDate(date: String) {
        trackerDateManager.putTrackerDate(LocalDate.parse(date).toDate())
    }

    /**
     * Pure fold from the last State and one Change to the next State. Fields a Change does not
     * carry are kept from the previous State; for example, Loading changes only screen, so
     * cmxWeightItem and weightItemUi survive while a save is in progress.
     */
    private val reducer =
        { state: State, change: Change ->
            when (change) {
                Change.Loading ->
                    state.copy(screen = Screen.Loading)
                is Change.SetupTrackUi ->
                    state.copy(
                        cmxWeightItem = change.cmxWeightItem,
                        screen = Screen.SetupTrackUi,
                        detailModel = change.mode
                    )
                is Change.SetupUpdateUi ->
                    state.copy(
                        cmxWeightItem = change.cmxWeightItem,
                        screen = Screen.SetupUpdateUi,
                        detailModel = change.mode
                    )
                is Change.GetWeightEntrySuccess ->
                    state.copy(
                        weightItemUi = change.weightItemUi,
                        screen = Screen.GetWeightEntrySuccess
                    )
                is Change.CreateWeightEntrySuccess ->
                    state.copy(
                        cmxWeightItem = change.cmxWeightItem,
                        screen = Screen.CreateWeightEntrySuccess
                    )
                is Change.UpdateWeightEntrySuccess ->
                    state.copy(
                        cmxWeightItem = change.cmxWeightItem,
                        screen = Screen.UpdateWeightEntrySuccess
                    )
                Change.DeleteWeightEntrySuccess ->
                    state.copy(screen = Screen.DeleteWeightEntrySuccess)
                Change.WeightEntryNetworkError ->
                    state.copy(screen = Screen.WeightEntryError)
                is Change.NotInHealthyBmiRange ->
                    state.copy(
                        weightItemUi = change.weightItemUi,
                        screen = Screen.EntryNotInHealthyBmiRange
                    )
            }
        }

    /**
     * Log tag used by the onError handler in bindActions.
     */
    private val tag = WeightReflectionViewModel::class.java.simpleName

    /**
     * Placed after initialState, reducer and tag so all are initialized before bindActions reads
     * them, since Kotlin runs property initializers and init blocks in declaration order.
     */
    init {
        bindActions()
    }
}
