/*
 * Contract for two-way text conversion of a type; fromJsonOrNull wraps fromJson, logging any
 * exception through Timber and returning null instead.
 */
package com.belvarex.foundation.json

import java.io.IOException
import timber.log.Timber

interface JsonFactory<T> {
  @Throws(IOException::class)
  fun fromJson(jsonText: String): T?

  fun fromJsonOrNull(jsonText: String): T? {
    return try {
      fromJson(jsonText)
    } catch (e: Exception) {
      Timber.e(e)
      null
    }
  }

  fun toJson(value: T?): String?
}
