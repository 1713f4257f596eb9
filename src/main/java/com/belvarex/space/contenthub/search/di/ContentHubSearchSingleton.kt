/*
 * Lazily builds the search component from a content hub component tied to the app component, then
 * keeps it for later calls.
 */
package com.belvarex.space.contenthub.search.di

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.space.contenthub.common.dagger.DaggerContentHubComponent

object ContentHubSearchSingleton {
  private var component: ContentHubSearchComponent? = null

  /**
   * The context is read only while nothing is cached, so later calls ignore their argument.
   */
  fun getComponent(context: Context): ContentHubSearchComponent {
    // ContentHubSearchComponent is obtained from ContentHubComponent and cached
    return component ?: DaggerContentHubComponent.builder()
        .appComponent(context.getAppComponent())
        .build()
        .contentHubSearchComponent()
        .also { component = it }
  }
}
