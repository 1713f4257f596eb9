/*
 * Converts a food and its chosen portion into a search item for the nutrition model. Per-serving
 * produce, protein and points are scaled by a servings coefficient, while quantity comes from the
 * food's own servings.
 */
package com.belvarex.food.details.food.domain

import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.FoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.SearchItem
import com.belvarex.glp1.nutrition.model.Portion as NutritionPortion

/**
 * Null text fields become empty strings, so the item never holds nulls. For example, a coefficient
 * of 2 with 3 points per serving yields 6 points.
 */
internal fun Food.toNutritionItem(
    isGlp: Boolean,
    portion: Portion,
    servingsCoefficient: Float
): Item {
    // The source type is matched by enum name; a missing or unmatched name falls back to WWFOOD.
    return SearchItem(
        id = Item.Id(id ?: ""),
        name = name ?: "",
        portionId = NutritionPortion.Id(portionId ?: ""),
        sourceType = FoodSourceType.values()
            .firstOrNull { it.name == sourceType?.name } ?: FoodSourceType.WWFOOD,
        versionId = versionId ?: "",
        portionName = portionName ?: "",
        produce = Produce(portion.glp1ServingsPerServing() * servingsCoefficient),
        protein = Protein(portion.proteinPerServing() * servingsCoefficient),
        points = Points(portion.pointsPerServing * servingsCoefficient),
        quantity = Quantity(glpServings.toDouble()),
        isGlpApproved = isGlp
    )
}
