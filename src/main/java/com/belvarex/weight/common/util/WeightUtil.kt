package com.belvarex.weight.common.util

import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.localization.getDecimalFormatSymbols
import com.belvarex.weight.weightreflection.presentation.WeightItemUi
import org.joda.time.LocalDate
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

object WeightUtil {

    fun parseDoubleSafely(
        string: String? = "",
        locale: Locale = Locale.getDefault(),
    ): Double {
        // Null, blank or unparseable input logs and returns 0.0. Parsing uses locale separators,
        // so "72,5" with a German locale gives 72.5.
        return runCatching { NumberFormat.getInstance(locale).parse(string!!)?.toDouble() ?: 0.0 }
            .onFailure { Timber.tagged("WeightUtil").e(it) { "" } }
            .getOrDefault(0.0)
    }

    enum class WeightType {
        KILOS, POUNDS, STONES
    }

    /**
     * Converts the weight from inType to pounds
     */
    fun convertToPounds(
        inWeight: Double,
        inType: WeightType,
    ): Double {
        return when (inType) {
            // Uses 2.2046226 lb per kg and 14 lb per stone.
            WeightType.KILOS -> inWeight * 2.2046226
            WeightType.POUNDS -> inWeight
            WeightType.STONES -> inWeight * 14.0
        }
    }

    /**
     * Converts the weight from inType to stones
     */
    fun convertToStones(
        inWeight: Double,
        inType: WeightType,
    ): Double {
        return when (inType) {
            // Kilos go through pounds first: 70 kg becomes about 154.32 lb, which is about 11.02
            // st.
            WeightType.KILOS -> convertToStones(
                convertToPounds(
                    inWeight,
                    inType,
                ),
                WeightType.POUNDS,
            )
            WeightType.POUNDS -> inWeight / 14.0
            WeightType.STONES -> inWeight
        }
    }


    fun convertToKilos(
        inWeight: Float,
        weightUnits: WeightUnits,
    ): Float {
        return when (weightUnits) {
            // Float factors: 10 st * 6.35029 = 63.5029 kg.
            WeightUnits.LBS -> inWeight * 0.453592f
            WeightUnits.STONES -> inWeight * 6.35029f
            WeightUnits.KGS -> inWeight
        }
    }

    /**
     * Gets the fractional part of the provided weight in stones, expressed as a positive number of pounds
     */
    private fun getPoundsRemainderFromStones(weightStones: Double): Double {
        // toInt truncates toward zero and abs drops the remainder's sign, so -1.5 st gives 7.0 lb.
        val stones = weightStones.toInt()
        val roundedStoneRemainderToLbs = weightStones - stones
        return abs(
            convertToPounds(
                inWeight = roundedStoneRemainderToLbs,
                inType = WeightType.STONES,
            ),
        )
    }

    /**
     * Convert a weight represented in stones (and its fractional portion) to a display string
     *
     * @param weightStones The weight in stones
     * @param multiLine If true, separate the stones and pounds with a newline, otherwise use a space
     * @return The formatted weight string
     */
    fun getStoneDisplayString(
        weightStones: Double,
        multiLine: Boolean,
        stripTrailingZero: Boolean,
        locale: Locale,
    ): String {
        var stones: Int
        var pounds: Double

        // calculate the number of stones
        stones = weightStones.toInt()

        // now calculate how many pounds, ensuring that we properly round values
        val poundVal = roundWeight(getPoundsRemainderFromStones(weightStones))

        pounds = poundVal
        // Rounding can reach 14.0: 10.999 st leaves 13.986 lb, which rounds to 14.0, so this shows
        // 11 st with no pounds.
        if (poundVal == 14.0) { // if the number of pounds rounds to 14, round up to the next stone
            stones += if (weightStones < 0) -1 else 1
            pounds = 0.0
        }

        // check to see if the value is negative. There's some potential corner cases here
        // where the numbers can be between -1 and 1 had for example, -0.25 does not have the '-' sign
        // following the conversion from stones to pounds is 3.5. To ensure the display string
        // has the sign representation properly, we add a '-' to the string. This also applies
        // for the case where pounds are all 0 but everything is in stones
        val prefix = if ((weightStones < 0) && (stones == 0)) "-" else ""

        // now build the weight string, which may be multiple lines
        // handle again special case where pounds are 0 and only stones are present
        val suffix =
            if (pounds == 0.0) {
                ""
            } else {
                val lineSeparator = if (multiLine) "\n" else " "
                // Pounds show one decimal, drop ".0" when stripTrailingZero is set, and use the
                // locale's decimal separator.
                lineSeparator + roundWeight(pounds, stripTrailingZero, locale) + " lb"
            }

        // put everything together
        return "$prefix$stones st$suffix"
    }

