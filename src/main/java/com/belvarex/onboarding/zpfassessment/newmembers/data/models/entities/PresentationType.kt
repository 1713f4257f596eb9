/*
 * Names how a question's answers are shown. JSON uses the camel-case @Json names, and Question
 * treats only MULTIPLE_CHOICE as multi-select.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class PresentationType {
    // "slider", "multipleChoice", "singleChoice"
    @Json(name = "slider")
    SLIDER,

    @Json(name = "multipleChoice")
    MULTIPLE_CHOICE,

    @Json(name = "singleChoice")
    SINGLE_CHOICE
}
