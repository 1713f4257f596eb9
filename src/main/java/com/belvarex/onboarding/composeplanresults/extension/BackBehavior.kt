package com.belvarex.onboarding.composeplanresults.extension

/**
 * Abstraction allowing to control the behavior of the back button on some Screen
 */
sealed class BackBehavior {
    /**
     * Back presses are ignored on this screen.
     */
    object Disabled : BackBehavior()
    data class Enabled(val onBackPressed: () -> Unit) : BackBehavior()
}
