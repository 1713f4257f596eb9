/*
 * Content of a placeholder space: a required id, plus an optional type, title, subtitle, action
 * and play-button flag, each with a default.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class PlaceholderSpaceContentData(
    val id: String,
    val name: ActivityHubSpacesContentType? = ActivityHubSpacesContentType.Placeholder,
    val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val showPlayButton: Boolean? = false
) : BaseSpaceContentData()
