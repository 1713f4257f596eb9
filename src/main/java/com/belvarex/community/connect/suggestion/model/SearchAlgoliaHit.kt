/*
 * Holds one search hit's user fields, all nullable and defaulting to null, and maps the JSON keys
 * objectID and avatar_url onto objectId and userAvatarURL.
 */
package com.belvarex.community.connect.suggestion.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.model.search.SearchHit

@JsonClass(generateAdapter = true)
data class SearchAlgoliaHit(
    val username: String? = null,
    val taggingsCount: Int? = null,
    val region: String? = null,
    @Json(name="objectID") val objectId: String? = null,
    val uuid: String? = null,
    @Json(name="avatar_url") val userAvatarURL: String? = null): SearchHit() {
    companion object
}
