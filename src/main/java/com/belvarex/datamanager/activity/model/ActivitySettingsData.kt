/*
 * Pairs one polymorphic goal with a display flag; showGoal falls back to false when absent.
 */
package com.belvarex.datamanager.activity.model

import kotlinx.serialization.Serializable

@Serializable
data class ActivitySettingsData(
    val activityGoalSettings: ActivityGoalSettings,
    val showGoal: Boolean = false
)
