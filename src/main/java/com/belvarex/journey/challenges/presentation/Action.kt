/*
 * Defines the two actions the challenges view model responds to.
 */
package com.belvarex.journey.challenges.presentation

sealed class Action {
    data object LoadChallenges : Action()
    data object Refresh : Action()
}
