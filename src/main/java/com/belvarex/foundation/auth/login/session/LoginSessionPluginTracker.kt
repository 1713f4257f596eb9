/*
 * Holds the single current login session in memory, and guards the field's reads and writes with a
 * lock on the tracker.
 */
package com.belvarex.foundation.auth.login.session

import timber.log.Timber
import timber.log.debug

internal class LoginSessionPluginTracker() : LoginSessionTracker {

    // Reads and writes of the session are synchronized on this tracker
    private var currentSession: LoginSession? = null
        get() = synchronized(this) {
            field
        }
        set(value) = synchronized(this) {
            field = value
        }

    override fun startNewSession() {
        // Each call replaces any earlier session with a new ID and timestamp, without checking
        // whether one already exists.
        currentSession = LoginSession()
        Timber.tagged("LoginSessionPluginTracker").debug { "Login session created $currentSession" }
    }

    override fun clearSession() {
        currentSession = null
        Timber.tagged("LoginSessionPluginTracker").debug { "Login session set to null" }
    }

    /**
     * Returns null before the first start and after a clear.
     */
    fun getSession(): LoginSession? = currentSession
}
