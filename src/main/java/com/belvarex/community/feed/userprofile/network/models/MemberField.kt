/*
 * Holds one profile field carried as JSON: feature, area, name and privacy must be present and
 * non-null, and every other property defaults to null when absent.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberField(
    val feature: FieldFeature,
    val area: FieldArea,
    val name: FieldName,
    val type: String? = null,
    val isSensitive: Boolean? = null,
    val privacy: FieldPrivacy,
    val description: String? = null,
    val fieldValue: String? = null,
    val value: String? = null
)
