package com.belvarex.rewards.messages.repository

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.rewards.messages.core.model.HealthyEatingTrackingDay
import com.belvarex.rewards.messages.core.model.UserProgram
import com.belvarex.rewards.messages.core.service.CoreMilestonesService
import com.belvarex.rewards.messages.core.service.CoreUserProgramService
import rx.Observable

/**
 * The member's healthy eating days and daily points target (the journey's food calendar), read for the
 * signed-in user.
 */
class FoodRepository(
        private val coreUserProgramService: CoreUserProgramService,
        private val coreMilestonesService: CoreMilestonesService,
        private val userManager: UserManager
) {

    private fun userId(): String = userManager.getUser().blockingGet().uuid.toString()

    /** The tracked days from [start] to [end] ("yyyy-MM-dd"). */
    fun getHealthyEatingTrackingDays(start: String, end: String): Observable<List<HealthyEatingTrackingDay>> =
            Observable.defer { coreMilestonesService.getHealthyEatingTracking(userId(), start, end) }

    /** The program of the day [date] ("yyyyMMdd"). */
    fun getUserProgram(date: String): Observable<UserProgram> =
            Observable.defer { coreUserProgramService.getUserProgram(userId(), date) }
}
