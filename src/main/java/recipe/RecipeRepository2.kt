/*
 * Turns raw recipe text into app models through RecipeApi. send asks for a points estimate and
 * receive asks for extracted ingredients, each on the IO dispatcher.
 */
package recipe

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recipe.points.model.RecipePointsEstimate.Ingredient
import recipe.points.model.Ingredients
import model.RecipeIngredientRequest
import recipe.points.model.RecipePointsEstimate

class RecipeRepository2(
    private val api: RecipeApi
) {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO


    /**
     * Wraps the text in a request, calls estimatePoints, then copies the total and each breakdown
     * entry into RecipePointsEstimate; network or decoding exceptions reach the caller.
     */
    suspend fun send(input: String): RecipePointsEstimate {
        return withContext(dispatcher) {
            val result = api.estimatePoints(
                request = RecipeIngredientRequest(input)
            )

            RecipePointsEstimate(
                totalPoints = result.recipePoints,
                ingredients = ArrayList(result.recipePointsBreakdown.map {

                    // A null portion maps to 0 grams, so the model cannot tell missing grams from
                    // zero.
                    Ingredient(
                        wineId = it.wineId,
                        name = it.ingredientName,
                        grams = it.portionInGms?.toInt() ?: 0,
                        points = it.points
                    )
                })
            )
        }

    }

    /**
     * Same flow as send, against the extractor endpoint; exceptions likewise reach the caller.
     */
    suspend fun receive(input: String): Ingredients {
        return withContext(dispatcher) {
            val result = api.extractIngredients(
                request = RecipeIngredientRequest(input)
            )

            // servingSize is stored as its string form, and the ingredient map is passed on as
            // received.
            Ingredients(
                servingSize = result.servingSize.toString(),
                ingredientMap = result.ingredients
            )
        }

    }

    companion object {

        /**
         * One repository per application, over the application's RecipeApi.
         */
        val factory = Singleton<BaseApplication, RecipeRepository2> { app: BaseApplication ->
            RecipeRepository2(RecipeApi.factory.getInstance(app))
        }

        /** Drops the shared instance (logout). */
        fun reset() {
            factory.reset()
        }
    }
}
