/*
 * Holds the recipe repository for the points estimation screens. The creator builds a factory for
 * a given application by asking RecipeRepository2.factory for its repository instance. The
 * companion's instance hands this creator to Singleton, so outside code obtains the factory
 * through it rather than through the internal constructor.
 */
package app.transfer

import com.belvarex.foundation.BaseApplication
import com.belvarex.functional.Singleton
import recipe.RecipeRepository2

class RecipePointsEstimationFactory internal constructor(
    val recipePointsEstimationRepository: RecipeRepository2,
) {

  companion object {
    val instance = Singleton(RecipePointsEstimationFactoryCreator)
  }

  object RecipePointsEstimationFactoryCreator :
      (BaseApplication) -> RecipePointsEstimationFactory {
    override fun invoke(application: BaseApplication)
        : RecipePointsEstimationFactory {
      return RecipePointsEstimationFactory(
          recipePointsEstimationRepository = RecipeRepository2.factory.getInstance(application),
      )
    }
  }
}
