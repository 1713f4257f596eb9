/*
 * A label with point and gram amounts, all kept as text.
 */
package ingredients

data class IngredientPointRow(
    val label: String,
    val amountOfPoints: String,
    val amountOfGrams: String
)
