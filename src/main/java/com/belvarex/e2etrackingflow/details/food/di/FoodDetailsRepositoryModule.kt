package com.belvarex.e2etrackingflow.details.food.di

import com.belvarex.e2etrackingflow.details.food.data.DetailsRepository
import com.belvarex.e2etrackingflow.details.food.data.FoodDetailsNetworkSource
import com.belvarex.food.details.data.DetailsDataRepository
import com.belvarex.food.foods.model.Food

class FoodDetailsRepositoryModule {
    /**
     * Builds the food details repository from the supplied network source; callers see only the
     * DetailsDataRepository<Food> type.
     */
    fun provideFoodDetailsRepository(
        networkSource: FoodDetailsNetworkSource
    ): DetailsDataRepository<Food> {
        // Each call constructs a new DetailsRepository around the given source.
        return DetailsRepository(networkSource)
    }
}
