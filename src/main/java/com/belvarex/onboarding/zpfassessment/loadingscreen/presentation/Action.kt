/*
 * The only action is Load, which carries an AssessmentResult as its input.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation

import com.belvarex.foundation.mvi.BaseAction
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.AssessmentResult

sealed class Action : BaseAction {
    data class Load(val assessmentResult: AssessmentResult) : Action()
}
