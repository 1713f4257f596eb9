/*
 * Converts streak network responses into domain models, with one stateless function per response
 * type, so the two can be called in any order.
 */
package com.belvarex.streaks.data.mapper

import com.belvarex.streaks.data.model.Reminder
import com.belvarex.streaks.data.model.StreakCheckResponse
import com.belvarex.streaks.data.model.StreakStatusResponse
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.model.StreakStatus

internal object StreaksMapper {

    /**
     * Copies current, hasTrackedToday and hasTrackedYesterday across in constructor order, with no
     * defaults applied.
     */
    fun mapToStreaksStatus(streakStatusResponse: StreakStatusResponse): StreakStatus {
        return StreakStatus(
            streakStatusResponse.current,
            streakStatusResponse.hasTrackedToday,
            streakStatusResponse.hasTrackedYesterday
        )
    }

    /**
     * Missing flags become false and a missing message becomes an empty string. A Streak is always
     * built and holds nulls when streak is absent. Dates and reminder stay null when absent.
     */
    fun mapToStreaksCheckModel(streakCheckResponse: StreakCheckResponse): StreakCheckModel {
        return StreakCheckModel(
            streakCheckResponse.userId,
            streakCheckResponse.status,
            streakCheckResponse.hasTrackedToday ?: false,
            streakCheckResponse.hasTrackedYesterday ?: false,
            streakCheckResponse.message ?: "",
            StreakCheckModel.Streak(
                streakCheckResponse.streak?.startDate,
                streakCheckResponse.streak?.lastTrackedDate,
                streakCheckResponse.streak?.length
            ),
            streakCheckResponse.dates?.map { StreakCheckModel.DateTracking(it.date, it.hasTracked) },
            streakCheckResponse.reminder?.let { reminder: Reminder ->
                StreakCheckModel.Reminder(reminder.missingDates, reminder.sydalioKey)
            }
        )
    }
}
