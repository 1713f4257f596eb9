/*
 * Turns user actions on a bulk-tracking screen into screen states: each action type is mapped on
 * the io scheduler to a Change, the changes are merged and folded by the reducer into a State, and
 * each state is posted on the main thread. A Load must come first, because it sets selectedDate
 * and itemTodPairs, which the day, time-of-day and Done handlers then read and change as shared
 * mutable state. Done turns the item and time-of-day pairs into request payloads and sends them
 * through the use case.
 */
package com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.presentation

import android.util.Log
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.BulkTrackItemRequest
import com.belvarex.food.common.util.toLocalDateString
import com.belvarex.food.details.domain.getDefaultTimeOfDay
import com.belvarex.food.details.food.domain.FoodLoadDetailsUseCase
import com.belvarex.food.mealplanning.weeklyplan.presentation.bulktracking.domain.BulkTrackingUseCase
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.tracking.experiment.ExperimentPFTSearchGroupingsMVP
import com.belvarex.foundation.experiment.currentVariation
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import timber.log.Timber

class BulkTrackingViewModel(private val bulkTrackingUseCase: BulkTrackingUseCase, private val loadUseCase: FoodLoadDetailsUseCase) :
    BaseViewModel<Action, State>() {

    private val tag = BulkTrackingViewModel::class.java.simpleName
    override val initialState: State.Idle = State.Idle
    /**
     * Set by Load and moved by the day actions; reading it before a Load has set it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var selectedDate: LocalDate
    /**
     * Holds one pair per loaded item, and ItemTimeOfDayClicked uses itemIndex to pick a pair; a
     * null time of day means none has been chosen yet.
     */
    internal lateinit var itemTodPairs: MutableList<Pair<TrackableItem, TimeOfDay?>>

    /**
     * The previous state is ignored, so every Change maps to exactly one State on its own.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.Loading -> State.DataLoaded(change.date, change.items)
            is Change.LoadingDate -> State.LoadingDate(change.date)
            is Change.NotLoadingDate -> State.DataNotLoaded
            is Change.ChangedTimeOfDay -> State.ChangedTimeOfDay(change.isDoneButtonEnabled)
            is Change.Done -> State.ApplyAndClose(change.numberOfItemsTracked)
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // Subscribed to at once, so the Load the screen dispatches right after injection is not lost (the relay keeps
        // no action for a later subscriber); each action is handled on the io scheduler.
        val actions = actions.observeOn(Schedulers.io())

        // switchMap drops a load that is still running when a newer Load action arrives.
        val loadChanges = actions.ofType<Action.Load>().switchMap { action ->
            val date = DateTimeFormat.forPattern("yyyy-MM-dd").parseLocalDate(action.date)
            // A null plan or a null item list gives an empty list, and UNPLANNED items are dropped
            // before loading.
            Observable.fromIterable(action.dailyPlan?.items?.filter { item -> filterDineOut(item) } ?: emptyList())
                .flatMapSingle { trackableItem ->
                    if (isPredictiveTrackingV2ExperimentEnabled() && isFoodItem(trackableItem)) {
                        // Unconfined runs the suspend load on whichever thread calls it, here the
                        // io scheduler the actions are observed on, so no extra dispatcher hop is
                        // made.
                        return@flatMapSingle rxSingle(Dispatchers.Unconfined) {
                            // Only the id, version, portion and source type are carried into the
                            // details load.
                            val trackedItem = trackableItem.toTrackedItem()
                            val arguments = Arguments(trackedItem = trackedItem)
                            loadUseCase.load(arguments)
                        }.map {
                            // copy quantity and points from the original trackableItem
                            it.item.copy(quantity = trackableItem.quantity, points = trackableItem.points)
                        }
                    }
                    return@flatMapSingle Single.just(trackableItem)
                }.toList()
                .map<Change> {
                    selectedDate = date
                    // Every item starts with the same default time of day, and the user can change
                    // it per item later.
                    val defaultTimeOfDay = getDefaultTimeOfDay()
                    itemTodPairs = it.map { item -> Pair(item, defaultTimeOfDay) }.toMutableList()
                    Change.Loading(selectedDate, itemTodPairs)
                }.toObservable()
        }.onErrorReturn { error ->
            Change.Error(error)
        }

        val previousDayChanges = actions.ofType<Action.PreviousDayClicked>().switchMap {
            // Single.just evaluates getMinCalendarDate right away, once per PreviousDayClicked
            // action.
            return@switchMap Single.just(bulkTrackingUseCase.getMinCalendarDate()).flatMapObservable { date ->
                val nextDay = LocalDate(date).plusDays(1)
                // With the minimum date D, nextDay is D+1, so a selectedDate on or before D stays
                // put and emits NotLoadingDate instead of stepping back.
                return@flatMapObservable if (selectedDate.isBefore(nextDay)) {
                    Observable.just(Change.NotLoadingDate)
                } else {
                    selectedDate = selectedDate.minusDays(1)
                    Observable.just(Change.LoadingDate(selectedDate))
                }
            }
        }

        // Moving forward has no bound, unlike the previous-day path.
        val nextDayChanges = actions.ofType<Action.NextDayClicked>().map<Change> {
            selectedDate = selectedDate.plusDays(1)
            Change.LoadingDate(selectedDate)
        }

        val timeOfDayChanges = actions.ofType<Action.ItemTimeOfDayClicked>().map<Change> { action ->
            val item = itemTodPairs[action.itemIndex]
            itemTodPairs[action.itemIndex] = Pair(item.first, action.timeOfDay)
            // For example, three items with one time of day still null give false, so Done stays
            // disabled until every item has a time.
            val isDoneButtonEnabled = itemTodPairs.all { it.second != null }
            Change.ChangedTimeOfDay(isDoneButtonEnabled)
        }

        val doneChanges = actions.ofType<Action.Done>().switchMap {
            // The payload is built from the pairs as they stand when Done is clicked.
            return@switchMap bulkTrackingUseCase.trackItemsToDate(selectedDate.toDate().toLocalDateString(), toBulkTrackingPayLoad(itemTodPairs))
                .toSingleDefault<Change>(Change.Done(itemTodPairs.size))
                .toObservable()
                .onErrorReturn { error ->
                    Change.Error(error)
                }
        }

        val changes: Observable<Change> = Observable
            .mergeArray(
                loadChanges,
                previousDayChanges,
                nextDayChanges,
                timeOfDayChanges,
                doneChanges
            )
            .doOnNext { change ->
                if (change is Change.Error) {
                    val tree = Timber.tagged(tag)
                    // The error is logged with its throwable and an empty message, and only when
                    // the tagged tree allows ERROR.
                    if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, change.throwable, "")
                }
            }

        // scan emits initialState first and then one State for each change.
        val states: Observable<State> = changes.scan<State>(initialState, reducer)
            .observeOn(AndroidSchedulers.mainThread())

        // setValue runs on the main thread because of the observeOn above.
        disposables += states.subscribeBy(onNext = state::setValue, onError = { error ->
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(Log.ERROR, null)) tree.rawLog(Log.ERROR, null, error, "")
        })
    }

    private fun toBulkTrackingPayLoad(itemTimePairs: List<Pair<TrackableItem, TimeOfDay?>>): List<BulkTrackItemRequest> {
        val payload = mutableListOf<BulkTrackItemRequest>()
        // map is used only for its side effect of filling payload: a Meal adds one request per
        // item it contains, and any other item adds exactly one.
        itemTimePairs.map { pair ->
            val trackableItem = pair.first
            val timeOfDay = pair.second
            if (trackableItem is Meal) {
                payload.addAll(toBulkTrackMealItemRequests(trackableItem, timeOfDay))
            } else {
                payload.add(toBulkTrackItemRequest(trackableItem, timeOfDay))
            }
        }
        return payload
    }

    private fun toBulkTrackMealItemRequests(trackableMealItem: Meal, timeOfDay: TimeOfDay?): List<BulkTrackItemRequest> {
        return trackableMealItem.items.map {
            // Each request pairs a meal item's own id, version, type, quantity and portion with
            // the parent meal's id, name, source type, version and source id.
            BulkTrackItemRequest(
                it.itemId,
                trackableMealItem.id,
                trackableMealItem.name,
                trackableMealItem.mealSourceType,
                trackableMealItem.versionId,
                it.itemVersionId,
                it.itemType,
                (timeOfDay ?: TimeOfDay.ANYTIME).name.lowercase(),
                it.quantity,
                it.portionId,
                trackableMealItem.sourceId
            )
        }
    }

    private fun toBulkTrackItemRequest(trackableItem: TrackableItem, timeOfDay: TimeOfDay?): BulkTrackItemRequest {
        // Only the named fields are filled for a non-meal item; the meal-specific fields take
        // whatever defaults BulkTrackItemRequest declares.
        return BulkTrackItemRequest(
            trackableItem.id,
            versionId = trackableItem.versionId,
            sourceType = trackableItem.sourceType,
            timeOfDay = (timeOfDay ?: TimeOfDay.ANYTIME).name.lowercase(),
            portionSize = trackableItem.quantity,
            portionId = trackableItem.portionId
        )
    }

    private fun filterDineOut(item: TrackableItem): Boolean = item.sourceType != FoodSourceType.UNPLANNED

    /**
     * Copies only the fields the details load needs from the item.
     */
    private fun TrackableItem.toTrackedItem(): TrackedItem {
        return TrackedItem(
            id = id,
            versionId = versionId,
            portionId = portionId,
            sourceType = sourceType,
        )
    }

    /**
     * Only these three source types get their details reloaded during Load.
     */
    private fun isFoodItem(item: TrackableItem): Boolean =
        item.sourceType in arrayOf(FoodSourceType.WWFOOD, FoodSourceType.MEMBERFOOD, FoodSourceType.WWVENDORFOOD)

    /**
     * The variation value is turned into a string and parsed, so only "true" in any letter case
     * enables the experiment, and a missing value becomes "null" and gives false.
     */
    private fun isPredictiveTrackingV2ExperimentEnabled(): Boolean = ExperimentPFTSearchGroupingsMVP.PFTSearchGroupingsMPV.currentVariation["show_food_groupings"].toString().toBoolean()
}
