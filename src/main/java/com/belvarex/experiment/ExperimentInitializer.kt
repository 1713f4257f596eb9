package com.belvarex.experiment

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

/*
 * Required for the Experiment Caching API:
 * 1. Why? The experiment settings use `SharedPreferences` which requires the `application`
 * 2. Hence! An App Startup initializer sets it when the app starts.
 * */
private lateinit var applicationInternal: Application
/**
 * Throws UninitializedPropertyAccessException if read before the initializer's create has run.
 */
internal val application get() = applicationInternal

internal class ExperimentInitializer : Initializer<Unit> {
  override fun create(context: Context) {
    // App Startup runs this before Application.onCreate, so the application is set before any
    // settings are opened.
    applicationInternal = context.applicationContext as Application
  }

  override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
