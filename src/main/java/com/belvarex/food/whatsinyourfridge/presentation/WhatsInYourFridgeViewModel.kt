/*
 * Turns user actions into screen states for a fridge-ingredient recipe search. bindActions splits
 * the actions stream by type, and each branch calls WhatsInYourFridgeUseCase and maps the result
 * or error to a Change. All branches are merged, and the reducer folds them into State values that
 * are posted to the main thread through the inherited state holder. The only mutable field is
 * loadedEntryCardTags, which is shared between calls so that each entry-card reload can be
 * compared with the previous one.
 */
package com.belvarex.food.whatsinyourfridge.presentation

import com.belvarex.food.whatsinyourfridge.domain.EmptySelectedIncludedTagsError
import com.belvarex.food.whatsinyourfridge.domain.WhatsInYourFridgeUseCase
import com.belvarex.food.whatsinyourfridge.mainrecipesfiltering.presentation.SearchIngredientsMapper
import com.belvarex.food.whatsinyourfridge.model.Tag
import com.belvarex.food.whatsinyourfridge.presentation.State.ErrorLoadFilter
import com.belvarex.food.whatsinyourfridge.presentation.State.ErrorLoadRecommended
import com.belvarex.food.whatsinyourfridge.presentation.State.Idle
import com.belvarex.food.whatsinyourfridge.presentation.State.LoadFilter
import com.belvarex.food.whatsinyourfridge.presentation.State.LoadRecommendTags
import com.belvarex.food.whatsinyourfridge.presentation.State.LoadSavedInitialTags
import com.belvarex.food.whatsinyourfridge.presentation.State.LoadSearchError
import com.belvarex.food.whatsinyourfridge.presentation.State.LoadTags
import com.belvarex.food.whatsinyourfridge.presentation.State.Loading
import com.belvarex.food.whatsinyourfridge.presentation.State.SaveSelectedTag
import com.belvarex.food.whatsinyourfridge.presentation.State.UpdateEntryCard
import com.belvarex.food.whatsinyourfridge.presentation.State.UpdateEntryCardError
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class WhatsInYourFridgeViewModel(
    private val whatsInYourFridgeUseCase: WhatsInYourFridgeUseCase,
    private val searchIngredientsMapper: SearchIngredientsMapper
) : BaseViewModel<Action, State>() {

    /**
     * Seed value for scan in bindActions; it is filtered out so it never reaches observers.
     */
    override val initialState: State = Idle

    /**
     * Used only to tag errors that reach the merged subscription's onError.
     */
    private val tag = WhatsInYourFridgeViewModel::class.java.simpleName

    /**
     * Starts empty and is overwritten on every successful entry-card reload, so the first
     * non-empty reload always reports a change.
     */
    internal var loadedEntryCardTags = listOf<Tag>()

    /**
     * The previous state is ignored, so each Change maps to exactly one State. No Change maps to
     * Idle.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> Loading
            is Change.LoadFilter -> LoadFilter(
                change.recipeResultUiModel,
                change.isSelectedTag
            )
            is Change.LoadTags -> LoadTags(change.tags)
            is Change.LoadRecommendTags -> LoadRecommendTags(change.searchIngredientsModel)
            is Change.SaveSelectedTag -> SaveSelectedTag
            is Change.ErrorLoadFilter -> ErrorLoadFilter(change.throwable)
            is Change.ErrorLoadRecommend -> ErrorLoadRecommended
            is Change.LoadSearchError -> LoadSearchError
            is Change.SavedInitialTags -> LoadSavedInitialTags(change.tags)
            is Change.UpdateEntryCard -> UpdateEntryCard(change.tags, change.updateCard)
            is Change.UpdateEntryCardError -> UpdateEntryCardError
        }
    }

    init {
        // Subscriptions are made once at construction; calling bindActions again would add a
        // second merged pipeline to disposables.
        bindActions()
    }

    fun bindActions() {
        // switchMap drops an in-flight ranking request when a newer LoadFilter action arrives, so
        // only the latest filter's result is reduced.
        val loadFilters = actions.ofType(Action.LoadFilter::class.java).switchMap { action ->
            whatsInYourFridgeUseCase.getRecipesRanker(
                selectedTag = action.currentSelectedTag,
                minPoints = action.minPoints,
                maxPoints = action.maxPoints
            ).map {
                // A successful response with no recipes is shown as a search error rather than an
                // empty result list.
                if (it.recipeRankerResponse.recipes.isEmpty()) {
                    Change.LoadSearchError
                } else {
                    Change.LoadFilter(
                        recipeResultUiModel = it.copy(
                            filterCount = addPersonalPointsCount(
                                action.minPoints,
                                action.maxPoints,
                                it.filterCount
                            )
                        ),
                        isSelectedTag = action.currentSelectedTag != null
                    )
                }
            }.onErrorReturn {
                // A missing included-tag selection becomes LoadSearchError; any other failure
                // carries its throwable in ErrorLoadFilter. startWith emits Loading before either
                // outcome.
                if (it is EmptySelectedIncludedTagsError) Change.LoadSearchError else Change.ErrorLoadFilter(
                    it
                )
            }.toObservable().startWith(Change.Loading)
        }

        // The error is handled inside switchMap, so a failed request becomes ErrorLoadRecommend
        // without ending the outer actions stream.
        val loadAddIngredientsTags =
            actions.ofType(Action.LoadAddIngredientsTags::class.java).switchMap { action ->
                whatsInYourFridgeUseCase.getRecommendTags().map<Change> {
                    Change.LoadRecommendTags(
                        searchIngredientsMapper(
                            it,
                            action.isCalledByIncludeIngredients
                        )
                    )
                }.toObservable().onErrorReturn { Change.ErrorLoadRecommend(it) }
            }

        // Failures are only logged, and Observable.empty() means no state change is emitted for
        // them.
        val updatePillBoxes =
            actions.ofType(Action.UpdatePillBoxes::class.java).switchMap { action ->
                toUpdatePillBoxes(action).toObservable()
                    .doOnError { Timber.e(it) }
                    .onErrorResumeNext(Observable.empty())
            }

        // Flags whether the entry card tags differ from the previously loaded ones
        val updateEntryCard =
            actions.ofType(Action.UpdateEntryCardTags::class.java).switchMap {
                whatsInYourFridgeUseCase.getEntryCardTags().map<Change> { tags ->
                    val hasTagsChanged = loadedEntryCardTags.getValues() != tags.getValues()
                    loadedEntryCardTags = tags
                    Change.UpdateEntryCard(tags, hasTagsChanged)
                }.toObservable().onErrorReturn { throwable ->
                    Timber.e(throwable.message)
                    Change.UpdateEntryCardError(throwable)
                }
            }

        // Saves the tag selected on the entry card as an included tag
        val saveSelectedEntryCardTag =
            actions.ofType(Action.EntryCardSelectedTag::class.java).switchMap { action ->
                val selectedTag = Tag(value = action.tag, enabled = true)
                // A failed save is logged and produces no state change.
                whatsInYourFridgeUseCase.saveIncludeTags(listOf(selectedTag))
                    .toSingleDefault(Change.SaveSelectedTag).toObservable()
                    .doOnError { Timber.e(it) }
                    .onErrorResumeNext(Observable.empty())
            }

        // Merging keeps the branches independent. scan applies the reducer to each Change as it
        // arrives from any branch.
        disposables += Observable.mergeArray(
            loadFilters,
            loadAddIngredientsTags,
            updatePillBoxes,
            updateEntryCard,
            saveSelectedEntryCardTag
        ).scan(
            initialState,
            reducer
        ).filter {
            // Drops the Idle seed that scan emits first. distinctUntilChanged then suppresses
            // repeated equal states, such as two SaveSelectedTag results in a row.
            it != Idle
        }.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onNext = state::setValue, onError = {
                Timber.tagged(tag).e(it)
            })
    }

    /**
     * Both paths complete without a value. toSingleDefault turns that completion into
     * SaveSelectedTag, and an error from either step propagates as the Single's error.
     */
    private fun toUpdatePillBoxes(action: Action.UpdatePillBoxes): Single<Change> {
        // For included tags, concatWith runs the deselect first and starts the save only after it
        // completes. Excluded tags are saved directly.
        val observable = if (action.isCalledByIncludeIngredients) {
            whatsInYourFridgeUseCase.deselectIncludeTags()
                .concatWith(whatsInYourFridgeUseCase.saveIncludeTags(action.selectedTags))
        } else {
            whatsInYourFridgeUseCase.saveExcludeTags(action.selectedTags)
        }

        return observable.toSingleDefault(Change.SaveSelectedTag)
    }

    private fun List<Tag>.getValues() = this.map { it.value }

    /**
     * Adds one to the filter count when the point range differs from 0..12. For example, minPoints
     * 2, maxPoints 12 and filterCount 3 give 4, while 0 and 12 leave 3 unchanged.
     */
    private fun addPersonalPointsCount(minPoints: Int, maxPoints: Int, filterCount: Int) =
        if (minPoints != 0 || maxPoints != 12) filterCount + 1 else filterCount
}
