/*
 * Change values carrying a loaded first name, or the get-started step.
 */
package com.belvarex.onboarding.foodassessment.welcome.presentation

sealed class Change {
    data class Loading(val firstName: String) : Change()
    object GetStarted : Change()
}
