/*
 * Holds a single lazily built ActivityComponent, created from the app component on first request.
 * logout discards it so the next request builds a new one, and both methods are synchronized.
 */
package com.belvarex.activity.common

import android.content.Context

import com.belvarex.activity.di.ActivityComponent
import com.belvarex.activity.di.DaggerActivityComponent
import com.belvarex.foundation.getAppComponent

object ActivitySingleton {
  private var component: ActivityComponent? = null

  @JvmStatic
  @Synchronized
  fun getComponent(context: Context): ActivityComponent {
    if (component == null) {
      component = DaggerActivityComponent.builder().appComponent(context.getAppComponent()).build()
    }
    return component!!
  }

  @JvmStatic
  @Synchronized
  fun logout() {
    component = null
  }
}
