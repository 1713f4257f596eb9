/*
 * Holds a user's weigh-in day together with a Joda LocalDate named enrolledDays.
 */
package com.belvarex.activity.dashboard.data

import com.belvarex.foundation.auth.user.model.WeighInDay
import org.joda.time.LocalDate

data class UserWeighInSetting(
    val weighInDay: WeighInDay,
    val enrolledDays: LocalDate,

)
