package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/* *
* ``
* This class is Bean class for
* ProfileAnswerSectionDataJsonAdapter
* * ``
* */
@JsonClass(generateAdapter = true)
data class ProfileAnswerSectionData(
    val sectionText: String?,
    val association: ProfileAnswerSectionAssociation?,
    @Json(name = "presentationType") val type: ProfileAnswerType,
    val options: List<ProfileAnswerOption>?
)
