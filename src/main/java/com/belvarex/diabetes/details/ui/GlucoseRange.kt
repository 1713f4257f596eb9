/*
 * Holds a glucose min/max pair, where equality with (-1, -1) marks an empty range.
 */
package com.belvarex.diabetes.details.ui

data class GlucoseRange(val minValue: Float, val maxValue: Float) {

    val isEmpty: Boolean
        get() {
            return this == EMPTY
        }

    companion object {
        val EMPTY = GlucoseRange(-1f, -1f)
    }
}
