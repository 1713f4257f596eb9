/*
 * Tag category names. @Json gives each named constant its JSON string, while UNKNOWN is read and
 * written under its own constant name.
 */
package com.belvarex.community.feed.userprofile.network.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MemberTagCategoryName {
    @Json(name = "Dietary")
    DIETARY,

    @Json(name = "Lifestyle")
    LIFESTYLE,

    @Json(name = "Activities and exercise")
    ACTIVITIES,

    @Json(name = "Hobbies and interests")
    HOBBIES,

    UNKNOWN
}
