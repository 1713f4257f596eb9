/*
 * App Startup initializer that, after its listed initializers have run, passes the application and
 * StreaksWidgetRefreshAppCallbacks to registerCallbacks.
 */
package com.belvarex.widget.streaks

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.belvarex.appcallbacks.AppCallbacksInitializer
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.foundation.TimberInitializer
import com.belvarex.foundation.WorkManagerInitializer
import com.belvarex.networking.WWNetworkingInitializer

@Keep
class StreaksWidgetAppInitializer : Initializer<Unit> {
  private lateinit var application: Application

  override fun create(context: Context) {
    application = context.applicationContext as Application

    registerCallbacks(application, StreaksWidgetRefreshAppCallbacks)
  }

  /**
   * App Startup runs these four initializers before create is called.
   */
  override fun dependencies(): List<Class<out Initializer<Unit>>> {
    return listOf(
      AppCallbacksInitializer::class.java,
      TimberInitializer::class.java,
      WorkManagerInitializer::class.java,
      WWNetworkingInitializer::class.java,
    )
  }
}
