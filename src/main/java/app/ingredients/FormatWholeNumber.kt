/*
 * Sets a DecimalFormat to round half up with no fraction digits, for the total points row.
 */
package app.ingredients

import java.math.RoundingMode
import java.text.DecimalFormat

internal val FormatWholeNumber: DecimalFormat.() -> Unit = {
    roundingMode = RoundingMode.HALF_UP
    maximumFractionDigits = 0
}
