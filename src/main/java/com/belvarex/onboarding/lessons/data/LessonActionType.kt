/*
 * Lesson action kinds; JSON uses lowercase names, except UNKNOWN, which matches its own name.
 */
package com.belvarex.onboarding.lessons.data

import com.squareup.moshi.Json

enum class LessonActionType {
    UNKNOWN,
    @Json(name = "audio") AUDIO,
    @Json(name = "video") VIDEO,
    @Json(name = "app") APP,
    @Json(name = "web") WEB
}
