/*
 * Suspend source that fetches a streak status or streak check for a uuid string.
 */
package com.belvarex.streaks.domain.repository

import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.model.StreakStatus

interface StreaksRepository {
    suspend fun getStreakStatus(uuid: String): StreakStatus

    suspend fun getStreakCheck(uuid: String): StreakCheckModel
}
