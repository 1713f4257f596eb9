/*
 * Lesson identifiers whose @Json name and id hold the same string, so JSON decoding and the id
 * property agree; edit both together.
 */
package com.belvarex.onb_roadmap.data

import com.squareup.moshi.Json

enum class LessonId(val id: String) {
    UNKNOWN(""),
    @Json(name = "plan-lesson") PLAN("plan-lesson"),
    @Json(name = "eat-lesson") EAT("eat-lesson"),
    @Json(name = "track-lesson") TRACK("track-lesson"),
    @Json(name = "find-your-why-lesson") FIND_YOUR_WHY("find-your-why-lesson"),
    @Json(name = "workshop-lesson") WORKSHOP("workshop-lesson"),
    @Json(name = "diabetes-lesson") DIABETES("diabetes-lesson"),
    @Json(name = "pit-stop-one-lesson") PIT_STOP_ONE("pit-stop-one-lesson"),
    @Json(name = "weigh-in-lesson") WEIGH_IN("weigh-in-lesson"),
    @Json(name = "be-active-lesson") BE_ACTIVE("be-active-lesson"),
    @Json(name = "ready-for-anything-lesson") READY_FOR_ANYTHING("ready-for-anything-lesson"),
    @Json(name = "you-got-this-lesson") YOU_GOT_THIS("you-got-this-lesson"),
    @Json(name = "pit-stop-two-lesson") PIT_STOP_TWO("pit-stop-two-lesson");

    companion object
}
