/*
 * Stores Android Intents in JSON as their URI string form and rebuilds them from that string.
 */
package com.belvarex.moshifactories.json

import android.content.Intent
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.net.URISyntaxException

object IntentFactory : JsonFactory<Intent> {

  @ToJson
  override fun toJson(value: Intent?): String? {
    // Flags of 0 are used both here and in parseUri, so the written and parsed URI formats match.
    return value?.toUri(0)
  }

  @FromJson
  @Throws(JsonDataException::class)
  override fun fromJson(jsonText: String?): Intent? {
    return try {
      jsonText?.let { Intent.parseUri(jsonText, 0) }
    } catch (e: URISyntaxException) {
      // Malformed URIs surface as JsonDataException, so fromJsonOrNull treats them as bad data and
      // returns null.
      throw JsonDataException(e)
    }
  }
}
