/*
 * Enumerates the two kinds of numeric input that the range filter checks.
 */
package com.belvarex.activity.track

enum class FilterType {
    DURATION, STEPS
}
