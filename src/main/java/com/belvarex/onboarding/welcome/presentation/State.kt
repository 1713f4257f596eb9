/*
 * Mavericks state for the welcome screen: which Screen phase to render and the first name to
 * greet.
 */
package com.belvarex.onboarding.welcome.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.mvi.ObfuscatedLog
import com.belvarex.onboarding.welcome.di.Screen

data class State(
    val screen: Screen = Screen.Idle,
    val firstName: String = ""
) : MavericksState, ObfuscatedLog {
    /**
     * Replaces the generated data-class text, which would include firstName.
     */
    override fun toString(): String {
        return toObfuscatedString()
    }
}
