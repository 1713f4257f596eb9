/*
 * Moshi model that bundles optional daily, 14-day and monthly summaries, each null when absent.
 */
package com.belvarex.diabetes.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlucometricsData(
    val daily: Daily? = null,
    val recent14d: Recent14Days? = null,
    val monthly: Monthly? = null
)
