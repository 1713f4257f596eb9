/*
 * Streak lookups for the current user that take no identifier; the deprecated getStreakStatus
 * names getStreakCheck as its replacement.
 */
package com.belvarex.streaks.domain.usecase

import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.model.StreakStatus

interface GetStreakStatusUseCase {
    @Deprecated("use when service isn't available anymore", ReplaceWith("getStreakCheck"))
    suspend fun getStreakStatus(): StreakStatus

    suspend fun getStreakCheck(): StreakCheckModel
}
