/*
 * A points estimate made of a total and per-ingredient entries, where any entry's points may be
 * null.
 */
package recipe.points.model

import java.util.ArrayList

data class RecipePointsEstimate(val totalPoints: Double, val ingredients: ArrayList<Ingredient>) {
  data class Ingredient(
      val wineId: String,
      val name: String,
      val grams: Int,
      val points: Double?
  )
}
