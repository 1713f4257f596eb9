/*
 * Keeps one ExploreComponent per process. getComponent builds and stores it on first use, and
 * setComponent can install one earlier but throws once a component is set.
 */
package com.belvarex.explore.ui.di

import android.content.Context
import com.belvarex.explore.data.di.DaggerExploreDataComponent
import com.belvarex.explore.data.di.ExploreDataModule
import com.belvarex.foundation.getAppComponent

object ExploreSingleton {

  private var component: ExploreComponent? = null

  @Synchronized
  fun setComponent(component: ExploreComponent) {
    check(this.component == null) { "component already set" }
    this.component = component
  }

  @Synchronized
  fun getComponent(context: Context) = component ?: DaggerExploreComponent.builder()
    .exploreDataComponent(DaggerExploreDataComponent.builder().exploreDataModule(ExploreDataModule(context)).build())
    .appComponent(context.applicationContext.getAppComponent())
    .build()
    .also {
      // The monitor is reentrant, so this nested synchronized call proceeds, and its check passes
      // because component was still null.
      setComponent(it)
    }
}
