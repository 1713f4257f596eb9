/*
 * Moshi-generated adapters parse the streak check payload and its nested streak and date entries,
 * which StreaksMapper then turns into a StreakCheckModel.
 */
package com.belvarex.streaks.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.streaks.domain.model.StreakCheckModel
import kotlinx.datetime.LocalDate

/**
 * Only userId and status are non-nullable, so the mapper copies them as they are; it gives
 * defaults to the other fields.
 */
@JsonClass(generateAdapter = true)
data class StreakCheckResponse(
    val userId: String,
    val status: StreakCheckModel.StreakCheckStatus,
    val hasTrackedToday: Boolean?,
    val hasTrackedYesterday: Boolean?,
    val message: String?,
    val streak: Streak?,
    val dates: List<DateTracking>?,
    val reminder: Reminder? = null
) {

    @JsonClass(generateAdapter = true)
    data class Streak(
        val startDate: LocalDate?,
        val lastTrackedDate: LocalDate?,
        val length: Int?
    )

    @JsonClass(generateAdapter = true)
    data class DateTracking(
        val date: LocalDate,
        val hasTracked: Boolean
    )
}
