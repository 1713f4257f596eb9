/*
 * Holds one article space read from JSON; contentType overrides the BaseSpace member, and absent
 * identifiers, sortOrder and tags fall back to empty values.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleSpace(
    val contentData: ArticleSpaceContentData,
    override val contentType: ActivityHubSpacesContentType,
    val contentUUID: String? = "",
    val spaceSlug: String? = "",
    val sortOrder: String = "",
    val tags: List<String>? = emptyList()

): BaseSpace()
