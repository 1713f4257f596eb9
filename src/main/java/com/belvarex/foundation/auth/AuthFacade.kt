/*
 * Coordinates sign-in, sign-out and WebView session cookies across the user, token and cookie
 * managers and the shared HTTP client. Each login path picks a regular or OAuth-grant
 * authentication call by feature flag, resets the OAuth grant manager, then hands the response to
 * storeTokensAndGetUser. Logout runs under a mutex, notifies logout plugins, clears the user,
 * cancels requests, clears tokens and the cookie, and ends with a completion callback.
 * setWebViewCookie works on the IO dispatcher, refreshing the ID token when it is invalid, and
 * writes one session cookie per region domain.
 */
package com.belvarex.foundation.auth

import android.content.Context
import android.webkit.CookieManager
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.cookies.CookiesManager
import com.belvarex.foundation.auth.feature.AccountSavedFeature
import com.belvarex.foundation.auth.login.ui.startLoginActivity
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.plugin.LogoutPlugin
import com.belvarex.foundation.auth.tokens.TokenType
import com.belvarex.foundation.auth.tokens.TokensManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import timber.log.Timber

class AuthFacade(
    private val userManager: UserManager,
    private val tokensManager: TokensManager,
    private val cookiesManager: CookiesManager,
    private val okHttpClient: OkHttpClient
) {

    // An invalid refresh token still counts as logged in while stored credentials exist
    fun isLoggedIn(): Boolean =
        userManager.containsUser() && try {
            // The token check is reached only when a user is stored; any exception from it, not
            // just an invalid token, sends control to the credentials fallback.
            tokensManager.getToken(TokenType.REFRESH).getValidatedTokenOrThrow()
            true
        } catch (e: Exception) {
            userManager.getStoredUserCredentials() != null
        }

    /**
     * Passing login as the completion opens the login screen after every logout, including one
     * whose clearing steps failed.
     */
    suspend fun logout(context: Context) = logoutInternal(context, ::login)

    /**
     * Serialises overlapping logouts; a second caller waits, and if the first already cleared the
     * user it skips the clearing but still runs its own callback.
     */
    private val logoutInternalMutex = Mutex()

    suspend fun logoutInternal(
        context: Context, onComplete: (Context) -> Unit = {}
    ) {
        Timber.d("Logging user out")
        logoutInternalMutex.withLock {
            try {
                if (userManager.containsUser()) {
                    val user = userManager.getUser()
                    // Plugins run before the user is cleared so each can read it. An exception
                    // from a plugin jumps to the outer catch and skips every clearing step below.
                    Plugins.withType(LogoutPlugin::class.java).forEach { plugin ->
                        plugin.invoke(AndroidPlugin.Input(context, user.await()))
                    }

                    Timber.d("Clearing user")
                    // Each clearing step has its own try, so one failure is logged and the later
                    // steps still run.
                    try {
                        userManager.clearUser()
                        userManager.clearStoredUserCredentials()
                    } catch (e: Exception) {
                        Timber.e(e, "Error logging out, failed to clear user")
                    }

                    Timber.d("Cancelling in-flight requests")
                    // Cancels both queued and running calls on this client's dispatcher.
                    okHttpClient.dispatcher.cancelAll()

                    Timber.d("Clearing tokens")
                    try {
                        tokensManager.clearTokens()
                    } catch (e: Exception) {
                        Timber.e(e, "Error logging out, failed to clear tokens")
                    }

                    Timber.d("Clearing cookie")
                    try {
                        cookiesManager.clearCookie()
                    } catch (e: Exception) {
                        Timber.e(e, "Error logging out, failed to clear cookie")
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Error logging out")
            } finally {
                Timber.d("Log out complete")
                // Runs from finally inside the lock, so it fires on success, on error and when no
                // user exists, while the mutex is still held.
                onComplete(context)
            }
        }
    }

    fun login(context: Context) = startLoginActivity(context)

    suspend fun authenticateAndGetUser(username: String, password: String): User {

        val response =
            if (!isEnabled(TrackerFeatures.OAUTH_GRANT))
                userManager.authenticate(username, password)
            else userManager.oAuthGrantAuthenticate(username, password)

        // Reached only if authentication did not throw.
        OAuthGrantSingleton.getManager().resetValues()

        val user = storeTokensAndGetUser(response)

        // With the flag off, previously saved credentials are removed, which also removes the
        // fallback that isLoggedIn relies on.
        if (isEnabled(AccountSavedFeature.ACCOUNT_SAVED_REFRESH)) {
            userManager.storeUserCredentials(username, password)
        } else {
            userManager.clearStoredUserCredentials()
        }

        return user
    }

    suspend fun loginWithMagicLink(token: String): User {

        val response =
            if (!isEnabled(TrackerFeatures.OAUTH_GRANT))
                tokensManager.autologinAuthenticate(token)
            else
                userManager.oAuthGrantMagicLinkAuthenticate(token)

        OAuthGrantSingleton.getManager().resetValues()

        return storeTokensAndGetUser(response)
    }

    suspend fun autologinAndGetUser(key: String): User {
        // A missing JWT token ends auto-login here, before any authentication call.
        val token = userManager.fetchJwtTokenWithKey(key).token
            ?: throw NullPointerException("User not found, auto-login failed")

        val response =
            if (!isEnabled(TrackerFeatures.OAUTH_GRANT))
                tokensManager.autologinAuthenticate(token)
            else
                userManager.oAuthGrantMagicLinkAuthenticate(token)

        OAuthGrantSingleton.getManager().resetValues()

        val user = storeTokensAndGetUser(response)
        return user ?: throw NullPointerException("User not found, auto-login failed")
    }

    suspend fun autologinAndGetUserMFA(token: String): User {
        val response =
            if (!isEnabled(TrackerFeatures.OAUTH_GRANT))
                tokensManager.autologinAuthenticate(token)
            else
                userManager.oAuthGrantMagicLinkAuthenticate(token)

        OAuthGrantSingleton.getManager().resetValues()

        return storeTokensAndGetUser(response)
    }

    /**
     * Tokens are stored before the remote user is fetched; the returned User is read back from the
     * user manager after it is stored.
     */
    internal suspend fun storeTokensAndGetUser(oidcResponse: OidcResponse): User {
        tokensManager.storeTokens(oidcResponse)
        val remoteUser = userManager.getRemoteUser()
        userManager.storeUser(remoteUser)
        return userManager.getUser().await()
    }

    fun setWebViewCookie(
        url: String,
        systemCookieManager: CookieManager = CookieManager.getInstance()
    ) {
        // Launch a coroutine to handle the synchronization and cookie setting off the main thread
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            // If the refresh or the store fails, the error is only logged and the current,
            // possibly invalid, ID token is still written to the cookies.
            val idToken = if (tokensManager.getToken(TokenType.ID).isValid) {
                tokensManager.getToken(TokenType.ID)
            } else {
                try {
                    val tokens = tokensManager.refreshTokens()
                    tokensManager.storeTokens(tokens)
                } catch (e: Exception) {
                    Timber.e(e, "AuthFacade: Error refreshing tokens for WebView Cookie")
                }
                tokensManager.getToken(TokenType.ID)
            }

            // Writes one cookie per Region entry for the same url, each scoped by its own domain
            // attribute; with three regions that is three setCookie calls.
            Region.entries.forEach { region ->
                systemCookieManager.setCookie(
                    url,
                    "wwSession=${idToken.rawToken}; domain=.${region.domain}; path=/;"
                )
            }
        }
    }
}
