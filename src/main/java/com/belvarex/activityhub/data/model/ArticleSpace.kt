package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

/**
 * contentUUID, spaceSlug and tags are nullable, so an explicit JSON null overrides the empty
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class ArticleSpace(
    override val contentData: ArticleSpaceContentData,
    override val contentType: ActivityHubSpacesContentType,
    override val contentUUID: String? = "",
    override val spaceSlug: String? = "",
    override val sortOrder: String = "",
    override val tags: List<String>? = emptyList()

): BaseSpace()
