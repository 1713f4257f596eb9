/*
 * One labelled value; the label may be null, and secondaryLabel defaults to R.string.unknown.
 */
package ingredients

import androidx.annotation.StringRes
import com.belvarex.ai.prototypes.R

data class IngredientRow(
    val label: String? = null,
    @StringRes val secondaryLabel: Int = R.string.unknown,
    val value: String
)
