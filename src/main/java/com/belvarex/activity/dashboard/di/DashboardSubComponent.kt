/*
 * Declares what the dashboard component exposes: the activity, HTS and activity-hub use cases, the
 * user and preferences managers, and today's date.
 */
package com.belvarex.activity.dashboard.di

import com.belvarex.activity.dashboard.domain.ActivityUseCase
import com.belvarex.activity.dashboard.domain.HtsUseCase
import com.belvarex.activityhub.domain.ActivityHubUseCase
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import java.time.LocalDate

interface DashboardSubComponent {
    val activityUseCase: ActivityUseCase

    val htsUseCase: HtsUseCase

    val activityHubUseCase: ActivityHubUseCase

    val userManager: UserManager

    val userPreferencesManager: UserPreferencesManager

    /**
     * This is java.time.LocalDate, while ActivityUseCase takes Joda LocalDate, so callers must
     * convert between the two.
     */
    val todayDate: LocalDate
}
