package com.belvarex.mole.callbacks

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.mole.api.sse.SseConnector
import com.belvarex.mole.api.sse.SseHeartbeatData
import com.belvarex.mole.feature.MoleFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * This class is responsible for handling the life cycle events of the application with respect to the Mole SSE connection. It implements the
 * [DefaultLifecycleObserver] interface to listen to the lifecycle events of the app. It also implements the [MoleLoginEventListener] interface
 * to listen to the login events of the user.
 *
 * When the user logs in, the class checks if the SSE feature is enabled. If it is, it opens the SSE connection.
 * When the user logs out, it closes the SSE connection.
 * When the app comes to the foreground, it opens the SSE connection if the user is logged in and the SSE feature is enabled.
 * When the app goes to the background, it closes the SSE connection.
 */
class MoleSseLifecycleCallbacks(
  private val moleLoginEventTracker: MoleLoginEventTracker,
  private val moleSseHeartbeatConnector: SseConnector<SseHeartbeatData>,
) : DefaultLifecycleObserver, MoleLoginEventListener {
  /**
   * Set only between onStart and onStop, so a login while the app is in the foreground can open
   * the connection on that owner's lifecycle scope.
   */
  private var lifecycleOwner: LifecycleOwner? = null

  init {
    // Registered at construction, so login changes reach this instance from the start.
    moleLoginEventTracker.register(this)
  }

  override fun onLoginStateChanged(isUserLoggedIn: Boolean) {
    when (isUserLoggedIn) {
      true -> {
        // A login while backgrounded opens nothing; onStart opens it later. The owner is kept, so
        // each login in the same foreground session opens the connection.
        lifecycleOwner?.let {
          openSseConnectionIfFeatureEnabled(it.lifecycle.coroutineScope)
        }
      }

      // Closing on logout does not depend on the foreground state.
      false -> moleSseHeartbeatConnector.closeSseConnection()
    }
  }

  private fun openSseConnectionIfFeatureEnabled(coroutineScope: CoroutineScope) {
    if (MoleFeature.SERVER_SENT_EVENTS.isEnabled()) {
      Timber.d { "SSE feature is enabled. Attempting to open SSE connection." }
      moleSseHeartbeatConnector.openSseConnection(coroutineScope, Dispatchers.IO)
    } else {
      Timber.d { "SSE feature not enabled. Will not open SSE connection." }
    }
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    Timber.d { "App Foregrounded" }
    lifecycleOwner = owner
    // The feature flag is checked on every foreground, not once at startup.
    if (moleLoginEventTracker.isUserLoggedIn()) {
      openSseConnectionIfFeatureEnabled(owner.lifecycle.coroutineScope)
    }
  }

  override fun onStop(owner: LifecycleOwner) {
    Timber.d { "App Backgrounded" }
    lifecycleOwner = null
    // Closes on every background, whether or not a connection was opened.
    moleSseHeartbeatConnector.closeSseConnection()
    super.onStop(owner)
  }
}
