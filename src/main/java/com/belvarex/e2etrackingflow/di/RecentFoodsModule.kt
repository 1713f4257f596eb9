/*
 * Wires recent-foods tracking. The use case wraps RecentFoodsRepository, which Dagger builds from
 * two ServiceCache instances, FoodService, GetMealTimeDetailUseCase and ProgramPlanUseCase. The
 * two caches are told apart only by their generic types, Cache<FoodLogDetail> and
 * Cache<ListResponse<TrackedItem>>, so a second provider of either type would be a duplicate
 * binding. No provider is scoped, so each injection constructs new ServiceCache objects.
 */
package com.belvarex.e2etrackingflow.di

import com.belvarex.e2etrackingflow.data.RecentFoodsRepository
import com.belvarex.e2etrackingflow.data.models.FoodLogDetail
import com.belvarex.e2etrackingflow.domain.GetMealTimeDetailUseCase
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCase
import com.belvarex.e2etrackingflow.domain.recentfoods.RecentFoodsUseCaseImpl
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.foods.service.FoodService
import com.belvarex.myday.common.main.ProgramPlanUseCase
import dagger.Module
import dagger.Provides

@Module
class RecentFoodsModule {

    @Provides
    fun provideRecentFoodsUseCase(
        recentFoodsRepository: RecentFoodsRepository
    ): RecentFoodsUseCase = RecentFoodsUseCaseImpl(recentFoodsRepository)

    /**
     * Takes the same numeric arguments as the recent-foods cache below; only the name string
     * differs.
     */
    @Provides
    fun provideFoodLogDetailCache(): Cache<FoodLogDetail> =
        ServiceCache("FOOD_LOG_DETAIL_CACHE", 300000L, 1)

    @Provides
    fun provideRecentFoods(): Cache<ListResponse<TrackedItem>> =
        ServiceCache("RECENT_FOODS_CACHE", 300000L, 1)

    /**
     * Arguments are passed positionally, so their order must match RecentFoodsRepository's
     * constructor.
     */
    @Provides
    fun provideRecentFoodsRepository(
        cacheFoodLogDetail: Cache<FoodLogDetail>,
        cacheRecentFoods: Cache<ListResponse<TrackedItem>>,
        foodService: FoodService,
        getMealTimeDetailUseCase: GetMealTimeDetailUseCase,
        programPlanUseCase: ProgramPlanUseCase
    ): RecentFoodsRepository = RecentFoodsRepository(
        cacheFoodLogDetail,
        cacheRecentFoods,
        foodService,
        getMealTimeDetailUseCase,
        programPlanUseCase
    )
}
