/*
 * Extension properties and functions that reach the app's BaseApplication and its Dagger
 * AppComponent from any Context or Fragment. The JvmName annotations give Java callers fixed
 * static method names.
 */
@file:JvmName("BaseApplicationKt")

package com.belvarex.foundation

import android.content.Context

import androidx.fragment.app.Fragment

import com.belvarex.analytics.Analytics
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation_util.application

val Context.appComponent: AppComponent
  get() {
    return baseApplication.appComponent
  }

val Context.baseApplication: BaseApplication
  get() {
    // The cast throws ClassCastException when the process's application object is not a
    // BaseApplication.
    return application as BaseApplication
  }

val Fragment.appComponent: AppComponent
  get() {
    // requireContext throws IllegalStateException when the fragment is not attached, so the
    // Fragment forms only work while it is attached.
    return requireContext().appComponent
  }

val Fragment.appAnalytics: Analytics
  get() {
    return requireContext().appComponent.analytics()
  }

/**
 * Function forms of the properties above, for the callers that use them.
 */
@JvmName("appComponent")
fun Context.getAppComponent(): AppComponent = appComponent

/**
 * Shares its JVM name with the Context form; the two compile to static overloads told apart by
 * parameter type.
 */
@JvmName("appComponent")
fun Fragment.getAppComponent(): AppComponent = appComponent

@JvmName("appComponentOf")
fun getAppComponent(context: Context): AppComponent = context.appComponent

@JvmName("appComponentOf")
fun getAppComponent(fragment: Fragment): AppComponent = fragment.appComponent

@JvmName("baseApplication")
fun Context.getBaseApplication(): BaseApplication = baseApplication

@JvmName("baseApplicationOf")
fun getBaseApplication(context: Context): BaseApplication = context.baseApplication
