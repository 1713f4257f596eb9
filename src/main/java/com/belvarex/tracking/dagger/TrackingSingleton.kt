package com.belvarex.tracking.dagger

import android.content.Context
import com.belvarex.foundation.getAppComponent

/**
 * Caches one TrackingComponent until logout clears it.
 */
object TrackingSingleton {

  private var component: TrackingComponent? = null

  @JvmStatic
  @Synchronized
  fun getComponent(context: Context): TrackingComponent {
    // Retrieve the Tracking component, and if null, create it
    return component ?: DaggerTrackingComponent.builder()
      .appComponent(getAppComponent(context))
      .build().also {
        // Cached so later calls reuse the same graph until logout.
        component = it
      }
  }

  /**
   * When this method is called, it will destroy the [com.belvarex.tracking.dagger.TrackingComponent]
   * this allows us to recreate the dagger graph @ next time of usage
   */
  @Synchronized
  fun logout() {
    // The next getComponent builds a fresh graph from the current app component.
    component = null
  }
}
