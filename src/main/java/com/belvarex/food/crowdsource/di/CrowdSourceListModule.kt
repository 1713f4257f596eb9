/*
 * Builds the crowdsource list use case from a FoodRepository, and each call to the provider
 * creates a new instance.
 */
package com.belvarex.food.crowdsource.di

import com.belvarex.food.crowdsource.domain.CrowdsourceListUseCase
import com.belvarex.food.foods.data.FoodRepository

class CrowdSourceListModule {

    fun provideCrowdSourceListUseCase(foodRepository: FoodRepository): CrowdsourceListUseCase {
        return CrowdsourceListUseCase(foodRepository)
    }

}
