/*
 * Tracking split into morning, midday, evening and anytime, each nullable when absent.
 */
package com.belvarex.food.mydaysummary.data.model

data class TrackingSummary(
    val morning: SummaryTimeDetail? = null,
    val midday: SummaryTimeDetail? = null,
    val evening: SummaryTimeDetail? = null,
    val anytime: SummaryTimeDetail? = null
)
