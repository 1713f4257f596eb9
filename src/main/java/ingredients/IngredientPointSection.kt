/*
 * Point rows under a header resource with one total row; the defaults give a blank total and no
 * rows.
 */
package ingredients

import androidx.annotation.StringRes
import com.belvarex.ai.prototypes.R

data class IngredientPointSection(
    @StringRes val headerTitle: Int = R.string.ingredient_points,
    val ingredientTotalPointRow: IngredientRow = IngredientRow(label = "", value = ""),
    val ingredientPointRows: List<IngredientPointRow> = listOf()
)
