/*
 * Refreshes the recipe's points by posting its serving size, blended flag and ingredients as JSON
 * to the points service. GLP users see the result as produce and protein in the compose view;
 * others see a flipped points value and vegetable servings on the coin. The request is added to
 * the shared disposables and its result is handled on the main thread.
 */
package com.belvarex.food.builder.recipe

import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import com.squareup.moshi.Moshi
import com.belvarex.food.FoodConstants
import com.belvarex.food.R
import com.belvarex.food.builder.BuilderPoints
import com.belvarex.food.common.toStringProgramPlan
import com.belvarex.food.hasGlp
import com.belvarex.food.points.model.RecipePointsRequest
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.RequestBody.Companion.toRequestBody

class RecipePoints(builderActivity: RecipeBuilderActivity, view: View) : BuilderPoints(builderActivity, view) {

    override fun updatePoints() {
        val recipe = (builderActivity as RecipeBuilderActivity).viewModel.recipe
        val ingredients = builderActivity.recipeDetailFragment.recipeIngredients
        val composeView: ComposeView = builderActivity.findViewById(R.id.composeView)
        val showGlp = builderActivity.hasGlp()

        // GLP results go to the compose view instead of the coin, so the coin is hidden.
        if (showGlp) {
            pointsCoin.visibility = View.GONE
        }

        val ingredientsCount: Int = ingredients.getCount()
        // Both must be positive; for example, serving size 0 skips the request and shows 0.
        if (ingredientsCount > 0 && recipe.servingSize > 0) {
            val requestData = RecipePointsRequest(
                    recipe.servingSize, recipe.isBlended, RecipeIngredients.get(builderActivity))
            val adapter = Moshi.Builder().build().adapter(RecipePointsRequest::class.java)

            val requestBody = (adapter.toJson(requestData) as String)
                    .toRequestBody(FoodConstants.MEDIA_TYPE_JSON)

            disposables.add(pointsService.getPointsRecipe(requestBody, programPlan.toStringProgramPlan())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        data.let { (points, _, vegServings, glpData) ->
                            if (showGlp) {
                                // Missing GLP data shows as 0.0 produce and 0.0 protein.
                                composeView.updateGlpPoints(Produce(glpData?.glpServings ?: 0.0), Protein(glpData?.proteinGrams ?: 0.0))
                            } else {
                                pointsCoin.updatePointsFlip(points)
                                pointsCoin.vegetableServings = vegServings
                            }
                        }
                    }, {
                        // On failure the coin gets null rather than 0, and a network error toast
                        // is shown.
                        pointsCoin.updatePoints(null)
                        Toast.makeText(builderActivity, R.string.network_error_points, Toast.LENGTH_LONG).show()
                    }))
        } else {
            pointsCoin.updatePoints(0)
        }
    }
}
