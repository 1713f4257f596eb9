/*
 * Carries user settings and an optional selected date as the payload of State.load.
 */
package com.belvarex.activity.dashboard.presentation

import com.belvarex.activity.dashboard.fragment.UserSettings

import org.joda.time.LocalDate

data class DataLoad(
    val userSettings: UserSettings,
    val selectedDate: LocalDate?
)
