package com.belvarex.food.mealplanning.addtoyourplan.model

import com.belvarex.food.common.model.TrackableItem
import com.belvarex.food.foods.model.RecipeImage

/**
 * Sealed so a when over saved items covers both kinds without an else branch.
 */
sealed class MealSavedModel {

    /**
     * A model for a pre-made meal (with images, name and smart points).
     */
    data class PreamdeMealModel(
            val name: String,
            val smartPoints: Int,
            val images: List<RecipeImage>,
            val prep: String,
            val trackableItem: TrackableItem
    ) : MealSavedModel()

    /**
     * A model for a saved item, with the string resource of its category.
     */
    data class MySavedModel(
            val name: String,
            val smartPoints: Int,
            val images: List<RecipeImage>,
            val category: Int,
            val trackableItem: TrackableItem
    ) : MealSavedModel()
}
