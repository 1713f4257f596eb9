/*
 * Holds an optional glucose summary made of a daily Tir percentage, the latest scan date, and
 * 14-day and last-month data; every field defaults to null.
 */
package com.belvarex.diabetes.domain.model

import java.util.Date

data class GlucometricsSummary(
    val dailyTirPercentage: Int? = null,
    val latestGlucoseScanDate: Date? = null,
    val recent14Days: Recent14Days? = null,
    val lastMonth: LastMonth? = null,
)
