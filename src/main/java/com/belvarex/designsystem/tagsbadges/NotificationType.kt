package com.belvarex.designsystem.tagsbadges

import java.util.Locale

/**
 * Define a notification type:
 * - dot with [Dot] object
 * - number with [Number] class (value must be >= 1)
 */
sealed interface NotificationType {

    data object Dot : NotificationType

    /**
     * Defines a number notification that can be rendered in a user-friendly way:
     * - Any positive value will be taken at face value if it is 1-99
     * - If it is >= 100, '99+' will be shown instead.
     * - Negative values or zero are unacceptable and will throw an error.
     *
     */
    @JvmInline
    value class Number(private val value: Int) : NotificationType {
        /**
         * Zero or negative counts fail at construction, so displayValue only ever formats values
         * of 1 or more.
         */
        init {
            if (value < 1) {
                throw IllegalArgumentException("Notifications cannot be a number less than 1!")
            }
        }

        /**
         * The count is capped at 99 before formatting and "+" is appended only above 99, so 150
         * shows "99+" and 42 shows "42". The value is never above 99, so the grouping separator
         * never appears.
         */
        fun displayValue(): String =
            "${String.format(Locale.getDefault(), "%,d", minOf(value, 99))}${if (value > 99) "+" else ""}"

        companion object
    }
}
