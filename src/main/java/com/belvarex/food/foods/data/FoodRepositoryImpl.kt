/*
 * Implements FoodRepository on top of the food and scanner services, with two list caches.
 * Creating or updating a member food goes to the service and then clears the all-member-foods
 * cache, so the next listing refetches. Creating a scanned food clears the scanned-foods cache.
 * getMemberFoods reads the cache keyed by CacheType.FOOD and the current program plan, serves the
 * first page from it when present, and otherwise fetches a page and merges it into the cache. The
 * result is then converted into search results. Report and select calls pass straight through to
 * the scanner service.
 */
package com.belvarex.food.foods.data

import android.content.Context
import android.util.Log
import com.belvarex.food.common.SearchFoodsFactory
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.CacheType
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.requests.FoodItemRequest
import com.belvarex.food.common.requests.ScannedFoodRequest
import com.belvarex.food.crowdsource.data.FoodScannerService
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.service.FoodService
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.search.model.SearchFood
import okhttp3.RequestBody
import okhttp3.ResponseBody
import timber.log.Timber
import timber.log.Tree

class FoodRepositoryImpl(
    private val cacheAllMemberFoods: Cache<ListResponse<Food>>,
    private val cacheMemberScannedFoods: Cache<ListResponse<Food>>,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val foodService: FoodService,
    private val scannerService: FoodScannerService,
    private val searchFoodsFactory: SearchFoodsFactory
) : FoodRepository {

    override suspend fun createMemberFood(request: FoodItemRequest): Food {
        // The request text is only formatted when debug logging is enabled for this tag.
        val tree: Tree = Timber.tagged("FoodRepositoryImpl")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, "createMemberFood: request=$request")
        }
        val createMemberFood = foodService.createMemberFood(request)
        // The cache is cleared only after the service call returns; if it throws, the exception
        // propagates and the cache is kept.
        cacheAllMemberFoods.clear()
        return createMemberFood
    }

    override suspend fun updateMemberFood(id: String, request: FoodItemRequest): Food {
        val tree: Tree = Timber.tagged("FoodRepositoryImpl")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, "updateMemberFood: id=$id, request=$request")
        }
        val updateMemberFood = foodService.updateMemberFood(id, request)
        cacheAllMemberFoods.clear()
        return updateMemberFood
    }

    override suspend fun getMemberFoods(
        offset: Int,
        context: Context,
        forceNetwork: Boolean
    ): SearchResults<SearchFood> {
        // Clearing empties the cached list for every page, so the following get misses and the
        // requested page is fetched.
        if (forceNetwork) {
            cacheAllMemberFoods.clear()
        }
        val programPlan = programPlanUseCase.programPlan()
        val memberCacheResult: ListResponse<Food>? =
            cacheAllMemberFoods.get(CacheType.FOOD, programPlan)
        // A cache hit is returned for the first page; later pages always come from the service.
        val getMemberFoods = memberCacheResult?.takeIf { offset <= 0 } ?: run {
            // Each fetched page is merged into the cache before it is returned. A later first-page
            // read therefore returns every page fetched so far, for example 20 hits after offsets
            // 0 and 10 were each fetched with 10.
            val foodResult =
                foodService.getMemberFoods(programPlan.toStringProgramPlan(), offset)
            addListToCache(foodResult, cacheAllMemberFoods, CacheType.FOOD, programPlan)
            foodResult
        }
        return searchFoodsFactory.createWithFoods(getMemberFoods, context, true)
    }

    override suspend fun createScannedFood(request: ScannedFoodRequest): ResponseBody {
        val createScannedFood = scannerService.createScannedFood(request)
        cacheMemberScannedFoods.clear()
        return createScannedFood
    }

    override suspend fun reportCrowdsourcedFood(
        id: String,
        version: String,
        requestBody: RequestBody
    ): ResponseBody = scannerService.reportCrowdsourceFood(id, version, requestBody)

    override suspend fun selectCrowdsourcedFood(
        id: String,
        version: String,
        requestBody: RequestBody
    ): ResponseBody = scannerService.selectCrowdsourceFood(id, version, requestBody)

    /**
     * Stores a page into a cache keyed by type and program plan. On an empty cache the page is
     * stored as is. Otherwise its hits are appended, and totalHits is taken from the new page,
     * unless the page is empty or its first hit is already cached. For example, cached [a,b] plus
     * page [c,d] gives [a,b,c,d], while page [b,c] leaves the cache unchanged. Only the first hit
     * is checked for duplicates.
     */
    private fun <T> addListToCache(
        listResponse: ListResponse<T>,
        cache: Cache<ListResponse<T>>,
        type: CacheType,
        programPlan: ProgramPlan
    ) {
        cache.get(type, programPlan)?.let {
            if (listResponse.hits.isNotEmpty() && !it.hits.contains(listResponse.hits[0])) {
                // Builds a new list and stores a new ListResponse instead of changing the cached
                // hits in place.
                val newSourceFoodList = ArrayList(it.hits)
                newSourceFoodList.addAll(listResponse.hits)
                cache.put(
                    ListResponse(
                        newSourceFoodList,
                        listResponse.totalHits
                    ), type, programPlan
                )
            }
        } ?: cache.put(listResponse, type, programPlan)
    }
}
