/*
 * Screen states for the intro flow. Only PresentQuestion carries data, the question to show; the
 * rest are marker objects.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion

sealed class State : BaseState {
    object Idle : State()
    object Loading : State()
    object LoadError : State()
    object PresentIntro : State()
    object BackPressed : State()
    object Finished : State()
    data class PresentQuestion(val question: ZpfSwitchingQuestion) : State()

}
