/*
 * One settings entry, located by its area, feature and name, that carries a string value and a
 * privacy level.
 */
package com.belvarex.activity.settingsbds.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivitySettingsField(
    val area: ActivityArea,
    val feature: ActivityFeature,
    val name: ActivityName,
    val value: String,
    val privacy: ActivityPrivacy,
)
