/*
 * Lists the presentation types a profile answer section can have, with each JSON spelling given by
 * @Json.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json

/*
* ``
* Enum ProfileAnswerType holds the
* presentation types of a profile answer section
* ``
* */
enum class ProfileAnswerType(type: String) {
    UNKNOWN(""),

    @Json(name = "singleChoice")
    SINGLE_CHOICE("singleChoice"),

    @Json(name = "multipleChoice")
    MULTI_CHOICE("multipleChoice"),

    @Json(name = "datePicker")
    DATE_PICKER("datePicker"),

    @Json(name = "heightPicker")
    HEIGHT_PICKER("heightPicker"),

    @Json(name = "weightPicker")
    WEIGHT_PICKER("weightPicker"),

    @Json(name = "goalWeightPicker")
    GOAL_WEIGHT_PICKER("goalWeightPicker"),

    @Json(name = "memberWhyEntry")
    MEMBER_WHY_ENTRY("memberWhyEntry"),

    @Json(name = "textOnly")
    TEXT_ONLY("textOnly"),
    @Json(name="dietaryTags")
    DIETARY_TAGS("dietaryTags")
}
