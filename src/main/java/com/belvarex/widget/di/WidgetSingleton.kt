package com.belvarex.widget.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

/**
 * Singleton holder for WidgetComponent, so that only one instance is created.
 */
object WidgetSingleton {
  private var component: WidgetComponent? = null

  // Use the application component to get dependencies
  @Synchronized
  fun getComponent(context: Context): WidgetComponent {
    // Synchronized so that two receivers calling at once cannot each build a separate component.
    return component ?: DaggerWidgetComponent.builder()
      .appComponent(getAppComponent(context))
      .build()
      .also { component = it }
  }
}
