/*
 * Placeholder space entry of the activity hub: its content data plus optional identifiers, a sort
 * key and tags. Its contentType defaults to Placeholder.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceHolderSpace(
    val contentData: PlaceholderSpaceContentData,
    override val contentType: ActivityHubSpacesContentType = ActivityHubSpacesContentType.Placeholder,
    val contentUUID: String?,
    val spaceSlug: String?,
    val sortOrder: String = "",
    val tags: List<String>? = null
) : BaseSpace()
