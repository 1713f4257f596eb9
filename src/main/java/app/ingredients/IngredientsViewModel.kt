/*
 * Loads a recipe's ingredients and point estimate for a URL and reduces the result into State. A
 * Load action starts one suspend call, and each of its Async stages goes through ExecuteReducer.
 * The companion factory builds the two dependencies from the base application reached through the
 * activity.
 */
package app.ingredients

import app.transfer.RecipePointsEstimationFactory
import app.transfer.RecipePointsEstimationHolder
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.getBaseApplication
import com.belvarex.mavericks.BaseViewModel

class IngredientsViewModel(
    private val getIngredientsUseCase: RecipePointsEstimationFactory,
    private val getRecipePointsEstimateUseCase: RecipePointsEstimationHolder,
) : BaseViewModel<RecipePointsEstimationAction, State>(State()) {

    override fun handleAction(action: RecipePointsEstimationAction) {
        when (action) {
            is RecipePointsEstimationAction.Load -> {
                val url = action.url

                // receive runs before send in the same block. Their results are paired as
                // Ingredients first and RecipePointsEstimate second to match ExecuteReducer. If
                // either call throws, the reducer receives Fail.
                suspend { getIngredientsUseCase.recipePointsEstimationRepository.receive(url) to getRecipePointsEstimateUseCase.recipePointsEstimationRepository.send(url) }.execute(reducer = ExecuteReducer)
            }
        }
    }

    companion object Factory : MavericksViewModelFactory<IngredientsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): IngredientsViewModel {
            // Both dependencies are fetched with the base application rather than the activity
            // itself.
            val context = viewModelContext.activity.getBaseApplication()
            val ingredientsUseCaseFactory = RecipePointsEstimationFactory.instance.getInstance(context)
            val getRecipeUseCase = RecipePointsEstimationHolder.instance.getInstance(context)
            return IngredientsViewModel(ingredientsUseCaseFactory, getRecipeUseCase)
        }
    }
}
