/*
 * Configures a DecimalFormat to round half up to whole numbers, for ingredient point values.
 */
package app.ingredients

import java.math.RoundingMode
import java.text.DecimalFormat

internal val FormatIngredientPoints: DecimalFormat.() -> Unit = {
    roundingMode = RoundingMode.HALF_UP
    maximumFractionDigits = 0
}
