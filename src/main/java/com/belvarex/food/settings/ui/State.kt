/*
 * Defines the states of the food settings screen: idle, two error kinds, a loaded state with user
 * flags, and a loaded state holding the settings, the profile and the chosen option for each
 * setting.
 */
package com.belvarex.food.settings.ui

import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.food.settings.data.model.MemberProfile
import com.belvarex.foundation.mvi.BaseState

sealed class State : BaseState {
    /**
     * isLocaleBrazil is private, so code outside cannot read it, but as a constructor property it
     * still takes part in equals, hashCode and toString.
     */
    data class Loaded(
        val isUserFemale: Boolean,
        private val isLocaleBrazil: Boolean
    ) : State()
    object Idle : State()
    object Error : State()
    object UserSettingsError : State()
    data class LoadedFoodSettings(
        val isUserInMaintenanceMode: Boolean,
        val foodSettings: FoodSettings?,
        val memberProfile: MemberProfile?,
        val objectiveOption: ObjectiveOption?,
        val swappingOption: SwappingOption?,
        val nursingOption: NursingOption?,
        val weeklyAllowanceResetDayOption: WeeklyAllowanceResetDayOption?
    ) : State()
}
