/*
 * Immutable logo description with optional name and light and dark URLs, plus width and height
 * defaulting to zero.
 */
package com.belvarex.mole.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Logo(
  val name: String? = null,
  val url: String? = null,
  @Json(name = "darkURL") val darkUrl: String? = null,
  val width: Int = 0,
  val height: Int = 0
) : Parcelable
