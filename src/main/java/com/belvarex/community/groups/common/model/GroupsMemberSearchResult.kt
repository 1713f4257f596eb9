/*
 * Holds one page of member search results: the JSON "hits" array becomes members, and all paging
 * fields are optional.
 */
package com.belvarex.community.groups.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupsMemberSearchResult(
    @Json(name = "hits")
    val members: List<GroupUser> = emptyList(),
    val nbHits: Int?,
    val page: Int?,
    val nbPages: Int?,
    val hitsPerPage: Int?,
    val query: String?
)
