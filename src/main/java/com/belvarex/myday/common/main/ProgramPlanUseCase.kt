/*
 * Reads and writes the program plan, where a plan stored in user preferences takes precedence over
 * the user record's plan.
 */
package com.belvarex.myday.common.main

import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.manager.globalProgramPlan
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import javax.inject.Provider

class ProgramPlanUseCase(
    private val userPreferencesManager: Provider<UserPreferencesManager>,
    private val userManager: UserManager
) {

    fun programPlan(): ProgramPlan {
        val userPreferences = userPreferencesManager.get()
        // Precedence is the preference value, then the user's plan, then MAX_POINTS_SIMPLE when
        // both are null.
        return userPreferences.globalProgramPlan ?: userManager.getUserBlocking()?.programPlan ?: ProgramPlan.MAX_POINTS_SIMPLE
    }

    fun setProgramPlan(pointsProgram: ProgramPlan) {
        userPreferencesManager.get().apply {
            // Only the preference is written, yet programPlan() returns it first from now on.
            globalProgramPlan = pointsProgram
        }
    }
}
