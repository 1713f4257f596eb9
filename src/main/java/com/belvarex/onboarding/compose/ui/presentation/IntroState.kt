package com.belvarex.onboarding.compose.ui.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.mvi.ObfuscatedLog

/**
 * Because error is private, callers cannot read it, but it still counts in the generated equals.
 */
data class IntroState constructor(
    private val error: Boolean = false,
    val name: String = "",
    val confirmedUserHasSeenIntroScreen: Boolean = false
) : MavericksState, ObfuscatedLog {

    override fun toString(): String {
        return toObfuscatedString()
    }
}
