/*
 * Declares accessors that return four UI model mappers, an analytics details repository and a meal
 * details use case, so callers fetch each dependency from whatever implements this interface
 * instead of constructing it.
 */
package com.belvarex.food.details.meal.di

import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.meal.domain.MealDetailsUseCase
import com.belvarex.food.details.meal.presentation.model.NotesMealUiModelMapper
import com.belvarex.food.details.meal.presentation.model.TrackMealUiModelMapper

interface MealDetailsComponent {

  fun trackMealUiModelMapper(): TrackMealUiModelMapper
  fun detailsHeaderUiModelMapper(): DetailsHeaderUiModelMapper
  fun detailsHeaderVeggiesUiModelMapper(): DetailsHeaderVeggiesUiModelMapper
  fun notesMealUiModelMapper(): NotesMealUiModelMapper
  /**
   * This is the only accessor that returns a data-layer type; the others return presentation
   * mappers or the domain use case.
   */
  fun analyticsDetailsRepository(): AnalyticsDetailsRepository
  fun mealDetailsUseCase(): MealDetailsUseCase
}
