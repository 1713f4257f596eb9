/*
 * Reducer that stores the given member-recipe delete result in deletedMemberRecipe.
 */
package com.belvarex.e2etrackingflow.details.recipe.presentation

import com.airbnb.mvrx.Async

internal val setDeleteMemberRecipeResult: State.(Async<Unit>) -> State =
    { result -> copy(deletedMemberRecipe = result) }
