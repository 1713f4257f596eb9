/*
 * Stores the user's global program plan as its enum name in the user-scoped preferences.
 */
package com.belvarex.foundation.auth.manager

import androidx.core.content.edit
import com.belvarex.foundation.auth.user.model.ProgramPlan

var UserPreferencesManager.globalProgramPlan: ProgramPlan?
    get() {
        val value = getString(GLOBAL_PROGRAM_KEY, null)
        // An absent key gives null, but a stored name that matches no ProgramPlan constant falls
        // back to MAX_POINTS_SIMPLE.
        return value?.let {
            try {
                ProgramPlan.valueOf(value)
            } catch (e: IllegalArgumentException) {
                null
            } ?: ProgramPlan.MAX_POINTS_SIMPLE
        }
    }
    set(programPlan) {
        edit {
            // A null plan writes null, which SharedPreferences treats as removing the key.
            putString(GLOBAL_PROGRAM_KEY, programPlan?.name)
        }
    }

private const val GLOBAL_PROGRAM_KEY = "global_program"

/**
 * Function form of [globalProgramPlan].
 */
@JvmName("globalProgramPlanOf")
fun UserPreferencesManager.getGlobalProgramPlan(): ProgramPlan? = globalProgramPlan
