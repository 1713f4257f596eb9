/*
 * Turns screen actions into wins-dashboard state for the current week. A load action fetches
 * tracked engagements, emits Loading first and then either a UserWins change or an error change.
 * An animation-finished action emits, after 1200 ms, the tiles with completed ones marked as
 * animated and sorted. Both change streams are merged and folded through the reducer, starting
 * from initialState. Idle states and repeated states are dropped before the result is posted on
 * the main thread.
 */
package com.belvarex.rewards.trackengagements.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.common.domain.model.UserWinsWeek
import com.belvarex.rewards.trackengagements.domain.usecase.GetEngagementsUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import retrofit2.HttpException
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class WinsDashboardSummaryViewModel(
    initialState : State?,
    internal val getEngagementsUseCase : GetEngagementsUseCase) :
    BaseViewModel<Action, State>() {

    /**
     * The fallback seed is idle, and the filter in bindActions drops idle states, so the seed
     * itself is never posted.
     */
    override val initialState: State = initialState ?: State(isIdle = true)

    /**
     * UserWins and EngagementTilesMovedToBack keep isIdle as it was. They reach the view only
     * after a Loading, Error or MaintenanceError change has cleared that flag.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Idle -> state.copy(isIdle = true)
            is Change.Loading -> state.copy(
                isIdle = false,
                isLoading = true,
                isError = false,
                isMaintenanceError = false)
            is Change.UserWins -> state.copy(
                totalWins = change.totalWins,
                engagementTileUiModels = change.engagementTiles,
                isNewUser = change.isNewUser,
                isLoading = false,
                isError = false,
                isMaintenanceError = false)
            is Change.EngagementTilesMovedToBack -> state.copy(
                engagementTileUiModels = change.engagementTiles,
                isNewUser = false,
                isLoading = false,
                isError = false,
                isMaintenanceError = false)
            is Change.Error -> state.copy(
                isIdle = false,
                isLoading = false,
                isError = true,
                isMaintenanceError = false)
            is Change.MaintenanceError -> state.copy(
                isIdle = false,
                isLoading = false,
                isError = false,
                isMaintenanceError = true)
        }
    }

    init {
        // The reducer is declared above this block, so it is already set when bindActions wraps
        // it. If the reducer were moved below this block, bindActions would capture it before it
        // is assigned.
        bindActions()
    }


    private fun bindActions() {
        // switchMap disposes an in-flight fetch when a newer load action arrives, so only the
        // latest result reaches the reducer.
        val loadEngagementsAction = actions.ofType(Action.LoadUserEngagements::class.java)
            .switchMap { action ->
                getEngagementsUseCase.getTrackedEngagements(UserWinsWeek.CURRENT_WEEK, true).toObservable()
                    .map{ result ->
                        val adaptedList = result.trackedEngagements.toTileUiModels(hasAnimated = false).run {
                            // Previous tiles are merged only when they exist and have the same
                            // count as the new result. For example, 3 previous and 3 new tiles are
                            // merged, while 2 previous and 3 new tiles use the fresh list.
                            if ((!action.previousEngagementTiles.isEmpty() && action.previousEngagementTiles.size == result.trackedEngagements.size))
                                action.previousEngagementTiles.updatedEngagementTiles(this)
                            else
                                this
                        }
                        // The cast widens the type so onErrorReturn can return the error changes
                        // in the same stream.
                        Change.UserWins(result.totalWins, adaptedList, result.isNewUser) as Change
                    }
                    .onErrorReturn { error ->
                        // 418 status code is reported as maintenance
                        if(error is HttpException && error.response()?.code() == 418) {
                            Change.MaintenanceError(error)
                        } else {
                            Change.Error(error)
                        }
                    }
                    .startWith(Change.Loading)
            }

        // The change is held for 1200 ms. A newer action of this kind drops a pending one through
        // switchMap.
        val updateEngagementsAfterAnimation = actions.ofType(Action.UpdateEngagementsAfterAnimation::class.java)
            .switchMap { action ->
                Observable.just(Change.EngagementTilesMovedToBack(action.updatedEngagementTiles.moveEngagementTilesToBack()))
                    .delay(1200L, TimeUnit.MILLISECONDS)
            }

        val changeTransformer = Observable.merge(loadEngagementsAction, updateEngagementsAfterAnimation)

        // scan emits the seed before any change. distinctUntilChanged compares whole State values,
        // so a reduction that changes nothing is not posted again.
        disposables += changeTransformer.scan(initialState, BiFunction(reducer))
            .filter { !it.isIdle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = Timber::e,
                onNext = { state.postValue(it) }
            )
    }

    /**
     * Adapt previous state's engagement list:
     *   1. Set "hasAnimated" state so animation no longer plays.
     *   2. Move completed engagements to back of collection.
     */
    private fun List<EngagementTileUiModel>.moveEngagementTilesToBack(): List<EngagementTileUiModel> {
        // Only tiles that are completed and not yet animated are copied. Every other tile passes
        // through unchanged before the SortByCompletion ordering.
        return map { tile ->
            if (tile.completed && !tile.hasAnimated)
                tile.copy(hasAnimated = true)
            else
                tile
        }.sortedWith(SortByCompletion()).toList()
    }

    /**
     * Add updated engagement tiles and only add previously run animated tiles when they already completed
     */
    internal fun List<EngagementTileUiModel>.updatedEngagementTiles(newEngagementTiles: List<EngagementTileUiModel>) : List<EngagementTileUiModel> {
        // If previous tiles share a type, the last one wins.
        val previousTilesByType = this.associateBy { it.engagementType }
        val filteredEngagementAnimatedTiles = ArrayList<EngagementTileUiModel>()
        val remainingTiles = newEngagementTiles.filter { newTile ->
            val engagementTile: EngagementTileUiModel? = previousTilesByType[newTile.engagementType]
            // A new tile is swapped for its previous version only when both are completed and the
            // previous one has already animated. This keeps the animation from playing again.
            if (engagementTile != null && newTile.completed && engagementTile.completed && engagementTile.hasAnimated) {
                filteredEngagementAnimatedTiles.add(engagementTile)
                false
            } else {
                true
            }
        }

        // Previous [A completed and animated, B] with new [A completed, B, C] gives [B, C,
        // previous A].
        return remainingTiles + filteredEngagementAnimatedTiles
    }
}
