/*
 * Lists the profile attributes an answer section can map to, and each constant's @Json name gives
 * its JSON form for Moshi. The constructor string is not kept as a property, so only the
 * annotation affects serialization, and changing the string alone changes no JSON.
 */
package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json

enum class ProfileAnswerAssociationAttribute(attribute: String) {
    UNKNOWN(""),

    @Json(name = "weight")
    WEIGHT("weight"),

    @Json(name = "goalWeight")
    GOAL_WEIGHT("goalWeight"),

    @Json(name = "height")
    HEIGHT("height"),

    @Json(name = "birthday")
    BIRTHDAY("birthday"),

    @Json(name = "gender")
    GENDER("gender"),

    @Json(name = "race")
    RACE("race"),

    @Json(name = "ethnicity")
    ETHNICITY("ethnicity"),

    @Json(name = "nursingMother")
    BREAST_FEEDING("nursingMother"),

    @Json(name = "diabetes")
    DIABETES("diabetes"),

    @Json(name = "glp1")
    GLP1("diabetes"),

    @Json(name = "weightFocus")
    WEIGHT_FOCUS("weightFocus"),

    @Json(name = "weightUnits")
    WEIGHT_UNITS("weightUnits"),

    @Json(name = "lowBmi")
    LOW_BMI("lowBmi"),

    @Json(name = "memberWhy")
    MEMBER_WHY("memberWhy"),

    @Json(name = "dietaryTags")
    DIETARY_TAGS("dietaryTags"),

    @Json(name = "menopause")
    MENOPAUSE("menopause"),

    @Json(name = "activity")
    ACTIVITY("activity"),

    /**
     * From here on the JSON names are snake_case keys while the earlier entries are camelCase, so
     * renaming a constant must leave the annotation text unchanged.
     */
    @Json(name = "activity_q1")
    Q1("activity_q1"),

    @Json(name = "activity_steps_q1")
    STEPS_Q1("activity_steps_q1"),

    @Json(name = "activity_steps_q2")
    STEPS_Q2("activity_steps_q2"),

    @Json(name = "activity_minutes_q1")
    MINUTES_Q1("activity_minutes_q1"),

    @Json(name = "activity_minutes_q2")
    MINUTES_Q2("activity_minutes_q2"),

    @Json(name = "activity_minutes_q3")
    MINUTES_Q3("activity_minutes_q3"),

    @Json(name = "activity_minutes_q4")
    MINUTES_Q4("activity_minutes_q4"),

    @Json(name = "activity_notsure")
    NOT_SURE("activity_notsure")
}
