/*
 * Stores one flag, whether the weigh-in day is completed, as a boolean user preference. It reads
 * false until setWeighInDayCompleted stores a value.
 */
package com.belvarex.onboarding.tips.model

import com.belvarex.foundation.auth.manager.UserPreferencesManager

class LocalTipState(private val userPreferencesManager: UserPreferencesManager) {

    private val KEY_WEIGH_IN_DAY_COMPLETED = "SET_WEIGH_IN_DAY"

    fun isWeighInDayCompleted(): Boolean = userPreferencesManager.getBoolean(KEY_WEIGH_IN_DAY_COMPLETED, false)
    fun setWeighInDayCompleted(completed: Boolean) = userPreferencesManager.putBoolean(KEY_WEIGH_IN_DAY_COMPLETED, completed)
}
