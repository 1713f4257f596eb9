/*
 * Handles a failed token refresh by logging it and then logging the user out through AuthFacade,
 * blocking the calling thread until that logout returns.
 */
package com.belvarex.foundation.auth

import android.app.Application
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class AuthorizationFailureHandler(
    private val app: Application,
    private val authFacade: AuthFacade,
) {
    fun onAuthorizationFailed() {
        Timber.tagged("AuthLog").e("OIDC: token refresh failed")
        logout()
    }

    private fun logout() {
        runBlocking {
            // Any Exception from logout is logged here and not rethrown to the caller.
            try {
                Timber.tagged("AuthLog").e("OIDC: User forcibly logged out")
                authFacade.logout(app)
            } catch (e: Exception) {
                Timber.tagged("AuthLog").e(e, "Failed to log out in ${this::class.java.simpleName}")
            }
        }
    }
}
