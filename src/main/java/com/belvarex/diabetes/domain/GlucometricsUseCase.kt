/*
 * Produces a GlucometricsSummary from an end date string and a weigh-in day string.
 */
package com.belvarex.diabetes.domain

import com.belvarex.diabetes.domain.model.GlucometricsSummary

interface GlucometricsUseCase {
    suspend fun getGlucometricsSummary(
        endDate: String,
        weighInDay: String
    ): GlucometricsSummary
}
