/*
 * Holds the assessment screen's state; every field except the mutable slug is a val with a
 * default, so a fresh State starts on Screen.Intro with no question.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.presentation

import com.belvarex.foundation.mvi.BaseState
import com.belvarex.onboarding.zpfassessment.newmembers.presentation.uimodel.QuestionUiModel

data class State(
    var slug: String,
    val variantId: String = "",
    val result: AssessmentResult = AssessmentResult(),
    val screen: Screen = Screen.Intro,
    val questionUiModel: QuestionUiModel? = null,
    val shouldBlockMyDay: Boolean = false,
    val shouldRetry: Boolean = false
) : BaseState
