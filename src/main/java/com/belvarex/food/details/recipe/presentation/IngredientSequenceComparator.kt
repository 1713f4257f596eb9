/*
 * Orders ingredients by ascending sequence. If sequence is nullable, compareValues ranks null
 * before any value.
 */
package com.belvarex.food.details.recipe.presentation

import com.belvarex.food.recipes.model.Ingredient

internal class IngredientSequenceComparator : Comparator<Ingredient> {

    override fun compare(ingredient1: Ingredient, ingredient2: Ingredient): Int =
        compareValues(ingredient1.sequence, ingredient2.sequence)
}
