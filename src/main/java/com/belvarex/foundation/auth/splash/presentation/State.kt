/*
 * Splash routing state in which every helper returns a brand-new State with all other fields at
 * their defaults, so setting one outcome clears any earlier one.
 */
package com.belvarex.foundation.auth.splash.presentation

import com.airbnb.mvrx.MavericksState
import com.belvarex.foundation.auth.user.model.User

data class State(
    val appForceMigrate: Boolean = false,
    val proceedWithLogin: ProceedWithLogin? = null,
    val proceedToMainActivity: ProceedToMainActivity? = null,
    val refreshUserEntitlement: Boolean = false
) : MavericksState {
    /**
     * Defaults to true; passing false yields an entirely default State.
     */
    fun appForceMigrate(appForceMigrate: Boolean = true) = State(appForceMigrate = appForceMigrate)
    fun proceedToMainActivity(user: User) = State(proceedToMainActivity = ProceedToMainActivity(user))
    fun proceedWithLogin(hasUser: Boolean) = State(proceedWithLogin = ProceedWithLogin(hasUser))
    /**
     * Set when the use case reports the user needs refreshing.
     */
    fun refreshUserEntitlement() = State(refreshUserEntitlement = true)
}
