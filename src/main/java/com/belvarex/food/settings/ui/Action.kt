package com.belvarex.food.settings.ui

import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.foundation.mvi.BaseAction

/**
 * What the food settings screen asks of its view model.
 */
sealed class Action : BaseAction {
    object Load : Action()
    object GetUserSettings : Action()
    data class UpdateRollover(val isRolloverChecked: Boolean) : Action()
    data class SendFoodSettings(val foodSettings: FoodSettings) : Action()
    data class UpdateWeeklyAllowanceResetDay(val weeklyAllowanceResetDay: String) : Action()
    data class UpdateWpaAdjustment(val currentWpaAdjustment: Int, val newWpaAdjustment: Int) : Action()
}
