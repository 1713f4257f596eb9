package com.belvarex.food.settings.ui

import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.food.settings.data.model.MemberProfile

/**
 * Results of the food settings screen's actions, folded into State by the view model's reducer.
 */
sealed class Change {
    data class Load(val isUserFemale: Boolean, val isLocaleBrazil: Boolean) : Change()
    data class GetFoodSettings(
        val isLocaleBrazil: Boolean,
        val isUserInMaintenanceMode: Boolean,
        val foodSettings: FoodSettings?,
        val memberProfile: MemberProfile?,
        val objectiveOption: ObjectiveOption?,
        val swappingOption: SwappingOption?,
        val nursingOption: NursingOption?,
        val weeklyAllowanceResetDayOption: WeeklyAllowanceResetDayOption?
    ) : Change()
    data class GetUserSettingsError(val throwable: Throwable) : Change()
    data class Error(val throwable: Throwable) : Change()
}
