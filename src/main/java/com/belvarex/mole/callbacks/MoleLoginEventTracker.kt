package com.belvarex.mole.callbacks

/** Contract for registering interest in Mole authentication state changes and retrieving the current authentication state. */
interface MoleLoginEventTracker {
    fun isUserLoggedIn(): Boolean
    /**
     * Registering does not replay the current state; use isUserLoggedIn for that.
     */
    fun register(listener: MoleLoginEventListener)
}
