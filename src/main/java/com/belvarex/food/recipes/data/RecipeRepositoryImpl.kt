/*
 * Serves recipe lists and recipe header counts by combining the food search client, the recipe
 * service and several caches. Member recipe pages are fetched from the service and gathered into
 * one cached list, keyed by CacheType.RECIPE and a program plan that is read once. The
 * saved-recipes header fetches one favorite result to seed the saved count cache. It then fetches
 * again each time that count changes. The created-recipes header shows the member count cache,
 * which a one-recipe service fetch writes to.
 */
package com.belvarex.food.recipes.data

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.SearchFoodsFactory
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.CacheType
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.favorites.data.SavedRecipeCountCache
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.recipes.data.models.RecipesHeader
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.model.SearchFood
import com.belvarex.search.util.GenericSearchPaginationData

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx2.awaitFirst

internal class RecipeRepositoryImpl(
    private val foodSearchClient: FoodSearchClient,
    private val cacheAllMemberRecipes: Cache<ListResponse<Recipe>>,
    programPlanUseCase: ProgramPlanUseCase,
    private val recipeService: RecipeService,
    private val searchFoodsFactory: SearchFoodsFactory,
    private val dispatcher: CoroutineDispatcher,
    private val savedRecipeCountCache: SavedRecipeCountCache,
    private val memberRecipeCountCache: MemberRecipeCountCache
) : RecipeRepository {

    /**
     * The plan is read only once, when the repository is built, so every cache key and service
     * call made by this instance uses that same value.
     */
    private val programPlan = programPlanUseCase.programPlan()

    override suspend fun getMemberRecipes(
        offset: Int,
        forceNetwork: Boolean
    ): SearchResults<SearchFood> {
        // Clearing the cache first means even offset 0 skips the cache, so building up the list
        // starts again from the page the service returns.
        if (forceNetwork) {
            cacheAllMemberRecipes.clear()
        }
        // A cache hit returns the whole accumulated list for the first page; later pages always
        // come from the service and are appended to the cache.
        val allMemberRecipesListResponse =
            cacheAllMemberRecipes.get(CacheType.RECIPE, programPlan)?.takeIf { offset <= 0 } ?: recipeService
                .getMemberRecipes(programPlan.toStringProgramPlan(), offset)
                .also { addListToCache(it, cacheAllMemberRecipes, CacheType.RECIPE, programPlan) }
        // The result is built from the whole list gathered so far, not just the latest page,
        // whenever the cache already held earlier pages.
        return searchFoodsFactory.createWithRecipes(allMemberRecipesListResponse, true)
    }

    /**
     * This method combines an existing cached list with a new listResponse by appending to the
     * existing list when we are sure the listResponse doesn't exist in the cached list.
     */
    private fun <T> addListToCache(
        listResponse: ListResponse<T>,
        cache: Cache<ListResponse<T>>,
        type: CacheType,
        programPlan: ProgramPlan
    ) {
        // With no cached list yet, the response is stored as it is, even when it came from a later
        // offset.
        val cachedListResponse = cache.get(type, programPlan)
        if (cachedListResponse != null) {
            val currentListItems = cachedListResponse.hits
            val newListItems = listResponse.hits
            // Only update cache if loading next page
            if (newListItems.isNotEmpty() && !currentListItems.contains(newListItems.get(0))) {
                // Example: the cache holds 20 hits, and a new page of 20 hits starts with an item
                // not in it, so 40 hits are stored with the new response's totalHits. If that
                // first item is already cached, or the page is empty, nothing changes.
                val newList: MutableList<T> = ArrayList(currentListItems)
                newList.addAll(newListItems)
                cache.put(ListResponse(newList, listResponse.totalHits), type, programPlan)
            }
        } else {
            cache.put(listResponse, type, programPlan)
        }
    }

    override fun getSavedRecipesHeader(): Flow<RecipesHeader> =
        getFirstSavedRecipe().transformLatest { firstRecipe ->
            savedRecipeCountCache.updateRecipeCount(firstRecipe?.nbHits?.toInt() ?: 0)

            // distinctUntilChanged and drop(1) skip the value that repeats the count just written,
            // so only later distinct counts trigger a new fetch; transformLatest cancels a fetch
            // still in progress when another change arrives.
            val update =
                savedRecipeCountCache
                    .observeUpdate()
                    .distinctUntilChanged()
                    .drop(1)
                    .transformLatest { emitAll(getFirstSavedRecipe().map { it.toRecipesHeader() }) }
                    .onStart { emit(firstRecipe.toRecipesHeader()) }

            // onStart makes the header from the first fetch come out before any refreshed header.
            emitAll(update)
        }

    /**
     * A null result gives a count of 0 and no image; otherwise the image is the smallest one of
     * the first hit.
     */
    private fun SearchResults<SearchFood>?.toRecipesHeader() =
        RecipesHeader(
            this?.nbHits?.toInt() ?: 0,
            RecipeImage.findSmallest(this?.hits?.get(0)?.imageList)?.url
        )

    /**
     * Asks for a one-item page of favorite recipes and emits null when there are no hits, which
     * callers turn into a zero header; flowOn runs the search on the injected dispatcher.
     */
    private fun getFirstSavedRecipe(): Flow<SearchResults<SearchFood>?> = flow {
        val results =
            foodSearchClient.getOldFavoriteSearchResults(
                "",
                FoodSourceType.recipeSources,
                page = GenericSearchPaginationData.Page(0L, 1)
            )

        if (results.nbHits.toInt() == 0) {
            emit(null)
        } else {
            emit(results)
        }
    }.flowOn(dispatcher)

    /**
     * combine emits only after both sources have emitted, and the count shown always comes from
     * the cache; the fetch only seeds it, and the image is always null.
     */
    override fun getCreatedRecipesHeader(): Flow<RecipesHeader> =
        memberRecipeCountCache
            .observeUpdate()
            .combine(
                getOneRecipeCreatedRecipe()
                    .onEach { memberRecipeCountCache.updateRecipeCount(it.totalHits) }
            ) { numberCreated, _ -> RecipesHeader(numberCreated, null) }

    /**
     * This is a cold flow, so each collection calls the service again; it turns the Rx result into
     * an Observable and suspends until the first item arrives.
     */
    private fun getOneRecipeCreatedRecipe(): Flow<ListResponse<Recipe>> = flow {
        emit(
            recipeService
                .getAllMemberRecipes(programPlan.toStringProgramPlan(), 1, 0)
                .toObservable()
                .awaitFirst()
        )
    }
}
