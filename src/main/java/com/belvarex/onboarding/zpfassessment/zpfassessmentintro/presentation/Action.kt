/*
 * Intents the intro screen can send: loading, submitting an answer, navigating back or forward,
 * and choosing an option.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation

import com.belvarex.foundation.mvi.BaseAction

sealed class Action : BaseAction {
    object Load : Action()
    data class Submit(private val questionId: String) : Action()
    object BackPressed : Action()
    object NextPressed : Action()
    data class SetSelectedOption(val selectedOption: Int) : Action()


}
