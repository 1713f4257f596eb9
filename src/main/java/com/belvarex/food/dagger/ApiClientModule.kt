/*
 * Builds a FoodSearchClient by passing five search, plan, filter and favorite dependencies
 * straight to its constructor in the same order.
 */
package com.belvarex.food.dagger

import com.belvarex.food.favorites.data.FoodFavoriteService
import com.belvarex.food.tracking.search.utils.FilterDataMapper
import com.belvarex.myday.common.main.ProgramPlanUseCase
import com.belvarex.search.FoodSearchClient
import com.belvarex.search.retrofit.FoodSearchService
import com.belvarex.search.retrofit.SegmentedSearchPersonalizationService

object ApiClientModule {

    @JvmStatic
    @JvmName("provideSearchClient\$_food")
    internal fun provideSearchClient(
        segmentedSearchPersonalizationService: SegmentedSearchPersonalizationService,
        foodSearchService: FoodSearchService,
        programPlanUseCase: ProgramPlanUseCase,
        filterMapper: FilterDataMapper,
        foodFavoriteService: FoodFavoriteService
    ): FoodSearchClient =
        FoodSearchClient(
            segmentedSearchPersonalizationService,
            foodSearchService,
            programPlanUseCase,
            filterMapper,
            foodFavoriteService
        )
}
