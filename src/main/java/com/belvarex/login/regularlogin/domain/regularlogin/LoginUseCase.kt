/*
 * Signs users in with a username and password or a magic-link token, and turns every failure into
 * a specific exception plus a login analytics event. loginAsync runs its local checks first and
 * then calls AuthFacade. When a call fails, it records the HTTP error body in errorString and
 * bumps loginFailureCount. The is* predicates read that shared state, so setErrorString must run
 * before they are called. A per-username lockout timestamp kept in PersistentPreferencesManager
 * blocks further attempts for one hour.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

import android.app.Application
import android.os.Build
import com.belvarex.appinfo.AppVersion
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.event.EventManager
import com.belvarex.foundation.auth.login.domain.AccountLockWarningException
import com.belvarex.foundation.auth.login.domain.EmptyPasswordException
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.login.domain.UserLockedOutException
import com.belvarex.foundation.auth.user.MFARequired
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.outages.DowntimeManager
import com.belvarex.functional.isNotNull
import com.belvarex.http.HttpStatusCode
import com.belvarex.locale.toString
import com.belvarex.login.networking.HttpErrorBody
import com.belvarex.login.networking.LoginEntryPointApi
import com.belvarex.networking.Region
import com.belvarex.networking.getCurrentCoreRegion
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import timber.log.Timber

internal class LoginUseCase(
    private val application: Application,
    private val authFacade: AuthFacade,
    private val prefs: PersistentPreferencesManager,
    private val downtimeManager: DowntimeManager,
    private val appVersion: AppVersion,
    private val regionProvider: Region.Provider,
    private val loginEntryPointApi: LoginEntryPointApi
) {
    /**
     * Raw error body of the most recent HttpException, or null for non-HTTP or blank bodies; every
     * is* predicate reads it, so they describe only the latest failure.
     */
    private var errorString: String? = null
    /**
     * Failed attempts on this instance; nothing in this class resets it, and at 3 or more an
     * Unauthorized failure becomes a region prompt instead of an invalid username.
     */
    private var loginFailureCount = 0

    suspend fun magicLoginToken(token: String): User {
        return try {
            // Any failure from here on sends an UNKNOWN event; MFARequired is rethrown unwrapped
            // and everything else is wrapped in GenericLoginThrowable.
            val user = authFacade.loginWithMagicLink(token)

            shouldForceShowingWelcomeScreen(user)
            // Only the first matching state sends an event; a user matching none of them sends no
            // event at all.
            if (user.isRegistered) {
                sendEvent(LoginEventStatus.REGISTERED_USER)
            } else if (user.isPendingActivation) {
                sendEvent(LoginEventStatus.PENDING_ACTIVATION)
            } else if (user.isSubscriber) {
                sendEvent(LoginEventStatus.SUCCESS)
            }
            user
        } catch (throwable: Throwable) {
            sendEvent(LoginEventStatus.UNKNOWN, throwable)
            throw (if (throwable is MFARequired) throwable else GenericLoginThrowable(throwable))
        }
    }

    suspend fun loginAsync(username: String, password: String): User {
        // These checks run in order before any network call, so a down server is reported even
        // when the fields are empty.
        if (downtimeManager.isServerDown) {
            throw ServerDownException
        }

        if (username.isBlank()) {
            throw EmptyUsernameException
        }

        if (password.isBlank()) {
            throw EmptyPasswordException
        }

        // The lockout key uses the untrimmed username, which matches the key written by
        // setApiLockoutTime below.
        if (isApiLocked(username)) {
            throw UserLockedOutException
        }

        return try {
            val user = authFacade.authenticateAndGetUser(username.trim(), password.trim())
            shouldForceShowingWelcomeScreen(user)
            if (user.isRegistered) {
                sendEvent(LoginEventStatus.REGISTERED_USER)
            } else if (user.isPendingActivation) {
                sendEvent(LoginEventStatus.PENDING_ACTIVATION)
            } else if (user.isSubscriber) {
                sendEvent(LoginEventStatus.SUCCESS)
            }
            user
        } catch (throwable: Throwable) {
            // The count and the error string are updated before classification because the
            // predicates below depend on both.
            loginFailureCount++
            setErrorString(throwable)

            // Fire-and-forget refresh of the server status; the result is not awaited and errors
            // are only logged.
            downtimeManager.checkServerStatus().subscribeBy(
                onError = {
                    Timber.e(it)
                }
            )

            // Network exceptions are rethrown unchanged with their own events; MFARequired is
            // rethrown with no event.
            when (throwable) {
                is UnknownHostException -> {
                    sendEvent(LoginEventStatus.UNKNOWN_HOST_EXCEPTION, throwable)
                    throw throwable
                }
                is ConnectException -> {
                    sendEvent(LoginEventStatus.CONNECT_EXCEPTION, throwable)
                    throw throwable
                }
                is SocketTimeoutException -> {
                    sendEvent(LoginEventStatus.SOCKET_TIMEOUT_EXCEPTION, throwable)
                    throw throwable
                }
                is MFARequired -> {
                    throw throwable
                }
                else -> {
                    // Branch order matters: a description of "Authentication Failed" at count 1
                    // gives InvalidUsernameException, while the same 401 failure at count 3 skips
                    // that branch and reaches the region prompt.
                    when {
                        isInvalidUsername() -> {
                            sendEvent(LoginEventStatus.INVALID_USERNAME, throwable)
                            throw InvalidUsernameException
                        }
                        isAccountLockWarning() -> {
                            sendEvent(LoginEventStatus.ACCOUNT_LOCK_WARNING, throwable)
                            throw AccountLockWarningException
                        }
                        isAccountLocked() -> {
                            sendEvent(LoginEventStatus.ACCOUNT_LOCKED, throwable)
                            // Stores the lockout time so attempts within the next hour fail at the
                            // isApiLocked check without a network call.
                            setApiLockoutTime(username)
                            throw UserLockedOutException
                        }
                        // The region prompt reuses the INVALID_USERNAME event status.
                        shouldShowRegionPrompt(throwable) -> {
                            sendEvent(LoginEventStatus.INVALID_USERNAME, throwable)
                            throw RegionPromptException
                        }
                        else -> {
                            sendEvent(LoginEventStatus.UNKNOWN, throwable)
                            throw GenericLoginThrowable(throwable)
                        }
                    }
                }
            }
        }
    }

    private fun shouldShowRegionPrompt(throwable: Throwable): Boolean {
        // Example: a third failed attempt with an HTTP 401 returns true, while a second one
        // returns false.
        return loginFailureCount >= 3 &&                            // After 3 failures
            throwable is HttpException &&
            throwable.code() == HttpStatusCode.Unauthorized.code    // with an Unauthorized status
    }

    private fun shouldForceShowingWelcomeScreen(user: User) {
        // Only clears the flag, forcing the welcome screen again; it never sets the flag to true.
        if (!user.isProfileCompleted) {
            application.getAppComponent().userPreferencesManager().putBoolean("APP_HAS_SHOWN_WELCOME", false)
        }
    }

    suspend fun logoutAsync() {
        authFacade.logoutInternal(application)
    }

    fun isInvalidUsername(): Boolean {
        // True only for the first two failures with an authentication-failed description.
        return isFailedAuthentication() && loginFailureCount < 3
    }

    /**
     * Parses the stored error body and returns its error description, falling back to its
     * error message, or an empty string when neither is available.
     */
    fun getErrorDescription(): String {
        return HttpErrorBody.jsonFactory.fromJsonOrNull(errorString)?.let {
            it.errorDescription ?: it.errorMessage
        } ?: ""
    }

    fun isFailedAuthentication(): Boolean {
        // Parses errorString again on each call, because getErrorDescription does not cache its
        // result.
        return (getErrorDescription() == "Authentication Failed" || getErrorDescription() == "Login failure")
    }

    fun isAccountLocked(): Boolean {
        return getErrorDescription() == "Your account has been locked."
    }

    fun isAccountLockWarning(): Boolean {
        return getErrorDescription() == "Authentication Failed Warning: You will be locked out after 1 more failure(s)."
    }

    fun isApiLocked(lockIdentifier: String): Boolean {
        // A missing key defaults to 0, so the limit is epoch plus one hour and the check is false;
        // a lockout stored at 1,000,000 ms stays active until 4,600,000 ms.
        val oneHour = 60 * 60 * 1000L
        val lockoutTime = System.currentTimeMillis() < prefs.getLong("api_lockout_time-" + lockIdentifier, 0) + oneHour

        // Locked while less than an hour has passed since the lockout was recorded
        return lockoutTime
    }

    fun setApiLockoutTime(lockIdentifier: String) {
        prefs.putLong("api_lockout_time-" + lockIdentifier,
            System.currentTimeMillis())
    }

    fun removeApiLockoutTime(lockIdentifier: String, fallbackLockIdentifier: String?) {
        // Writing 0 makes isApiLocked false immediately for this key and for the fallback key, if
        // one is given.
        prefs.putLong("api_lockout_time-" + lockIdentifier, 0)
        if (fallbackLockIdentifier != null) {
            prefs.putLong("api_lockout_time-" + fallbackLockIdentifier, 0)
        }
    }

    @Throws(IOException::class)
    fun setErrorString(throwable: Throwable) {
        // A non-HTTP throwable resets the field to null, which clears the previous body; reading
        // string() consumes the response body, so it can only be read once.
        errorString = (throwable as? HttpException)?.response()?.errorBody()?.string()?.let {
            if (it.isBlank()) {
                null
            } else {
                it
            }
        }
    }

    suspend fun verifyUsernameLinkedWithEmail(username: String, email: String?): VerifyUsernameEmailLinkResponse {
        // With a null email no request is made, and the result is a response built with true.
        return if (email.isNotNull()) {
            loginEntryPointApi.verifyUsernameLinkedWithEmail(
                regionProvider.getCurrentCoreRegion().locale.toString("-"),
                VerifyUsernameEmailLinkModel(username, email)
            )
        } else {
            VerifyUsernameEmailLinkResponse(true)
        }
    }

    private fun sendEvent(status: LoginEventStatus?, throwable: Throwable? = null) {
        // Success events carry an empty attribute map; failure events add the status, OS release,
        // model, app version and, when a throwable is given, its class name and HTTP code (0 if
        // not HTTP).
        val success = status == LoginEventStatus.SUCCESS
        val fields: MutableMap<String, Any> = hashMapOf()
        // Extra details are only logged on failure
        if (!success) {
            // A null status is logged as "unknown_failure".
            fields["status"] = status?.toString()?.lowercase() ?: "unknown_failure"
            fields["android"] = Build.VERSION.RELEASE ?: "unknown_release_version"
            fields["model"] = Build.MODEL ?: "unknown_model"
            fields["version"] = appVersion.name
            throwable?.let { throwable ->
                fields["exception"] = throwable::class.java.simpleName
                fields["httpStatus"] = (throwable as? HttpException)?.code() ?: 0
            }
        }
        EventManager.login(
            method = "login",
            success = success,
            customAttributes = fields
        )
    }
}
