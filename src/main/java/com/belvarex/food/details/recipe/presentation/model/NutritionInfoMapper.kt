/*
 * Turns a Recipe into a nutrition SearchItem, defaulting null ids, names and version to empty
 * strings and null points and quantity to 0.0.
 */
package com.belvarex.food.details.recipe.presentation.model

import com.belvarex.food.recipes.model.Recipe
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.foundation_data.Quantity
import com.belvarex.glp1.nutrition.model.FoodSourceType
import com.belvarex.glp1.nutrition.model.Item
import com.belvarex.glp1.nutrition.model.Portion
import com.belvarex.glp1.nutrition.model.SearchItem

/**
 * The caller decides GLP approval; isGlp is copied to isGlpApproved unchanged.
 */
internal fun Recipe.toNutritionItem(isGlp: Boolean): Item {
    return SearchItem(
        id = Item.Id(this.id ?: ""),
        name = this.name ?: "",
        portionId = Portion.Id(this.portionId ?: ""),
        sourceType = FoodSourceType.values().firstOrNull { it.name == this.sourceType?.name }
            ?: FoodSourceType.WWRECIPE,
        versionId = this.versionId ?: "",
        portionName = this.portionName ?: "",
        produce = Produce((this.glpServings)),
        protein = Protein(this.proteinGrams),
        points = Points(this.points ?: 0.0),
        quantity = Quantity(this.quantity?.toDouble() ?: 0.0),
        isGlpApproved = isGlp
    )
}
