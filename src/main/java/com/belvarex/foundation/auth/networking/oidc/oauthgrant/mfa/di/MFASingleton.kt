/*
 * Lazily builds one MFAComponent from the app component and caches it in this object, so every
 * later call returns that same instance.
 */
package com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

internal object MFASingleton {
  private var mfaComponent: MFAComponent? = null

  @JvmStatic
  @Synchronized
  fun getComponent(context: Context): MFAComponent {
    // The method-level lock and the inner block lock the same monitor, so a second caller waits
    // and then finds the cached component.
    return mfaComponent ?: synchronized(this) {
      mfaComponent ?: createComponent(context)
    }
  }

  private fun createComponent(context: Context): MFAComponent {
    val appComponent = getAppComponent(context)

    // The component is stored in the field before being returned, which is what lets later calls
    // skip the build.
    return DaggerMFAComponent.builder().appComponent(appComponent).build()
        .also { component -> mfaComponent = component }
  }
}
