/*
 * Three outcomes of HealthConnectManager's SDK availability check.
 */
package com.belvarex.health.connect.domain

enum class HealthConnectAvailability {
    INSTALLED,
    NOT_INSTALLED,
    NOT_SUPPORTED
}
