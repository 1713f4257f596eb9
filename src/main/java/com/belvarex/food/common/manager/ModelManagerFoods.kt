/*
 * Serves foods, recipes and meals through per-type caches keyed by id, version and the current
 * program plan, and falls back to the meal and recipe services on a miss. Meal reads and member
 * writes return Observables, while getRecipe runs its request synchronously. Member create and
 * update calls clear the matching temp item source or cache entries, and the member list caches,
 * once the service emits. The program plan is read again on every call, so an entry stored under
 * one plan is not found under another.
 */
package com.belvarex.food.common.manager

import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.ModelLoadException
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.CacheType
import com.belvarex.food.common.data.TempItemSource
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.ParcelableFoodItem
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.requests.MealBuilderRequest
import com.belvarex.food.common.requests.RecipeBuilderRequest
import com.belvarex.food.common.util.QueryMapBuilder
import com.belvarex.food.common.util.RxUtils
import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.favorites.data.MemberRecipeCountCache
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.service.FoodService
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.foods.service.RecipeService
import com.belvarex.food.meals.model.Meal
import com.belvarex.food.meals.model.MealItem
import com.belvarex.food.recipes.model.Ingredient
import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation_util.StringUtil
import com.belvarex.myday.common.main.ProgramPlanUseCase

import io.reactivex.Observable

import java.io.IOException

import timber.log.Timber

