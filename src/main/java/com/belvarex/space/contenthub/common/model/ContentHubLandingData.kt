/*
 * A landing payload made up of an ordered list of spaces.
 */
package com.belvarex.space.contenthub.common.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentHubLandingData(
        val spaces: List<ContentHubLandingSpace>
)
