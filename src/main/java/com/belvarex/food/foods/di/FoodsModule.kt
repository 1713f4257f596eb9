/*
 * Builds the food feature's dependencies by hand. It makes two list caches with separate names and
 * the same settings, and a repository that receives both caches plus the services and use case the
 * caller passes in.
 */
package com.belvarex.food.foods.di

import com.belvarex.food.common.SearchFoodsFactory
import com.belvarex.food.common.cache.Cache
import com.belvarex.food.common.cache.ServiceCache
import com.belvarex.food.common.model.ListResponse
import com.belvarex.food.crowdsource.data.FoodScannerService
import com.belvarex.food.foods.data.FoodRepository
import com.belvarex.food.foods.data.FoodRepositoryImpl
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.service.FoodService
import com.belvarex.myday.common.main.ProgramPlanUseCase
import java.util.concurrent.TimeUnit

class FoodsModule {
    fun provideAllMemberFoodsCache(): Cache<ListResponse<Food>> {
        // TimeUnit.MINUTES.toMillis(5) evaluates to 300000, so this cache and the scanned-items
        // cache receive the same numeric arguments.
        return ServiceCache("memberFoodItemListCache", TimeUnit.MINUTES.toMillis(5), 4)
    }

    fun provideMemberScannedFoodsCache(): Cache<ListResponse<Food>> {
        return ServiceCache("memberScannedItemListCache", TimeUnit.MINUTES.toMillis(5), 4)
    }

    /**
     * Both caches share one type, so the compiler cannot catch a swap: the all-member cache must
     * go to the repository's first argument and the scanned cache to its second.
     */
    fun provideFoodRepository(
        programPlanUseCase: ProgramPlanUseCase,
        cacheAllMemberFoods: Cache<ListResponse<Food>>,
        cacheMemberScannedFoods: Cache<ListResponse<Food>>,
        foodService: FoodService,
        scannerService: FoodScannerService,
        searchFoodsFactory: SearchFoodsFactory
    ): FoodRepository =
        FoodRepositoryImpl(
            cacheAllMemberFoods,
            cacheMemberScannedFoods,
            programPlanUseCase,
            foodService,
            scannerService,
            searchFoodsFactory
        )

}
