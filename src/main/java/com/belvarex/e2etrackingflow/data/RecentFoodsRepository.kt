/*
 * Fetches the member's recently tracked foods from the food service and wraps them as RecentFoods,
 * either as a paged list or filtered by meal time. Both queries send the same fixed query map plus
 * the program plan string, which is read from programPlanUseCase on every call.
 */
package com.belvarex.e2etrackingflow.data

import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.e2etrackingflow.data.models.RecentFoods
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase
import com.belvarex.e2etrackingflow.utils.QueryMapBuilder
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.foods.service.FoodService
import com.belvarex.myday.common.main.ProgramPlanUseCase

import io.reactivex.Single

import java.util.Locale

class RecentFoodsRepository(
    private val cacheFoodLogDetail: Cache<FoodLogDetail>,
    private val cacheRecentFoods: Cache<ListResponse<TrackedItem>>,
    private val foodService: FoodService,
    private val getMealTimeDetailUseCase: GetMealTimeDetailUseCase,
    private val programPlanUseCase: ProgramPlanUseCase
) {

    /**
     * Built once per repository and shared by both queries; it asks only for active items with
     * full details.
     */
    private val params = QueryMapBuilder()
        .withIsActive(true)
        .withFullDetails(true)
        .map()

    /**
     * Limit, offset and day count pass through unchanged, nulls included. canLoadMore is copied so
     * the caller can tell whether to ask for another page. singleOrError fails the Single if the
     * stream ends without an item.
     */
    fun getRecentFoodsList(limit: Int?, offset: Int?, numberOfDays: Int?): Single<RecentFoods> =
        foodService.getRecentFoods(
            params,
            programPlanUseCase.programPlan().toStringProgramPlan(),
            limit,
            offset,
            numberOfDays
        ).map { RecentFoods(it.hits.toList(), it.canLoadMore) }.singleOrError()

    /**
     * The meal time is sent as its lowercased name, so a name such as BREAKFAST goes out as
     * breakfast, and null sends no value. canLoadMore is fixed to false because this result is not
     * paged.
     */
    fun getRecentFoodsByMealTime(timeOfDay: TimeOfDay?): Single<RecentFoods> =
        foodService.getRecentFoods(
            params,
            programPlanUseCase.programPlan().toStringProgramPlan(),
            timeOfDay?.name?.lowercase(Locale.ROOT),
        ).map { RecentFoods(it.hits.toList(), false) }
}
