/*
 * Maps each analytics product kind to a fixed integer code.
 */
package com.belvarex.signup.common.model

enum class AnalyticsProductID
constructor(val code: Int) {
    DIGITAL(1),
    DIGITAL_MEETINGS(2),
    COACHING(6),
    TOTAL_ACCESS(7)
}
