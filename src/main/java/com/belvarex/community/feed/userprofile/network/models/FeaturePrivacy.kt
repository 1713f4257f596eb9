/*
 * Holds one privacy setting for a profile feature. Its name defaults to "isPrivate" when not
 * given.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturePrivacy(
    val area: FieldArea,
    val feature: FieldFeature,
    val name: String = "isPrivate",
    val value: String,
    val privacy: FieldPrivacy
)