@Deprecated("Use individual use cases instead")
class ModelManagerFoods(
    private val foodService: FoodService,
    private val recipeService: RecipeService,
    private val memberRecipeCountCache: MemberRecipeCountCache,
    private val mealService: MealService,
    private val favoriteService: FoodFavoriteService,
    private val programPlanUseCase: ProgramPlanUseCase,
    val tempIngredients: TempItemSource<Ingredient>,
    val tempMealItems: TempItemSource<MealItem>
) : ModelManagerBase() {

    /** id, versionId, ProgramPlan  */
    val foodCache: Cache<Food> = getCache<Food>("food", 300000L, 10)
    /** id, versionId, ProgramPlan  */
    val recipeCache: Cache<Recipe> = getCache<Recipe>("recipe", 300000L, 10)

    /**
     * Looked up, filled and removed with the same id, version and program plan triple as foodCache
     * and recipeCache.
     */
    val mealCache: Cache<Meal> = getCache("meal", 300000L, 10)

    /**
     * This cache and the member list caches below are only emptied through
     * invalidateMemberItemList, which maps each CacheType to one of them.
     */
    val favoritesCache: Cache<ListResponse<TrackedItem>> = getCache("favorite", 300000L, 3)

    val memberFoodItemListCache: Cache<ListResponse<Food>> = getCache("memberFoodItemListCache", 300000L, 4)

    val memberRecipeItemListCache: Cache<ListResponse<Recipe>> = getCache("memberRecipeItemListCache", 300000L, 4)

    val memberMealItemListCache: Cache<ListResponse<Meal>> = getCache("memberMealItemListCache", 300000L, 4)

    val memberScannedItemListCache: Cache<ListResponse<Food>> = getCache("memberScannedItemListCache", 300000L, 4)

    // Cache of the frequently tracked items
    private val frequentItemListCache: Cache<List<TrackedItem>> = getCache("frequentItemListCache", 300000L, 4)

    /**
     * Built once and passed as the query map to every meal fetch and every recipe fetch here.
     */
    private val fullDetails: Map<String, String> = QueryMapBuilder().withFullDetails(true).map()

    /**
     * ************************  start of meal methods definitions  **************************************
     */

    fun createMemberMeal(request: MealBuilderRequest): Observable<Meal> {
        Timber.tagged("ModelManagerFoods").d { "createMeal: request=$request" }
        // The doOnNext step runs only for emitted meals, so a failed create leaves the temp meal
        // items and the meal list cache untouched.
        return mealService.createMemberMeal(request)
            .doOnNext { newMeal ->
                tempMealItems.clear()
                invalidateMemberItemList(CacheType.MEAL)
            }
    }

    /**
     * Get a Foods meal from the cache, or else the latest version from the service,
     * which is then put into the cache.
     */
    fun getMealNew(id: String, version: String, type: FoodSourceType): Observable<Meal> {
        Timber.tagged("ModelManagerFoods").d { "getMealNew: id=$id version=$version type=$type" }

        // A null version becomes "", which also selects the latest-version cache key.
        val versionForFreestyle = getVersionForFreestyle(version)
        val isMember = FoodSourceType.MEMBERMEAL == type

        // Always built with an empty version, so the network side asks for the latest meal, and
        // the requested version only keys the cache lookup.
        val network = if (isMember) {
            // always requests the latest version
            getMemberMeal(id, "")
        } else {
            getWWMeal(id, "")
        }

        val programPlan = programPlanUseCase.programPlan()
        Timber.tagged("ModelManagerFoods").d { "mealCache null = ${mealCache.get(id, versionForFreestyle, programPlan) == null}" }
        // When the cache source completes without an item, switchIfEmpty subscribes to network
        // instead.
        val cache = RxUtils.observableOrEmpty(mealCache.get(id, versionForFreestyle, programPlan))

        return cache
            .switchIfEmpty(network.doOnNext { meal ->
                val resultsVersion = meal.versionId
                // Stored under the version the service returned, not the one requested:
                // getMealNew("m1", null, MEMBERMEAL) looks up ("m1", "", plan), and a reply with
                // versionId "v3" is put under ("m1", "v3", plan), so the next null-version call
                // misses again. A reply with no versionId is stored under "".
                mealCache.put(meal, id, resultsVersion ?: "", programPlan)
            })
    }
    /**
     * ************************  end of meal methods definitions  **************************************
     */

    /**
     * ************************  start of recipe methods definitions  **************************************
     */
    fun createMemberRecipe(request: RecipeBuilderRequest): Observable<Recipe> {
        Timber.tagged("ModelManagerFoods").d { "createMemberRecipe: request=$request" }
        return recipeService.createMemberRecipe(request)
            .toObservable()
            .doOnNext { newRecipe ->
                memberRecipeCountCache.recipeAdded()
                tempIngredients.clear()
                invalidateMemberItemList(CacheType.RECIPE)
            }
    }

    @Throws(ModelLoadException::class)
    fun getRecipe(
        id: String?,
        version: String?,
        sourceType: FoodSourceType?
    ): Recipe? {
        // Null becomes "", and an empty version is not cacheable, so latest-version requests never
        // read or write recipeCache.
        val versionForFreestyle = getVersionForFreestyle(version)
        val cacheable = isCacheable(versionForFreestyle)
        val programPlan = programPlanUseCase.programPlan()

        // When the version is non-empty, a null id fails here with a NullPointerException.
        val cachedResult = if (cacheable) recipeCache.get(id!!, versionForFreestyle, programPlan) else null
        var response: Recipe? = null

        if (cachedResult == null) {
            // recipe requests always ask for the latest version
            val requestVersion = ""
            when (sourceType) {
                FoodSourceType.MEMBERRECIPE -> {
                    try {
                        response = if (StringUtil.isEmpty(requestVersion)) {
                            // execute() blocks the calling thread until the reply arrives, and
                            // body() may yield null, which is returned as-is.
                            recipeService.getCmxMemberLatestFullRecipeVersion(id!!, fullDetails, programPlan.toStringProgramPlan()).execute().body()
                        } else {
                            recipeService.getCmxMemberFullRecipeVersion(
                                id!!,
                                requestVersion,
                                fullDetails,
                                programPlan.toStringProgramPlan()
                            ).execute().body()
                        }
                    } catch (e: IOException) {
                        // An IOException is logged and swallowed, so the caller sees null rather
                        // than an exception.
                        Timber.tagged("ModelManagerFoods").e(e) { "Unable to fetch recipe info - id:$id version:$version" }
                    }
                }
                FoodSourceType.WWRECIPE -> {
                    try {
                        response = if (StringUtil.isEmpty(requestVersion)) {
                            recipeService.getCmxBelvaRexLatestFullRecipeVersion(id!!, fullDetails, programPlan.toStringProgramPlan()).execute().body()
                        } else {
                            recipeService.getCmxBelvaRexFullRecipeVersion(
                                id!!,
                                requestVersion,
                                fullDetails,
                                programPlan.toStringProgramPlan()
                            ).execute().body()
                        }
                    } catch (e: IOException) {
                        Timber.tagged("ModelManagerFoods").e(e) { "Unable to fetch recipe info - id:$id version:$requestVersion" }
                    }
                }
                else -> {
                    // Any other source type, including null, is logged and yields null.
                    Timber.tagged("ModelManagerFoods").e { "Unhandled sourceType: $sourceType" }
                }
            }

            if (cacheable && response != null) {
                // Keyed by the returned versionId, so getRecipe("r1", "v2", WWRECIPE) that fetches
                // latest "v5" caches under ("r1", "v5", plan), and a repeat call with "v2" misses
                // again. A null versionId throws here.
                recipeCache.put(response, id!!, response.versionId!!, programPlan)
            }
        } else {
            response = cachedResult
        }

        return response
    }

    @Throws(ModelLoadException::class)
    fun getRecipe(
        item: ParcelableFoodItem
    ): Recipe? {
        // Passes the item's id, version and source type straight to the overload above, with the
        // same null and caching rules.
        return getRecipe(item.id, item.versionId, item.sourceType)
    }

    fun invalidate(
        id: String?,
        version: String?,
        sourceType: FoodSourceType?
    ) {
        // Only the entry keyed by this exact version and the current plan is removed, and other
        // versions of the same item stay cached.
        val versionForFreestyle = getVersionForFreestyle(version)
        val programPlan = programPlanUseCase.programPlan()
        Timber.tagged("ModelManagerFoods").d { "invalidate: id=$id, version=$versionForFreestyle, sourceType=$sourceType" }
        // Source types outside these three groups remove nothing. For matched types, a null id
        // throws.
        when (sourceType) {
            FoodSourceType.WWFOOD, FoodSourceType.WWVENDORFOOD, FoodSourceType.MEMBERFOOD -> foodCache.remove(
                id!!,
                versionForFreestyle,
                programPlan
            )
            FoodSourceType.WWRECIPE, FoodSourceType.MEMBERRECIPE -> recipeCache.remove(
                id!!,
                versionForFreestyle,
                programPlan
            )
            FoodSourceType.WWMEAL, FoodSourceType.MEMBERMEAL -> mealCache.remove(id!!, versionForFreestyle, programPlan)
            else -> {
            }
        }
    }

    /**
     * A null type or one without a list cache here does nothing. The per-cache invalidate overload
     * comes from ModelManagerBase.
     */
    fun invalidateMemberItemList(type: CacheType?) {
        Timber.tagged("ModelManagerFoods").d { String.format("invalidate list: type=%s", type) }
        when (type) {
            CacheType.RECIPE -> invalidate(memberRecipeItemListCache)
            CacheType.MEAL -> invalidate(memberMealItemListCache)
            CacheType.FOOD -> invalidate(memberFoodItemListCache)
            CacheType.SCANNED_FOODS -> invalidate(memberScannedItemListCache)
            CacheType.FAVORITES -> invalidate(favoritesCache)
            else -> {
            }
        }
    }

    fun updateMemberMeal(id: String, request: MealBuilderRequest): Observable<Meal> {
        Timber.tagged("ModelManagerFoods").d { "updateMemberMeal: request=$request" }
        return mealService.updateMemberMeal(id, request)
            .doOnNext { updatedMeal ->
                val versionId = getVersionForFreestyle(updatedMeal.versionId)
                invalidate(updatedMeal.id, versionId, updatedMeal.sourceType)
                invalidateMemberItemList(CacheType.MEAL)
            }
    }

    fun updateMemberRecipe(id: String, request: RecipeBuilderRequest): Observable<Recipe> {
        Timber.tagged("ModelManagerFoods").d { "updateMemberRecipe: request=$request" }
        return recipeService.updateMemberRecipe(id, request)
            .toObservable()
            .doOnNext { updatedRecipe ->
                val versionId = getVersionForFreestyle(updatedRecipe.versionId)
                // Same rule as for meals: only the recipe entry under the returned version and
                // current plan is removed before the recipe list cache is invalidated.
                invalidate(updatedRecipe.id, versionId, updatedRecipe.sourceType)
                invalidateMemberItemList(CacheType.RECIPE)
            }
    }

    /**
     * ************************  end of recipe methods definitions  **************************************
     */

    fun invalidateFrequentItems() {
        // Drops every frequent-item list at once, whatever its key.
        frequentItemListCache.clear()
    }

    private fun isCacheable(version: String): Boolean {
        // An empty version stands for "latest", which can change on the server, so only explicit
        // versions are cached.
        return version.length > 0
    }

    private fun getVersionForFreestyle(version: String?): String {
        // a missing version is treated as the latest (empty) version
        return version ?: ""
    }

    private fun getMemberMeal(mealId: String, versionId: String?): Observable<Meal> {
        val versionForFreestyle = getVersionForFreestyle(versionId)
        // An empty or null version selects the latest-version endpoint, and anything else fetches
        // that exact version.
        return if (StringUtil.isEmpty(versionForFreestyle)) mealService.getMemberLatestMealVersion(
            mealId,
            fullDetails
        ) else mealService.getMemberSpecificMealVersion(mealId, versionForFreestyle, fullDetails)

    }

    private fun getWWMeal(mealId: String, version: String?): Observable<Meal> {
        val versionForFreestyle = getVersionForFreestyle(version)
        // Same version rule as getMemberMeal, but against the non-member meal endpoints.
        return if (StringUtil.isEmpty(versionForFreestyle)) mealService.getBelvaRexLatestMealVersion(
            mealId,
            fullDetails
        ) else mealService.getBelvaRexSpecificMealVersion(
            mealId,
            versionForFreestyle,
            fullDetails
        )
    }

    companion object
}
