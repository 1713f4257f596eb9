/*
 * Gives each goal type the string resource of its unit label; adding a GoalType value forces a new
 * branch here.
 */
@file:JvmName("GoalTypeExtensionsKt")

package com.belvarex.activity.chart.data.model

import com.belvarex.activity.R
import com.belvarex.foundation.auth.user.model.GoalType

fun GoalType.resId(): Int {
    return when (this) {
        GoalType.STEPS -> R.string.steps
        GoalType.MINUTES -> R.string.minutes
        GoalType.WEEKLIES -> R.string.chart_tab_weeklies
    }
}
