/*
 * Holds one space content entry read from JSON; any field absent from the JSON keeps its declared
 * default here, such as id "default" and name Unknown.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class DefaultValuesSpaceContentData(
    val id: String = "default",
    val name: ActivityHubSpacesContentType? = ActivityHubSpacesContentType.Unknown,
    val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val showPlayButton: Boolean? = false
) : BaseSpaceContentData()
