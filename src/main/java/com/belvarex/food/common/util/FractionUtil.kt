/*
 * Converts between serving quantities as floats and their display strings using a fixed table of
 * twelve entries. The first entry is a single space for zero, and eleven fraction keys follow,
 * paired in order with 1/8 through 7/8. Table values are rounded to three decimals, and float
 * lookups round the same way so computed amounts match table entries. getDisplayString splits a
 * quantity into whole part and fraction and shows a table key where one matches, or a decimal
 * otherwise.
 */
package com.belvarex.food.common.util

import java.math.BigDecimal
import kotlin.math.pow
import timber.log.Timber

object FractionUtil {

    /**
     * Insertion-ordered, so position i holds the same entry in keys and values; the index-based
     * lookups below depend on that order.
     */
    private var FRACTION_VALUES: MutableMap<String, Float>

    init {
        val fractionKeys = arrayOf(" ",
                "\u215B",
                "\u2159",
                "\u00B9\u2044\u2081\u2082",
                "\u00BC",
                "\u2153",
                "\u215C",
                "\u00BD",
                "\u215D",
                "\u2154",
                "\u00BE",
                "\u215E")

        val fractionValues = arrayOf(0f,
                calculate("1/8"),
                calculate("1/6"),
                calculate("1/12"),
                calculate("1/4"),
                calculate("1/3"),
                calculate("3/8"),
                calculate("1/2"),
                calculate("5/8"),
                calculate("2/3"),
                calculate("3/4"),
                calculate("7/8"))

        FRACTION_VALUES = LinkedHashMap(fractionKeys.size)
        for (i in fractionKeys.indices) {
            FRACTION_VALUES[fractionKeys[i]] = fractionValues[i]
        }
    }

    /**
     * @param value - possible values: 0 (" "), {1/8 - 7/8}, or any float
     * @return the float value associated to the matching fraction
     */
    operator fun get(value: String): Float {
        // Table keys take priority; any other text is parsed as a float, so "1.5" gives 1.5, while
        // unparseable text logs a warning and yields 0.
        return FRACTION_VALUES[value] ?: try {
            value.toFloat()
        } catch (e: NumberFormatException) {
            Timber.tagged("FractionUtil").w { "Number format exception attempting to convert $value to float" }
            0f
        }
    }

    fun calculate(fractionString: String): Float {
        val nums = fractionString.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return roundFraction((nums[0].toFloat() / nums[1].toFloat()))
    }

    val servingStringArray: Array<String>
        get() = FRACTION_VALUES.keys.toTypedArray()

    operator fun get(value: Float): String {
        val idx = indexOf(value)
        return if (idx >= 0) getServingString(idx) else value.toString()
    }

    fun getDisplayString(value: Float): String {
        // Example: 2.5 splits into 2 and 0.5, which matches a table key, giving "2 " plus that
        // key; 3.0 hits the space key and shows "3"; 2.4 leaves a fraction that is not in the
        // table, so it shows "2.40".
        val intValue = value.toInt()
        val quantityFraction = value - intValue
        var displayString = get(quantityFraction)
        if (" " == displayString) {
            displayString = Integer.toString(intValue)
        } else if (FRACTION_VALUES.containsKey(displayString)) {
            if (intValue > 0) {
                displayString = "$intValue $displayString"
            }
        } else if (intValue > 0) {
            displayString = BigDecimal(value.toString())
                    .setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toString()
        }
        // trims characters up to and including SPACE from both ends
        val length = displayString.length - 1
        // Strips every character at or below a space from both ends, the same rule String.trim()
        // uses.
        var first = 0
        var last = length

        var trimLeft = false
        while (first <= last) {
            val c = displayString[if (trimLeft) last else first]
            val match = c <= ' '
            if (!trimLeft) {
                if (!match) {
                    trimLeft = true
                } else {
                    first++
                }
            } else {
                if (!match) {
                    break
                }
                last--
            }
        }

        return displayString.subSequence(first, last + 1).toString()
    }

    fun getServingFloat(index: Int): Float {
        return ArrayList(FRACTION_VALUES.values)[index]
    }

    private fun getServingString(index: Int): String {
        return ArrayList(FRACTION_VALUES.keys)[index]
    }

    fun indexOf(value: Float): Int {
        // Both sides are rounded to three decimals, so a computed 0.3333 matches the 1/3 entry
        // stored as 0.333; the result is -1 when no entry matches.
        val roundedVal = roundFraction(value)
        return ArrayList(FRACTION_VALUES.values).indexOf(roundedVal)
    }

    private fun roundFraction(value: Float): Float {
        val decimalPlaces = 3
        val multi = 10.0.pow(decimalPlaces.toDouble())
        // Rounds half up to three decimals for non-negative input: 1/6 is 0.16667, times 1000 plus
        // 0.5 is 167.17, truncated to 167, giving 0.167.
        return ((value * multi + 0.5).toInt() / multi).toFloat()
    }
}
