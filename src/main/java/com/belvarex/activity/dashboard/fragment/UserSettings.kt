/*
 * Bundles the user's plan, weigh-in setting, calendar setting and optional max-points start date.
 * Because this is a data class, the private plan and date still count in equality, hashing and
 * copying.
 */
package com.belvarex.activity.dashboard.fragment

import com.belvarex.activity.dashboard.data.CalendarSetting
import com.belvarex.activity.dashboard.data.UserWeighInSetting
import com.belvarex.foundation.auth.user.model.ProgramPlan
import org.joda.time.LocalDate

data class UserSettings(
    private val plan: ProgramPlan,
    val userWeighInSetting: UserWeighInSetting,
    val calendarSetting: CalendarSetting,
    private val maxPointsStartDate: LocalDate?,
)
