/*
 * Holds the recipe repository behind a Singleton accessor. Given a BaseApplication, the creator
 * object fetches the repository from RecipeRepository2.factory and wraps it in a holder. Since the
 * constructor is internal, code outside the module goes through instance.
 */
package app.transfer

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import recipe.RecipeRepository2

class RecipePointsEstimationHolder internal constructor(
    val recipePointsEstimationRepository: RecipeRepository2,
) {

  companion object {
    val instance = Singleton(RecipePointsEstimationHolderCreator)
  }

  object RecipePointsEstimationHolderCreator :
      (BaseApplication) -> RecipePointsEstimationHolder {
    override fun invoke(application: BaseApplication)
    : RecipePointsEstimationHolder {
      return RecipePointsEstimationHolder(
          recipePointsEstimationRepository = RecipeRepository2.factory.getInstance(application),
      )
    }
  }
}
