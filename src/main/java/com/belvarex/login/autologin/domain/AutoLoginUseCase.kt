/*
 * Logs a user in through AuthFacade, either from a scanned QR string or from an MFA token, and
 * keeps one persistent count of consecutive failures that both paths share. A success zeroes the
 * count and, if the user's profile is incomplete, clears the welcome-shown flag. A failure adds
 * one to the count, and from the third failure on the error is replaced by RegionPromptException.
 */
package com.belvarex.login.autologin.domain

import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.PersistentPreferencesManager
import kotlin.coroutines.cancellation.CancellationException

class AutoLoginUseCase(
    private val authFacade: AuthFacade,
    private val prefs: PersistentPreferencesManager,
    private val userPrefs: UserPreferencesManager
) {

    suspend fun autoLogin(scannedString: String): User {
        return try {
            val key = extractKeyFromUrl(scannedString)
            val authenticatedUser = authFacade.autologinAndGetUser(key)
            resetFailureCount(authenticatedUser)
        } catch (t: Throwable) {
            // Cancellation is rethrown before counting, so a cancelled coroutine never counts as a
            // failed login.
            if (t is CancellationException) throw t
            updateFailureCount()
            // Counts of 0 or 1 before the attempt rethrow the original error. At 2, the increment
            // makes 3, so the third straight failure and every later one surface
            // RegionPromptException until a success resets the count.
            throw if (failureCount >= 3) {
                RegionPromptException
            } else {
                t
            }
        }
    }

    suspend fun autoLoginMFA(token: String): User {
        return try {
            val authenticatedUser = authFacade.autologinAndGetUserMFA(token)
            resetFailureCount(authenticatedUser)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            updateFailureCount()
            throw if (failureCount >= 3) {
                RegionPromptException
            } else {
                t
            }
        }
    }

    fun extractKeyFromUrl(scannedString: String): String {
        val parts = scannedString.split("app#")
        return parts.firstOrNull {
            !it.startsWith("https://", ignoreCase = true)
        } ?: ""
    }

    val failureCount: Int
        get() = prefs.getInt("deep_link_auto_login_attempts", 0)

    fun updateFailureCount() {
        prefs.putInt("deep_link_auto_login_attempts", failureCount + 1)
    }

    fun resetFailureCount(user: User): User {
        shouldForceShowingWelcomeScreen(user)
        prefs.putInt("deep_link_auto_login_attempts", 0)
        return user
    }

    fun shouldForceShowingWelcomeScreen(user: User) {
        if (!user.isProfileCompleted) {
            userPrefs.putBoolean("APP_HAS_SHOWN_WELCOME", false)
        }
    }
}
