/*
 * A list of ingredient rows under a header string resource, empty by default.
 */
package ingredients

import androidx.annotation.StringRes
import com.belvarex.ai.prototypes.R

data class IngredientSection(
    @StringRes val headerTitle: Int = R.string.ingredient,
    val ingredientRows: List<IngredientRow> = listOf()
)
