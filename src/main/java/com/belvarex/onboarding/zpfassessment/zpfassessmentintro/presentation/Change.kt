/*
 * Intermediate results between actions and states; each is a marker object that carries no data.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation

sealed class Change {
    object Loading : Change()
    object LoadIntro : Change()
    object LoadQuestion : Change()
    object LoadError : Change()
    object BackPressed : Change()
    object Submitted : Change()
    object SelectedOptionSet : Change()
}
