/*
 * Turns user actions on the main recipe filter screen into screen states. Each action type becomes
 * its own stream of Change values, and the streams are merged, folded through the reducer and
 * written to state on the main thread. Loading the filter stores the exclude and include tag lists
 * in two fields. Closing later compares those stored lists with freshly fetched ones, so the
 * filter should be loaded before it is closed, or the comparison runs against empty lists.
 */
package com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation

import com.belvarex.food.isEqual
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.domain.MainRecipesFilteringUseCase
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.model.RangeSliderUiModel
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.utils.containsTag
import com.belvarex.food.whatsinyourfridge.utils.selectedTags
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.e

class MainRecipesFilteringViewModel(
    private val mainRecipesFilteringUseCase: MainRecipesFilteringUseCase,
    private val rangeSliderUiModel: RangeSliderUiModel
) : BaseViewModel<Action, State>() {
    override val initialState: State = State.Idle

    private val tag = MainRecipesFilteringViewModel::class.java.simpleName

    /**
     * These hold the lists as loaded by LoadMainFilter, and stay empty until a load finishes;
     * CloseMainFilter compares only their selected tags with the current ones.
     */
    internal var loadedExcludeTags: List<Tag> = emptyList()
    internal var loadedIncludeTags: List<Tag> = emptyList()

    /**
     * The previous state is ignored, so each Change maps straight to one State; only the range
     * slider values are converted here, while the main filter arrives with its slider model
     * already built.
     */
    private val reducer = { _: State, change: Change ->
        when (change) {
            is Change.LoadRangeSliderValues -> State.LoadRangeSliderValues(
                rangeSliderUiModel(change.values)
            )
            is Change.LoadMainFilter -> State.LoadMainFilter(
                change.initialTags,
                change.excludeTags,
                change.rangeSliderModel
            )
            is Change.UpdatedTags -> State.UpdatedTags
            is Change.CloseWithUpdate -> State.CloseWithUpdate
            is Change.CloseWithoutUpdate -> State.CloseWithoutUpdate
        }
    }

    /**
     * The init block runs after the properties declared above, so the reducer and initialState
     * already exist when the subscription is made.
     */
    init {
        bindActions()
    }

    fun bindActions() {
        val loadRangeSlider = actions.ofType<Action.LoadRangeSlider>()
            .switchMap { action ->
                Observable.just<Change>(Change.LoadRangeSliderValues(action.values))
                    .subscribeOn(Schedulers.io())
            }

        // zip waits until both use-case results have arrived and pairs them; switchMap drops a
        // load still in flight when a newer LoadMainFilter comes in.
        val loadMainFilter = actions.ofType<Action.LoadMainFilter>()
            .switchMap { action ->
                Observables.zip(
                        mainRecipesFilteringUseCase.getExcludeTags().toObservable(),
                        mainRecipesFilteringUseCase.getInitialMainIngredients().toObservable()
                    ).map { tags: Pair<List<Tag>, List<Tag>> ->
                        loadedExcludeTags = tags.first
                        // Ingredients that are already excluded are not offered for inclusion
                        loadedIncludeTags = tags.second.filterNot {
                            tags.first.containsTag(it)
                        }

                        Change.LoadMainFilter(
                            loadedIncludeTags,
                            loadedExcludeTags,
                            rangeSliderUiModel(action.sliderRangeInitialValues)
                        )
                    }
            }

        // The completion of removeOrUpdateTag is turned into a single UpdatedTags change.
        val updateOrRemoveTags = actions.ofType<Action.UpdateOrRemoveTags>()
            .switchMap { action ->
                mainRecipesFilteringUseCase.removeOrUpdateTag(
                    action.chipOperationHandler
                ).toSingleDefault<Change>(
                    Change.UpdatedTags
                ).toObservable()
            }

        // andThen starts the exclude-tag update only after the include tags have been deselected,
        // so clearing always happens in that order and ends with UpdatedTags.
        val clearTags = actions.ofType<Action.ClearTags>().switchMap {
            mainRecipesFilteringUseCase.deselectIncludeTags()
                .andThen<Change>(toUpdateExcludeTags(emptyList()))
        }

        val closeWithUpdate = actions.ofType<Action.CloseMainFilter>().switchMap {
            Observables.zip(
                mainRecipesFilteringUseCase.getExcludeTags().toObservable(),
                mainRecipesFilteringUseCase.getIncludeTags().toObservable()
            ).map {
                val selectedExcludeItems = loadedExcludeTags.selectedTags
                // If both the exclude selection and the include selection match what was loaded,
                // nothing changed and the screen closes without update; a difference in either one
                // gives CloseWithUpdate.
                if (selectedExcludeItems.isEqual(it.first.selectedTags)
                    && loadedIncludeTags.selectedTags.isEqual(it.second.selectedTags)) {
                    Change.CloseWithoutUpdate
                } else {
                    Change.CloseWithUpdate
                }
            }
        }

        // If any of the five streams errors, the merged stream ends, and the subscription stops
        // emitting states.
        val observables = Observable.mergeArray(
            loadRangeSlider,
            loadMainFilter,
            updateOrRemoveTags,
            clearTags,
            closeWithUpdate
        )
        // scan first emits the Idle seed, which the filter drops; distinctUntilChanged suppresses
        // a state equal to the one just emitted.
        disposables += observables
            .scan(initialState) { previousState, change -> reducer(previousState, change) }
            .filter { state -> state != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = state::setValue,
                onError = {
                    Timber.tagged(tag).e(it) { "" }
                }
            )
    }

    /**
     * Replaces the exclude tags with the given list and emits UpdatedTags once the update
     * completes.
     */
    private fun toUpdateExcludeTags(tags: List<Tag>): Observable<Change> {
        return mainRecipesFilteringUseCase.updateExcludeTags(tags).toSingleDefault<Change>(
            Change.UpdatedTags
        ).toObservable()
    }
}
