/*
 * Describes one piece of partnership space content for Moshi to parse, where every field except id
 * and metadata has a default that is used when the JSON leaves it out.
 */
package com.belvarex.activityhub.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.mole.data.Image
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.MoleAction

@JsonClass(generateAdapter = true)
data class PartnershipSpaceContentData(
    val id: String,
    val name: ActivityHubSpacesContentType? = null,
    val title: String? = "",
    val subtitle: String? = "",
    val action: MoleAction? = null,
    val showPlayButton: Boolean = false,
    val logo: Logo? = null,
    val image: Image? = null,
    val metadata: Map<String, String>?
) : BaseSpaceContentData()
