package com.belvarex.mobile.healthconnect

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.belvarex.appcallbacks.AppCallbacksInitializer
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.foundation.TimberInitializer
import timber.log.Timber

/**
 * Apps working with health connect will use callback methods to bubble logic between common-core
 * and app-scope
 */
@Keep
class HealthConnectCallbacksInitializer : Initializer<Unit> {
  private lateinit var application: Application

  /** Callback class requires application context */
  override fun create(context: Context) {
    // Logging here relies on Timber having been planted, which the dependencies below guarantee.
    Timber.tagged("Health Connect").i { "Starting initializer" }
    // Uses the application context, so the stored reference does not hold on to any activity.
    application = context.applicationContext as Application
    // The same object is registered both as app callbacks and for activity lifecycle events, so
    // both routes share one state.
    registerCallbacks(application, HealthConnectCallbacks)
    application.registerActivityLifecycleCallbacks(HealthConnectCallbacks)
  }

  /**
   * App Startup runs these initializers first; dropping one would let this run before logging or
   * the callback registry exist.
   */
  override fun dependencies(): List<Class<out Initializer<Unit>>> {
    // Health Connect callbacks, needs to be registered after timber, and application scope
    return listOf(TimberInitializer::class.java, AppCallbacksInitializer::class.java)
  }
}