    /**
     * Returns the weight rounded to one decimal, using the same rule as the display strings.
     */
    fun roundWeight(weight: Double): Double {
        return roundWeightInternal(weight).toDouble()
    }

    private fun roundWeight(
        weight: Double,
        stripTrailingZero: Boolean,
        locale: Locale,
    ): String {
        var rounded = roundWeightInternal(weight)
        // setScale(0) cannot throw here, because the fraction is known to be zero.
        if (stripTrailingZero && rounded.toDouble() == rounded.toInt().toDouble()) {
            rounded = rounded.setScale(0)
        }
        val stringRounded = rounded.toPlainString()
        return stringRounded.replace('.', locale.getDecimalFormatSymbols().decimalSeparator)
    }

    private fun roundWeightInternal(weight: Double): BigDecimal {
        // ensure we don't have non-standard floating point values that can't be represented in BigDecimal
        val w = if (weight.isInfinite() || weight.isNaN()) 0.0 else weight
        // BigDecimal(double) keeps the exact binary value, so HALF_EVEN sees real ties only: 0.25
        // becomes 0.2, but 0.35 is stored just below and becomes 0.3.
        return BigDecimal(w).setScale(1, RoundingMode.HALF_EVEN)
    }

    /**
     * Gets the number of stones and lbs from the provided weight in stones
     * returned value: first: number of stones
     * second: number of pounds, rounded
     */
    @Suppress("WeakerAccess")
    fun getStonesAndLbs(weightStones: Double): Pair<Int, Double> {
        // Uses the same carry-to-next-stone rule as getStoneDisplayString. Between -1 and 0 the
        // stones part is 0, so -0.5 gives (0, 7.0) with no sign.
        var stones = weightStones.toInt()

        // now calculate how many pounds, ensuring that we properly round values
        val poundVal = roundWeight(getPoundsRemainderFromStones(weightStones))

        var pounds = poundVal
        if (poundVal == 14.0) { // if the number of pounds rounds to 14, round up to the next stone
            stones += if (weightStones < 0) -1 else 1
            pounds = 0.0
        }
        return stones to pounds
    }

    fun isWeightDateBeforeEnrollment(weightItemUi: WeightItemUi): Boolean {
        // weighDate must be an ISO date, or parse throws. A weigh-in on the enrollment day counts
        // as not before it.
        val weighDate = LocalDate.parse(weightItemUi.cmxWeightItem.weighDate).toDate()
        return weighDate.before(weightItemUi.enrollmentDate.toDate())
    }

    /**
     * Any unit code not listed maps to an empty string.
     */
    fun getWeightUnitAda(weightUnit: String): String {
        return when (weightUnit) {
            "stones" -> "Stones"
            "lbs" -> "Pounds"
            "kgs" -> "Kilograms"
            "kg" -> "Kilogram"
            else -> ""
        }
    }

    fun getWeightStringWithUnitAda(
        weightString: String,
        delimiter: String = " ",
    ): String {
        // Only the first two tokens are used: "72.5 kgs" becomes "72.5 Kilograms". A single token
        // is read as a bare unit, and the input is kept if the unit is unknown.
        val split = weightString.split(delimiter)
        return if (split.size < 2) {
            getWeightUnitAda(weightString).ifBlank { weightString }
        } else {
            "${split[0]} ${getWeightUnitAda(split[1])}"
        }
    }

    fun formatStringDecimalSeparator(
        locale: Locale,
        weight: Float,
        weightUnits: WeightUnits?,
        weightUnitString: String = "",
    ): String {
        // An empty unit string leaves a trailing space, which the trim below removes.
        val formatString =
            String.format(
                locale,
                "%.1f %s",
                weight,
                weightUnitString
            )
        // Inside the brackets '|' is literal, so every '.', ',' or '|' is replaced by the chosen
        // separator: 72.5 with a German locale gives "72,5".
        return formatString.replace(
            Regex("[.|,]"),
            getDecimalSeparator(
                locale = locale,
                weightUnit = weightUnits
            ),
        ).trim()
    }

    fun getDecimalSeparator(locale: Locale, weightUnit: WeightUnits?): String {
        var decimalSeparator = locale.getDecimalFormatSymbols().decimalSeparator.toString()
        // Locale equality is exact, so only fr_CA and en_GB hit these branches. Canadian French
        // always uses a comma, and UK kgs always use a point.
        decimalSeparator = when (locale) {
            Locale.CANADA_FRENCH -> {
                ","
            }

            Locale.UK -> {
                when (weightUnit) {
                    WeightUnits.KGS -> "."
                    else -> decimalSeparator
                }
            }

            else -> {
                decimalSeparator
            }
        }
        return decimalSeparator
    }
}
