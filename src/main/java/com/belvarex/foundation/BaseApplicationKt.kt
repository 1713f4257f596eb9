@file:JvmName("BaseApplicationKt")

package com.belvarex.foundation

import android.content.Context

import androidx.fragment.app.Fragment

import com.belvarex.analytics.Analytics
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation_util.application

/**
 * The application context must be a BaseApplication, or the cast below throws ClassCastException.
 */
val Context.appComponent: AppComponent
  get() {
    return baseApplication.appComponent
  }

val Context.baseApplication: BaseApplication
  get() {
    return application as BaseApplication
  }

/**
 * requireContext throws if the fragment is not attached, so these are only usable while attached.
 */
val Fragment.appComponent: AppComponent
  get() {
    return requireContext().appComponent
  }

val Fragment.appAnalytics: Analytics
  get() {
    return requireContext().appComponent.analytics()
  }
