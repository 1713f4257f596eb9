/*
 * Enumerates the two inputs that the activation request needs.
 */
package com.belvarex.growth.monthlypass.activation.domain

enum class MonthlyPassField {
    MONTHLY_PASS,
    REGISTRATION
}
