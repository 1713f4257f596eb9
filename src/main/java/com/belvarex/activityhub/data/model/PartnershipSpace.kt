/*
 * Describes a partnership space as a BaseSpace subtype, with its PartnershipSpaceContentData,
 * content type, identifiers, sort order and tags.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PartnershipSpace(
    val contentData: PartnershipSpaceContentData,
    override val contentType: ActivityHubSpacesContentType,
    val contentUUID: String? = "",
    val spaceSlug: String? = "",
    val sortOrder: String = "",
    val tags: List<String>? = listOf()
) : BaseSpace()
