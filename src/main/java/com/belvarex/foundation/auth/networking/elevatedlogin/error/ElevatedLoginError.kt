/*
 * Data class for an error body with optional errId, message and status keys, each null when
 * absent; the companion builds a JSON factory over a fresh default Moshi.
 */
package com.belvarex.foundation.auth.networking.elevatedlogin.error

import com.squareup.moshi.Json
import com.squareup.moshi.Moshi
import com.belvarex.moshifactories.json.MoshiJsonFactory

data class ElevatedLoginError(
  @Json(name = "errId") val errId: String? = null,
  @Json(name = "message") val message: String? = null,
  @Json(name = "status") val status: Int? = null,
) {
  companion object {
    private val jsonFactory: MoshiJsonFactory<ElevatedLoginError> =
        ElevatedLoginErrorJsonFactory(moshi = Moshi.Builder().build())
  }
}
