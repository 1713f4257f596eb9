/*
 * Selects which input a scan fills and which scanner request code is used.
 */
package com.belvarex.growth.monthlypass.activation.ui

enum class MonthlyPassField {
    MONTHLY_PASS,
    REGISTRATION
}
