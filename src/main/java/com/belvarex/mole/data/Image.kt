/*
 * Immutable image description with optional size, light and dark URLs and alt text, readable from
 * JSON and passable in Android parcels.
 */
package com.belvarex.mole.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Image(
  val height: Int? = null,
  val width: Int? = null,
  val url: String? = null,
  @Json(name = "darkURL") val darkUrl: String? = null,
  val altText: String? = null
) : Parcelable
