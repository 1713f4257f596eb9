/*
 * Gathers the startup steps of the splash screen. It waits for Sydalio to refresh strings for the
 * current region's locale, fetches experiment features keyed by the stored user's client id, and
 * resolves the signed-in user. getUser checks the force-migrate flag first, then the login state,
 * then refreshes the remote user before reading it. Failures reach callers as the singleton
 * exceptions in this package.
 */
package com.belvarex.foundation.auth.splash.domain

import com.sydalio.android.Sydalio
import com.sydalio.android.SydalioCallback
import com.belvarex.experiment.ExperimentApi
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.AuthFacade
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserDeserializationException
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.networking.Region
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class SplashScreenUseCase(
    private val authFacade: AuthFacade,
    private val userManager: UserManager,
    private val regionProvider: Region.Provider
) {

  // Waits for Sydalio to finish updating the strings for the current region's locale.
  suspend fun initSydalio(): Boolean {
    // When the 15 seconds run out, the inner suspension is cancelled, which runs the cancellation
    // handler below.
    return withTimeout(15000) { // 15 seconds timeout
      suspendCancellableCoroutine { continuation ->
        // Flag to prevent the continuation from being called multiple times
        val callbackInvoked = AtomicBoolean(false)

        Sydalio.update(
          null,
          listOf(regionProvider.currentRegion.locale.toLanguageTag()),
          object : SydalioCallback {
            override fun onLocalizeFinished(success: Boolean) {
              // Whichever of this callback and the cancellation handler runs first resumes the
              // continuation, and the other is dropped.
              if (callbackInvoked.compareAndSet(false, true)) {
                val tree = Timber.tagged("SplashScreenUseCase")
                if (tree.isLoggable(3, null)) {
                  tree.rawLog(3, null, null, "Sydalio update callback: $success")
                }
                if (success) {
                  // The empty handler means nothing needs releasing if the coroutine is cancelled
                  // before this resumption is dispatched.
                  continuation.resume(true) { }
                } else {
                  // Failure is thrown rather than returned as false, so a normal return from
                  // initSydalio is always true.
                  continuation.resumeWithException(
                    SydalioUpdateFailedException
                  )
                }
              }
            }
          })

        // Handle coroutine cancellation
        continuation.invokeOnCancellation {
          // Shares the flag with the callback, so a late Sydalio result after a timeout is
          // ignored.
          if (callbackInvoked.compareAndSet(false, true)) {
            val tree = Timber.tagged("SplashScreenUseCase")
            if (tree.isLoggable(6, null)) {
              tree.rawLog(6, null, null, "Sydalio update cancelled or timed out")
            }
            continuation.resumeWithException(
              SydalioUpdateFailedException
            )
          }
        }
      }
    }
  }

  suspend fun initExperiments() {
    ExperimentApi.fetchFeatures(
        null,
        wwhsClientId = userManager.getUserBlocking()?.additionalSettings
            ?.classicSettingsClientId)
  }

  fun shouldForceMigrate(): Boolean {
    return isEnabled(TrackerFeatures.MIGRATE_FORCE)
  }

  fun isUserLoggedIn(): Boolean {
    return authFacade.isLoggedIn()
  }

  suspend fun getUser(): User {
    // This is thrown outside the try, so it is never converted to NotLoggedIn.
    if (shouldForceMigrate()) throw ForceMigrateException
    try {
      if (!isUserLoggedIn()) throw NotLoggedIn
      // The refresh runs before the stored user is awaited, and a failed refresh also ends as
      // NotLoggedIn.
      userManager.refreshRemoteUser()
      return userManager.getUser().await()
    } catch (error: Throwable) {
      // Only a deserialization error passes through unchanged, and any other error, including the
      // NotLoggedIn thrown above, becomes NotLoggedIn.
      throw if (error !is UserDeserializationException) NotLoggedIn else error
    }
  }

  suspend fun updateUserProfile() {
    // This is the same refresh getUser performs, but without the migration or login checks and
    // without reading the user back.
    userManager.refreshRemoteUser()
  }

  fun shouldRefreshUser(): Boolean {
    return userManager.shouldRefreshUser()
  }
}
