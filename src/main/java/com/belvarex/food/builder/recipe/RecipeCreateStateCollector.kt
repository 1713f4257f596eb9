/*
 * Turns each create-or-update state from the recipe builder into activity effects: Loading shows
 * the progress bar, Error and Success hide it, and Idle does nothing. On Success the temporary
 * ingredients are cleared and the activity closes, either after opening the new recipe's details
 * screen or after returning the saved recipe's ids as a result.
 */
package com.belvarex.food.builder.recipe

import android.app.Activity
import android.content.Intent

import com.belvarex.e2etrackingflow.details.recipe.presentation.E2ERecipeDetailsActivity
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.common.Arguments
import com.belvarex.food.recipes.model.Recipe

import kotlinx.coroutines.flow.FlowCollector

@Suppress("DEPRECATION")
private class RecipeCreateStateCollector(private val activity: BDSRecipeBuilderActivity) :
    FlowCollector<CreateOrUpdateRecipeState> {
    override suspend fun emit(value: CreateOrUpdateRecipeState) {
        when (value) {
            is CreateOrUpdateRecipeState.Error -> {
                // An error only hides the progress bar; no message is shown here.
                activity.viewModel.setProgressBar(false)
            }

            CreateOrUpdateRecipeState.Idle -> {
                // No-op
            }

            CreateOrUpdateRecipeState.Loading -> {
                activity.viewModel.setProgressBar(true)
            }

            is CreateOrUpdateRecipeState.Success -> {
                activity.viewModel.setProgressBar(false)
                FoodAnalyticsUtil.trackAction(activity, "food:createrecipe", "")
                val recipe: Recipe = value.recipe
                // Cleared before either branch finishes the activity.
                activity.viewModel.clearTempIngredients(activity)
                if (!activity.viewModel.isEditOrCustomize) {
                    E2ERecipeDetailsActivity.startWith(
                        activity, Arguments(
                            id = recipe.id,
                            name = recipe.name,
                            sourceType = recipe.sourceType
                        )
                    )
                    activity.finish()
                } else {
                    // Edit or customize flows return RESULT_OK with the saved recipe's id,
                    // versionId and sourceType under the updated extras instead of opening a
                    // details screen.
                    val data = Intent().apply {
                        putExtra("updatedId", recipe.id)
                        putExtra("updatedVersionId", recipe.versionId)
                        putExtra("updatedSourceType", recipe.sourceType)
                    }
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
            }

        }
    }
}

/**
 * Hands the builder's create or update states to [activity] until the collecting scope ends.
 */
internal suspend fun RecipeBuilderViewModel.collectBuilderState(activity: BDSRecipeBuilderActivity) {
    createOrUpdateState.collect(RecipeCreateStateCollector(activity))
}
