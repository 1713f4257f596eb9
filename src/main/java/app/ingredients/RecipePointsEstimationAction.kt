/*
 * A closed set of view model actions, where Load carries the URL to fetch.
 */
package app.ingredients

sealed class RecipePointsEstimationAction {
  data class Load(val url: String)
    : RecipePointsEstimationAction()
}
