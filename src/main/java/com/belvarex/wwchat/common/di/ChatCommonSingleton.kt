/*
 * Caches one lazily built chat component.
 */
package com.belvarex.wwchat.common.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

object ChatCommonSingleton {
  private var component: ChatCommonComponent? = null

  @JvmStatic
  @Synchronized fun getComponent(context: Context): ChatCommonComponent {
    return component ?: DaggerChatCommonComponent
        .builder()
        .appComponent(getAppComponent(context))
        .build().also {
          component = it
        }
  }
}
