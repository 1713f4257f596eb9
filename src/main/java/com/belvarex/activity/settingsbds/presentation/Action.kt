/*
 * Intents for the view model: load, save a new level, or seed one, where a null seed triggers a
 * load.
 */
package com.belvarex.activity.settingsbds.presentation

import com.belvarex.activity.settingsbds.data.model.ActivityLevels

sealed class Action {
    data object LoadActivityLevel : Action()
    data class UpdateActivityLevel(val activityLevel: ActivityLevels) : Action()
    data class SetInitialActivityLevel(val activityLevel: ActivityLevels?) : Action()
}
