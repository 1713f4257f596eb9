package com.belvarex.experiment

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/*
 * Required for the Experiment Caching API:
 * 1. Why? The experiment settings use `SharedPreferences` which requires the `application`
 * 2. Hence! A `ContentProvider` sets it when the app starts.
 * */
private lateinit var applicationInternal: Application
/**
 * Throws UninitializedPropertyAccessException if read before the provider's onCreate has run.
 */
internal val application get() = applicationInternal

internal class ExperimentInitializer : ContentProvider() {
  override fun onCreate(): Boolean {
    // Providers are created before Application.onCreate, so the application is set before any
    // settings are opened.
    applicationInternal = context!!.applicationContext as Application
    return true
  }

  /**
   * This provider serves no data; only onCreate does any work.
   */
  override fun insert(uri: Uri, values: ContentValues?) = throw UnsupportedOperationException()
  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null
  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0
  override fun getType(uri: Uri): String? = null
}
