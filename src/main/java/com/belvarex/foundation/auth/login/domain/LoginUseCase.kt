/*
 * Validates login input, authenticates through AuthFacade, and maps each outcome to a typed error
 * plus an analytics event. Local checks reject first: server down, blank fields, then a stored
 * lockout. After a remote failure, login increments loginFailureCount, stores the HTTP error body
 * in errorString, and classifies the failure. All is* checks parse that shared errorString, so
 * they reflect only the latest failure. A locked-account reply stores a timestamp that isApiLocked
 * reads to block logins for an hour.
 */
package com.belvarex.foundation.auth.login.domain

import android.app.Application
import android.os.Build
import android.text.format.DateUtils

import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.event.EventManager
import com.belvarex.foundation.auth.networking.HttpErrorBody
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.outages.DowntimeManager
import com.belvarex.appinfo.AppVersion

import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxSingle

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

import retrofit2.HttpException

class LoginUseCase(private val application: Application,
                            private val authFacade: AuthFacade,
                            private val prefs: PersistentPreferencesManager,
                            private val downtimeManager: DowntimeManager,
                            private val appVersion: AppVersion) {
    /**
     * Nothing in this class resets the count, so it keeps growing across calls on one instance,
     * even after a success.
     */
    var loginFailureCount = 0
    /**
     * Holds the raw body of the last HttpException, or empty for other failures;
     * getErrorDescription reparses it on every call.
     */
    private var errorString = ""

    /**
     * The checks run in order, so a down server wins over blank fields. These early errors neither
     * count as failures nor send events.
     */
    fun login(username: String, password: String, isLoginViaSignup: Boolean): Single<User> =
            if (downtimeManager.isServerDown) {
                Single.error(ServerDownException)
            } else if (username.isBlank()) {
                Single.error(EmptyUsernameException)
            } else if (password.isBlank()) {
                Single.error(EmptyPasswordException)
            } else if (isApiLocked()) {
                Single.error(UserLockedOutException)
            } else {
                // The fields are trimmed before sending; the blank checks above already reject
                // input that is only whitespace.
                rxSingle { authFacade.authenticateAndGetUser(username.trim(), password.trim()) }
                        .doOnSuccess { user ->
                            when {
                                // The first true flag wins, and a user matching none of the three
                                // completes without any event.
                                user.isRegistered -> sendEvent(LoginEventStatus.REGISTERED_USER)
                                user.isPendingActivation -> sendEvent(LoginEventStatus.PENDING_ACTIVATION)
                                user.isSubscriber -> sendEvent(LoginEventStatus.SUCCESS)
                            }
                        }
                        .onErrorResumeNext { throwable ->
                            loginFailureCount++
                            setErrorString(throwable)
                            downtimeManager.checkServerStatus()
                            // Network exceptions are matched by type first and only then by
                            // errorString, which setErrorString filled just before this point.
                            when {
                                throwable is UnknownHostException -> {
                                    sendEvent(LoginEventStatus.UNKNOWN_HOST_EXCEPTION, throwable)
                                    Single.error(throwable)
                                }
                                throwable is ConnectException -> {
                                    sendEvent(LoginEventStatus.CONNECT_EXCEPTION, throwable)
                                    Single.error(throwable)
                                }
                                throwable is SocketTimeoutException -> {
                                    sendEvent(LoginEventStatus.SOCKET_TIMEOUT_EXCEPTION, throwable)
                                    Single.error(throwable)
                                }
                                // loginFailureCount is already incremented here, so this matches
                                // the first and second failures only. A count of 2 yields
                                // InvalidUsernameException; a count of 3 falls through.
                                isInvalidUsername() -> {
                                    sendEvent(LoginEventStatus.INVALID_USERNAME, throwable)
                                    Single.error(InvalidUsernameException)
                                }
                                isAccountLockWarning() -> {
                                    sendEvent(LoginEventStatus.ACCOUNT_LOCK_WARNING, throwable)
                                    Single.error(AccountLockWarningException)
                                }
                                isAccountLocked() -> {
                                    sendEvent(LoginEventStatus.ACCOUNT_LOCKED, throwable)
                                    // The lockout is stored before the error is emitted, so the
                                    // next login fails fast in isApiLocked.
                                    setApiLockoutTime()
                                    Single.error(UserLockedOutException)
                                }
                                // Catches unmatched failures from the third one on, including
                                // "Authentication Failed" once isInvalidUsername is false. Logins
                                // via signup skip this branch and get the raw error.
                                loginFailureCount >= 3 && !isLoginViaSignup -> {
                                    sendEvent(LoginEventStatus.INVALID_USERNAME, throwable)
                                    Single.error(RegionPromptException)
                                }
                                else -> {
                                    sendEvent(LoginEventStatus.UNKNOWN, throwable)
                                    Single.error(throwable)
                                }
                            }
                        }
            }

    fun logout(): Completable = rxCompletable { authFacade.logoutInternal(application) }

    fun isInvalidUsername() = isFailedAuthentication() && loginFailureCount < 3

    /**
     * Yields an empty string when fromJsonOrNull returns null or the description is null.
     */
    fun getErrorDescription() = HttpErrorBody.jsonFactory.fromJsonOrNull(errorString)?.errorDescription ?: ""

    /**
     * These checks compare the whole description exactly, so any change in the server's wording
     * makes them false.
     */
    fun isFailedAuthentication() = getErrorDescription() == "Authentication Failed"

    fun isAccountLocked() = getErrorDescription() == "Your account has been locked."

    fun isAccountLockWarning() = getErrorDescription() ==
            "Authentication Failed Warning: You will be locked out after 1 more failure(s)."

    // Login stays blocked for an hour after the server reported a locked account.
    fun isApiLocked(): Boolean = System.currentTimeMillis() < prefs.getLong(PREF_API_LOCKED, 0) + DateUtils.HOUR_IN_MILLIS

    /**
     * isApiLocked adds one hour to this value. For example, a lockout stored at 1,000,000 ms
     * blocks logins until 4,600,000 ms.
     */
    fun setApiLockoutTime() {
        prefs.putLong(PREF_API_LOCKED, System.currentTimeMillis())
    }

    fun setErrorString(throwable: Throwable) {
        // Non-HTTP failures reset errorString to empty, so an older body never affects the next
        // classification.
        errorString = if (throwable is retrofit2.HttpException) throwable.response()?.errorBody()?.string() ?: "" else ""
    }

    private fun sendEvent(status: LoginEventStatus, exception: Throwable? = null) {
        val isLoginSuccess = status == LoginEventStatus.SUCCESS

        val props: MutableMap<String, Any> = hashMapOf()
        // Success events carry an empty map. Failures add the status, OS release, model and app
        // version, plus the exception class and its HTTP code (0 for non-HTTP errors) when an
        // exception is given.
        if (!isLoginSuccess) {
            props[PROP_KEY_LOGIN_STATUS] = status.toString().lowercase(Locale.getDefault()) ?: PROP_VALUE_UNKNOWN_FAILURE
            props[PROP_KEY_ANDROID] = Build.VERSION.RELEASE ?: PROP_VALUE_UNKNOWN_RELEASE_VERSION
            props[PROP_KEY_MODEL] = Build.MODEL ?: PROP_VALUE_UNKNOWN_MODEL
            props[PROP_KEY_VERSION] = appVersion.getAppVersion()
            if (exception != null) {
                props[PROP_KEY_EXCEPTION] = exception.javaClass.simpleName ?: ""
                props[PROP_KEY_HTTP_STATUS] = ((exception as? HttpException)?.code() ?: 0)
            }
        }

        EventManager.login(PROP_VALUE_UIACTION_LOGIN, isLoginSuccess, props)
    }
}

/**
 * Holds the lockout start in epoch milliseconds; a missing value reads as 0, so login is not
 * blocked.
 */
private const val PREF_API_LOCKED = "api_lockout_time"
private const val PROP_KEY_ANDROID = "android"
private const val PROP_KEY_EXCEPTION = "exception"
private const val PROP_KEY_HTTP_STATUS= "httpStatus"
private const val PROP_KEY_LOGIN_STATUS = "status"
private const val PROP_KEY_MODEL = "model"
private const val PROP_VALUE_UIACTION_LOGIN = "login"
private const val PROP_VALUE_UNKNOWN_FAILURE = "unknown_failure"
private const val PROP_VALUE_UNKNOWN_MODEL = "unknown_model"
private const val PROP_VALUE_UNKNOWN_RELEASE_VERSION = "unknown_release_version"
private const val PROP_KEY_VERSION = "version"
