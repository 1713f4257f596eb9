/*
 * Loads the member's meals for the current program plan. Page zero comes from a per-plan cache
 * when an entry exists, and other pages come from the meal service. Each fetched page is merged
 * into that plan's cache entry, and the list is turned into search results by SearchFoodsFactory.
 */
package com.belvarex.food.meals.data

import com.belvarex.food.common.SearchFoodsFactory
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.CacheType
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.foods.service.MealService
import com.belvarex.food.meals.model.Meal
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.model.search.SearchResults
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.search.model.SearchFood

class MealRepositoryImpl(
    private val cacheAllMemberMeals: Cache<ListResponse<Meal>>,
    private val programPlanUseCase: ProgramPlanUseCase,
    private val mealService: MealService
) : MealRepository {

    private var searchFoodsFactory = SearchFoodsFactory()

    override suspend fun getMemberMeals(offset: Int, forceNetwork: Boolean): SearchResults<SearchFood> {

        // Clearing makes the lookup below miss, so a forced refresh of page zero goes to the
        // service.
        if(forceNetwork){
            cacheAllMemberMeals.clear()
        }
        val userplan = programPlanUseCase.programPlan()

        // A cached list for the plan is returned for the first page; later pages always come from the
        // service and are appended to the cache.
        var listMeals = cacheAllMemberMeals.get(CacheType.MEAL, userplan)
        if (listMeals == null || offset > 0) {
            val zoneSlug = userplan.toStringProgramPlan()
            // The plan is sent in its string form. For offset > 0 the returned list holds only
            // this page, not the merged cache contents.
            listMeals = mealService.getMemberMeals(zoneSlug, offset)
            addListToCache(listMeals, cacheAllMemberMeals, CacheType.MEAL, userplan)
        }
        return this.searchFoodsFactory.createWithMeals(listMeals, true)

    }

    /**
     * Appends a page only when its first hit is not already cached, so fetching the same offset
     * twice adds nothing. An empty page leaves the cache unchanged. The stored total comes from
     * the latest response; for example, 20 cached hits plus a new page of 20 gives 40.
     */
    private fun <T> addListToCache(listResponse: ListResponse<T>, cache: Cache<ListResponse<T>>, type: CacheType, programPlan: ProgramPlan) {
        val cacheListObject = cache.get(type, programPlan)
        if (cacheListObject != null) {
            val cacheList = cacheListObject.hits
            val responseList = listResponse.hits
            if (responseList.isNotEmpty() && !cacheList.contains(responseList.get(0))) {
                val updatedList = ArrayList(cacheList)
                updatedList.addAll(responseList)
                cache.put(ListResponse(updatedList, listResponse.totalHits), type, programPlan)
            }
        } else {
            // With no entry, the page becomes the whole stored list, even for offset > 0.
            cache.put(listResponse, type, programPlan)
        }
    }

}
