/*
 * Builds the details header UI model from meal, food or recipe details. Each public overload pulls
 * the title, points, images, plan, missing-info flag, vegetable servings and zero-point flag. A
 * null title becomes an empty string and a null zero-point flag becomes false. The values then go
 * to the private invoke, which picks the image URL.
 */
package com.belvarex.food.details.common

import com.belvarex.food.details.common.model.DetailsHeaderUiModel
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.food.domain.points
import com.belvarex.food.details.meal.domain.MealItemDetails
import com.belvarex.food.details.recipe.domain.RecipeItemDetails
import com.belvarex.food.foods.model.RecipeImage
import com.belvarex.foundation.auth.user.model.ProgramPlan

class DetailsHeaderUiModelMapper {

    /**
     * Arguments go to the constructor by position, with vegetableServings before isMissingInfo, so
     * reordering either list silently swaps values; a null RecipeImage.find result yields a null
     * URL.
     */
    private operator fun invoke(
        title: String,
        points: Int?,
        images: List<RecipeImage>?,
        programPlan: ProgramPlan,
        isMissingInfo: Boolean,
        vegetableServings: Float?,
        isZeroPointFood: Boolean
    ): DetailsHeaderUiModel =
        DetailsHeaderUiModel(
            title,
            points,
            RecipeImage.find(images)?.url,
            programPlan,
            vegetableServings,
            isMissingInfo,
            isZeroPointFood
        )

    /**
     * Meals use mealPoints, and !! throws NullPointerException if vegetableServings is null.
     */
    internal operator fun invoke(details: MealItemDetails): DetailsHeaderUiModel =
        invoke(
            details.item.displayName ?: "",
            details.mealPoints,
            details.item.images,
            details.programPlan,
            details.isMissingInfo,
            details.vegetableServings!!,
            details.item.isZPF ?: false
        )

    operator fun invoke(details: FoodItemDetails): DetailsHeaderUiModel =
        invoke(
            details.item.displayName ?: "",
            details.servingsInfo.points,
            details.item.images,
            details.programPlan,
            details.isMissingInfo,
            details.vegetableServings,
            details.item.isZPF ?: false
        )

    operator fun invoke(details: RecipeItemDetails): DetailsHeaderUiModel =
        invoke(
            details.item.displayName ?: "",
            details.servingsInfo.points,
            details.item.images,
            details.programPlan,
            details.isMissingInfo,
            details.vegetableServings,
            details.item.isZPF ?: false
        )
}
