/*
 * Holds the ingredients screen state, which starts as loading with empty ingredient and point
 * sections until a load succeeds.
 */
package app.ingredients

import com.airbnb.mvrx.MavericksState
import ingredients.IngredientPointSection
import ingredients.IngredientSection

data class State(
    val isLoading: Boolean = true,
    val ingredientSection: IngredientSection = IngredientSection(),
    val ingredientPointSection: IngredientPointSection = IngredientPointSection(),
) : MavericksState
