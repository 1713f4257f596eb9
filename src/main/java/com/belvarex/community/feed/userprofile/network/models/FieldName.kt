/*
 * Lists member field names in their JSON form, such as myWhy or memberImage. UNKNOWN has no alias
 * and is written as its entry name.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Suppress("EnumEntryName")
@JsonClass(generateAdapter = false)
enum class FieldName {
    @Json(name = "myWhy") MY_WHY,
    @Json(name = "memberImage") MEMBER_IMAGE,
    @Json(name = "hasMenopause") HAS_MENOPAUSE,
    @Json(name = "profileCompletionDate") PROFILE_COMPLETION_DATE,
    UNKNOWN,
}
