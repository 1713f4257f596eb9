/*
 * Holds one search result as ten optional fields, with two JSON names remapped, so that a missing
 * key decodes as null.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A single search result.
 */
@JsonClass(generateAdapter = true)
data class SearchHit(
  val name: String? = null,
  val title: String? = null,
  val description: String? = null,
  val username: String? = null,
  val uuid: String? = null,

  @Json(name = "avatar_url")
  val avatarURL: String? = null,

  val groups: List<String>? = null,

  val adminOf: List<String>? = null,

  val region: String? = null,

  @Json(name = "taggings_count")
  val taggingCount: Int? = null
) {
  /**
   * An empty companion lets other code attach extension functions to SearchHit.
   */
  companion object
}
