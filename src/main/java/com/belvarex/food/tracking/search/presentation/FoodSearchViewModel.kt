/*
 * Turns search actions from a food search screen into a stream of FoodSearchState values. Each
 * action type becomes FoodSearchChange values; these are merged, folded by the reducer starting
 * from initialState, and each distinct result is posted to state on the main thread. Two page
 * counters are shared by the search and load-more streams: a new search resets both to zero, and
 * each successful download advances its own counter. Load-more requests are dropped as soon as a
 * new search arrives.
 */
package com.belvarex.food.tracking.search.presentation

import com.belvarex.food.tracking.search.presentation.FoodSearchAction.DismissError
import com.belvarex.food.tracking.search.presentation.FoodSearchAction.LoadMoreFoodsAndMeals
import com.belvarex.food.tracking.search.presentation.FoodSearchAction.LoadMoreRecipes
import com.belvarex.food.tracking.search.presentation.FoodSearchAction.SearchItems
import com.belvarex.food.tracking.search.presentation.FoodSearchChange.DownloadError
import com.belvarex.food.tracking.search.presentation.FoodSearchChange.Loading
import com.belvarex.food.tracking.search.presentation.FoodSearchChange.NewFoodsAndMealsDownloaded
import com.belvarex.food.tracking.search.presentation.FoodSearchChange.NewRecipesDownloaded
import com.belvarex.food.tracking.search.presentation.FoodSearchChange.ResultsDownloaded
import com.belvarex.foundation.model.search.CmxConfig
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFood

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class FoodSearchViewModel(
        private val foodSearchClient: FoodSearchClient
) : BaseViewModel<FoodSearchAction, FoodSearchState>() {

    /**
     * The next page index to request. It is read on an io thread when a request runs and increased
     * on the main thread after a result arrives, so writes must be visible across threads.
     */
    @Volatile
    private var foodAndMealsPage = 0
    @Volatile
    private var recipesPage = 0

    /**
     * isLoading starts as true, so the first state shown is a loading state.
     */
    override val initialState = FoodSearchState(
            foodsAndMealsSearchResults = listOf(),
            recipesSearchResults = listOf(),
            isLoading = true,
            error = null
    )

    /**
     * A search result replaces both lists, while load-more results are appended: three recipes
     * plus three new ones gives six. Loading clears any earlier error. Dismissing an error also
     * arrives as a DownloadError, with a null cause.
     */
    private val reducer = { previousState: FoodSearchState, change: FoodSearchChange ->
        when (change) {
            Loading                     -> previousState.copy(isLoading = true, error = null)
            is ResultsDownloaded        -> previousState.copy(
                    isLoading = false,
                    foodsAndMealsSearchResults = change.results,
                    recipesSearchResults = change.recipes
            )
            is NewRecipesDownloaded -> previousState.copy(
                    isLoading = false,
                    recipesSearchResults = previousState.recipesSearchResults + change.recipes
            )
            is NewFoodsAndMealsDownloaded -> previousState.copy(
                    isLoading = false,
                    foodsAndMealsSearchResults = previousState.foodsAndMealsSearchResults + change.foodsAndMeals
            )
            is DownloadError            -> previousState.copy(
                    isLoading = false,
                    error = change.cause
            )
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // scan emits initialState first, then one state per change. distinctUntilChanged drops a
        // state equal to the previous one. An error that reaches the subscriber is only logged,
        // and it ends the pipeline.
        disposables += createChangeObservable()
                .scan(initialState, reducer)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state::setValue, Timber::e)
    }

    private fun createChangeObservable(): Observable<FoodSearchChange> {
        return Observable.merge(
                createSearchItemsChange(),
                createLoadMoreFoodsAndMealsChange(),
                createLoadMoreRecipesChange(),
                createDismissErrorChange()
        )
    }

    private fun createSearchItemsChange(): Observable<FoodSearchChange> {
        return actions.ofType<SearchItems>()
                .doOnNext {
                    // Resetting the counters before switchMap makes the new search fetch page 0
                    // for both segments. switchMap also drops results from any earlier search that
                    // is still running.
                    foodAndMealsPage = 0
                    recipesPage = 0
                }
                .switchMap { getCombinedSearchResults(it.searchQuery) }
    }

    private fun createLoadMoreFoodsAndMealsChange(): Observable<FoodSearchChange> {
        return actions.ofType<LoadMoreFoodsAndMeals>()
                .switchMap {
                    // takeUntil discards a load-more response if a new search starts, so an old
                    // page is not appended after the reset. onErrorReturn sits inside switchMap,
                    // so a failed page keeps the outer stream alive.
                    getFoodAndMealResults(it.searchQuery)
                            .takeUntil(actions.ofType<SearchItems>())
                            .map<FoodSearchChange> { newFoodsAndMeals -> FoodSearchChange.NewFoodsAndMealsDownloaded(newFoodsAndMeals) }
                            .onErrorReturn { DownloadError(it) }
                }
    }

    private fun createLoadMoreRecipesChange(): Observable<FoodSearchChange> {
        return actions.ofType<LoadMoreRecipes>()
                .switchMap {
                    getRecipesResults(it.searchQuery)
                            .takeUntil(actions.ofType<SearchItems>())
                            .map<FoodSearchChange> { newRecipes -> FoodSearchChange.NewRecipesDownloaded(newRecipes) }
                            .onErrorReturn { DownloadError(it) }
                }
    }

    /**
     * The reducer treats DownloadError(null) as "clear the error and stop loading".
     */
    private fun createDismissErrorChange(): Observable<DownloadError> {
        return actions.ofType<DismissError>().map { DownloadError(null) }
    }

    /**
     * Each source emits once, so combineLatest yields a single ResultsDownloaded after both lists
     * arrive. Loading is emitted first. A failure in either request becomes a DownloadError.
     */
    private fun getCombinedSearchResults(query: String): Observable<FoodSearchChange> =
            Observable.combineLatest(
                    getFoodAndMealResults(query),
                    getRecipesResults(query),
                    BiFunction<List<SearchFood>, List<SearchFood>, FoodSearchChange>(::ResultsDownloaded)
            ).startWith(Loading)
                    .onErrorReturn { DownloadError(it) }

    private fun getFoodAndMealResults(query: String): Observable<List<SearchFood>> {
        // The counter is read only when the request runs. It is increased only after a successful
        // result, so a failed request retries the same page. For example, a search fetches page 0
        // and sets the counter to 1, so the next load-more asks for page 1.
        return Observable.fromCallable {
            foodSearchClient.getFoodAndMealSegmentedSearchResults(query, foodAndMealsPage, CmxConfig.FOOD_DASHBOARD, 3)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { foodAndMealsPage++ }
    }

    private fun getRecipesResults(query: String): Observable<List<SearchFood>> {
        // Works like the foods-and-meals request, but reads and advances only the recipes counter.
        return Observable.fromCallable {
            foodSearchClient.getRecipeSegmentedSearchResults(query, recipesPage, CmxConfig.FOOD_DASHBOARD, 3)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { recipesPage++ }
    }
}
