/*
 * Domain model for activity settings; both fields are nullable and default to null.
 */
package com.belvarex.activity.settings.domain.models

import com.belvarex.foundation.auth.user.model.ActivityGoalSettings

data class ActivitySettings(val showGoal: Boolean? = null,
                            val activityGoalSettings: ActivityGoalSettings? = null)
