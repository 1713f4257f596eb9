/*
 * Splits a tracking summary into four optional time-of-day slots, and any slot absent from the
 * input decodes to null.
 */
package com.belvarex.glp1.nutrition.net.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackingSummary(
    val morning: SummaryTimeDetail? = null,
    val midday: SummaryTimeDetail? = null,
    val evening: SummaryTimeDetail? = null,
    val anytime: SummaryTimeDetail? = null
)
