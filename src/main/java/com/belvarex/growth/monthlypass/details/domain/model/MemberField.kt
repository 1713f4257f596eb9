/*
 * Describes one member field by area, feature, name and privacy, plus an optional string value.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberField(
    val area: FieldArea,
    val feature: FieldFeature,
    val name: FieldName,
    val privacy: FieldPrivacy,
    val value: String? = null,
)
