package recipe

import app.transfer.Transport
import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recipe.points.model.RecipePointsEstimate.Ingredient2
import recipe.points.model.Ingredients
import model.RecipeIngredientRequest
import recipe.points.model.RecipePointsEstimate

class RecipeRepository2(
    private val api: RecipeApi
) : Transport {

    /**
     * Network calls run on IO, so callers may invoke send and receive from the main thread.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO


    override suspend fun send(input: String): RecipePointsEstimate {
        return withContext(dispatcher) {
            val result = api.estimatePoints(
                request = RecipeIngredientRequest(input)
            )

            RecipePointsEstimate(
                points = result.recipePoints,
                breakdown = result.recipePointsBreakdown.map {

                    Ingredient2(
                        id = it.wineId,
                        name = it.ingredientName,
                        portionInGms = it.portionInGms?.toInt() ?: 0,
                        points = it.points
                    )
                }
            )
        }

    }

    override suspend fun receive(input: String): Ingredients {
        return withContext(dispatcher) {
            val result = api.extractIngredients(
                request = RecipeIngredientRequest(input)
            )

            Ingredients(
                servingSize = result.servingSize.toString(),
                list = result.ingredients
            )
        }

    }

    companion object {

        /**
         * The type is given as Transport, so callers see only send and receive, never RecipeApi.
         */
        val factory = Singleton<BaseApplication, Transport> { app: BaseApplication ->
            RecipeRepository2(RecipeApi.factory.getInstance(app))
        }
    }
}
