/*
 * Pairs a serving size with a map of string keys to string values.
 */
package recipe.points.model

data class Ingredients(
    val servingSize: String,
    val ingredientMap: Map<String, String>
)
