/*
 * Provides helpers for the FoodProgram2022 assessment: an error check on temporary preferences,
 * plus completion checks against the user's stored settings.
 */
package com.belvarex.onboarding.common

import android.content.Context
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent

/**
 * True unless the temporary preference assessmentCompletionError is set; an unset key counts as no
 * error.
 */
fun Context.lastAssessmentAttemptDidNotError() =
    !getAppComponent().tempPreferencesManager().getBoolean("assessmentCompletionError", false)

/**
 * True when either stored completion flag is set.
 */
val User.hasCompletedFoodProgram2022Assessment: Boolean
    get() {
        return additionalSettings.hasCompletedFoodProgram2022Assessment ||
                additionalSettings.hasCompletedFoodProgram2022CurrentUserAssessment
    }

/**
 * True when either passed status differs from its stored flag. For example, passing true and false
 * against stored false and false gives true.
 */
fun User.shouldUpdateAssessmentCompletionStatus(
    isFood2022AssessmentComplete: Boolean,
    isFood2022CurrentUserAssessmentComplete: Boolean
): Boolean {
    return (isFood2022AssessmentComplete != additionalSettings.hasCompletedFoodProgram2022Assessment) ||
            (isFood2022CurrentUserAssessmentComplete != additionalSettings.hasCompletedFoodProgram2022CurrentUserAssessment)
}
