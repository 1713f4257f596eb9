/*
 * Configures half-up rounding to whole numbers for the gram amounts in ingredient point rows.
 */
package app.ingredients

import java.math.RoundingMode
import java.text.DecimalFormat

internal val FormatWholeNumberPoints: DecimalFormat.() -> Unit = {
    roundingMode = RoundingMode.HALF_UP
    maximumFractionDigits = 0
}
