/*
 * Maps food, recipe or meal details to a vegetable servings count as a Float and a portion label,
 * then delegates to the two-argument invoke. As written, that invoke returns null, so every
 * overload yields null.
 */
package com.belvarex.food.details.common

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.food.details.common.model.DetailsHeaderVeggiesUiModel
import com.belvarex.food.details.food.domain.FoodItemDetails
import com.belvarex.food.details.meal.domain.MealItemDetails
import com.belvarex.food.details.recipe.domain.RecipeItemDetails
import com.belvarex.myday.common.main.ProgramPlanUseCase

class DetailsHeaderVeggiesUiModelMapper(
    private val context: Context,
    private val programPlanUseCase: ProgramPlanUseCase
) {

    /**
     * Null servings become 0f; the label is the selected portion's display name.
     */
    operator fun invoke(details: FoodItemDetails): DetailsHeaderVeggiesUiModel? =
        invoke(
            details.vegetableServings?.toFloat() ?: 0f,
            details.selectedPortion.displayName(context)
        )

    /**
     * Recipes and meals use the plural servings string as the label instead of a portion name.
     */
    operator fun invoke(details: RecipeItemDetails): DetailsHeaderVeggiesUiModel? =
        invoke(
            (details.vegetableServings ?: 0).toFloat(),
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural)
        )

    /**
     * !! throws NullPointerException when vegetableServings is null.
     */
    internal operator fun invoke(details: MealItemDetails): DetailsHeaderVeggiesUiModel? =
        invoke(
            details.vegetableServings!!,
            `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.servingsplural)
        )

    operator fun invoke(veggiesPoints: Float, portionName: String): DetailsHeaderVeggiesUiModel? = null
}
