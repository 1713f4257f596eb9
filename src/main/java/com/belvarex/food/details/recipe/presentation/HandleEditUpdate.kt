/*
 * Built with a recipe, this sets the state's edit field to an immediate Success that wraps that
 * recipe in Edit.
 */
package com.belvarex.food.details.recipe.presentation

import com.airbnb.mvrx.Success
import com.belvarex.food.recipes.model.Recipe

internal class HandleEditUpdate(private val recipe: Recipe) : Function1<State, State> {
    override fun invoke(setState: State): State {
        return setState.copy(edit = Success(Edit(recipe)))
    }
}
