/*
 * Holds one search response: member and hashtag results share the Search type, group results stand
 * apart, and any part may be null.
 */
package com.belvarex.community.connect.search.model

import com.squareup.moshi.JsonClass
import com.belvarex.community.groups.browsegroups.common.domain.model.GroupsResultWithMembership

@JsonClass(generateAdapter = true)
data class SearchResult(
    val memberSearch: Search?,
    val hashtagSearch: Search?,
    val groupSearch: GroupsResultWithMembership?
)
