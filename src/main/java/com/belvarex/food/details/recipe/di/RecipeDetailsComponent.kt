/*
 * Declares accessors that hand out the recipe details screen's mappers, its use case and its
 * analytics repository from one object. Callers get each dependency by calling its method instead
 * of building it, so whatever implements this interface decides how each instance is created and
 * whether it is shared.
 */
package com.belvarex.food.details.recipe.di

import com.belvarex.food.details.common.DetailsHeaderUiModelMapper
import com.belvarex.food.details.common.DetailsHeaderVeggiesUiModelMapper
import com.belvarex.food.details.data.AnalyticsDetailsRepository
import com.belvarex.food.details.recipe.domain.RecipeDetailsUseCase
import com.belvarex.food.details.recipe.presentation.model.DescriptionUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.DetailsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.IngredientsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.InstructionsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.NoteUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.ServingsUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.ShareUiModelMapper
import com.belvarex.food.details.recipe.presentation.model.TrackFoodUiModelMapper

/**
 * Ten of the twelve accessors return mapper types; two of those cover the details header. The last
 * two return the domain use case and the analytics repository.
 */
interface RecipeDetailsComponent {
    fun detailsUiModelMapper(): DetailsUiModelMapper
    fun detailsHeaderUiModelMapper(): DetailsHeaderUiModelMapper
    fun detailsHeaderVeggiesUiModelMapper(): DetailsHeaderVeggiesUiModelMapper
    fun servingUiModelMapper(): ServingsUiModelMapper
    fun ingredientsUiModelMapper(): IngredientsUiModelMapper
    fun descriptionUiModelMapper(): DescriptionUiModelMapper
    fun instructionsUiModelMapper(): InstructionsUiModelMapper
    fun shareUiModelMapper(): ShareUiModelMapper
    fun noteUiModelMapper(): NoteUiModelMapper
    fun trackFoodUiModelMapper(): TrackFoodUiModelMapper
    fun recipeDetailsUseCase(): RecipeDetailsUseCase
    fun analyticsDetailsRepository(): AnalyticsDetailsRepository
}
