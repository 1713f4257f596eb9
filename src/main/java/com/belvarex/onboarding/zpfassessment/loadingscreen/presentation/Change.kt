/*
 * Progress reports: Loading, Complete, or Error with a private message.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.presentation

sealed class Change {
    object Loading : Change()
    object Complete : Change()
    data class Error(private val message: String) : Change()
}
