/*
 * Declares the dependencies a food details screen pulls from its graph: the analytics repository,
 * the food details use case, the current region, and the mappers that build header, veggie header,
 * servings, nutrition and tracking UI models.
 */
package com.belvarex.food.details.food.di

import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.food.domain.FoodDetailsUseCase
import com.belvarex.food.details.food.presentation.model.NutritionUiModelMapper
import com.belvarex.food.details.food.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.food.presentation.model.TrackFoodUiModelMapper
import com.belvarex.networking.Region

/**
 * Each accessor takes no arguments, so whatever implements this interface decides how instances
 * are created and whether they are shared.
 */
interface FoodDetailsComponent {
    fun analyticsDetailsRepository(): AnalyticsDetailsRepository
    fun foodDetailsUseCase(): FoodDetailsUseCase
    fun currentRegion(): Region

    fun detailsHeaderUiModelMapper(): DetailsHeaderUiModelMapper
    fun detailsHeaderVeggiesUiModelMapper(): DetailsHeaderVeggiesUiModelMapper
    fun servingsUiModelMapper(): ServingsUiModelMapper
    fun nutritionUiModelMapper(): NutritionUiModelMapper
    fun trackFoodUiModelMapper(): TrackFoodUiModelMapper
}
