/*
 * Holds one parsed question: an id read from the "_id" key, two header texts, images, tags,
 * answers and an optional selected answer that defaults to null.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZpfSwitchingQuestion(
    @Json(name = "_id") val id: String,
    val headerText1: String,
    val headerText2: String,
    val images: List<Image>,
    val tags: List<String>,
    val answers: Answers,
    val selectedAnswer: Answer? = null
)
