package com.belvarex.onboarding.compose.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits

@JsonClass(generateAdapter = true)
data class ProfileQuestion(
    val tags: List<String>,
    @Json(name = "_id") val id: String,
    @Json(name = "headerText1") val headerText: String,
    @Json(name = "headerText2") val headerTextTwo: String,
    @Json(name = "footerText1") val footerText: String,
    val alertText: String = "",
    val infoHeaderText: String = "",
    val infoBodyText: String = "",
    val inputPlaceholderText: String = "",
    @Json(name = "answers") val presentationData: ProfileQuestionPresentationData,
    val confirmationTitleText: String = "",
    val confirmationSubtitleText: String = "",
    val confirmationCancelButtonText: String = "",
    val confirmationAcceptButtonText: String = "",

    // Values below do not come from the REST models.
    @Json (ignore = true) // The answer data to be loaded to this object when querying for it
    private val answer: ProfileQuestionAnswer? = null,
    @Json (ignore = true) // The functional validations elaborated with the REST models and needed for the logic.
    val activationValidations: List<ProfileQuestionAnswerValidation> = listOf(
        ProfileQuestionAnswerValidation.IsNotEmpty,
        ProfileQuestionAnswerValidation.IsValidSectionAnswer
    ),
    @Json (ignore = true) // The functional validations elaborated with the REST models and needed for the logic.
    val formatValidations: List<ProfileQuestionAnswerValidation> = listOf(
        ProfileQuestionAnswerValidation.IsWithinValidRange
    ),
    @Json (ignore = true) // The functional validations elaborated with the REST models and needed for the logic.
    val confirmationCheck: ProfileQuestionAnswerRequiresConfirmation = ProfileQuestionAnswerRequiresConfirmation.IsBlank,
    @Json (ignore = true)
    val prerequisiteData: ContextualQuestionData? = ContextualQuestionData(PreferredHeightWeightUnits.METRIC)
)
