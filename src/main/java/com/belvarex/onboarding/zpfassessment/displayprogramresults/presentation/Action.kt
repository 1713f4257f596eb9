/*
 * Requests sent to the program results presentation layer: load with a deeplink flag, cancel the
 * assessment, or update the user, each for a given slug.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation

import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    data class Load(val currentSlug: SignupProgramType, val fromDeeplink: Boolean) : Action()
    data class CancelAssessment(val currentSlug: SignupProgramType) : Action()
    data class UpdateUser(val currentSlug: SignupProgramType) : Action()
}
