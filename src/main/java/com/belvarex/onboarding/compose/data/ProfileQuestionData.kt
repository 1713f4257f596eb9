/*
 * Holds the onboarding question-set model parsed from JSON, lookup tables that map answer codes
 * and answer attributes to labels and analytics event names, and helpers that turn questions and
 * answers into UI values. formattedAlertText resolves a question's alert string resource and fills
 * its placeholder with the accepted range for the first answer section's picker type, using the
 * prerequisite units and height. The extension properties turn height answers into centimetres and
 * stone-based weights into fractional stones, the same conversions ProfileQuestionAnswerValidation
 * applies. toSelectionListUiModel maps answer options to selection list rows for composables.
 */
package com.belvarex.onboarding.compose.data

import androidx.compose.runtime.Composable
import com.belvarex.foundation.auth.user.model.LengthUnits
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.networking.Region
import com.belvarex.onboarding.common.HeightWeightUtil
import com.belvarex.onboarding.compose.extensions.lowerWeightLimitInKg
import com.belvarex.onboarding.compose.ui.component.stringResourceFromName
import com.belvarex.onboarding.compose.ui.model.OptionsUiModel
import com.belvarex.onboarding.compose.ui.model.SelectionListUiModel
import com.belvarex.weight.common.util.WeightUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class, and id is read from the JSON field "_id".
 */
@JsonClass(generateAdapter = true)
data class ProfileQuestionData(
    @Json(name = "_id") val id: String,
    val questions: List<ProfileQuestion>,
    val isActive: Boolean,
    val name: String,
    val slug: String
)

/**
 * Maps stored ethnicity answer codes to English labels, and raceValueMap below does the same for
 * race codes.
 */
val ethnicityValueMap = mapOf(
    "0" to "Spanish, Hispanic, or Latino",
    "1" to "None of these",
    "2" to "Prefer not to answer"
)

val raceValueMap = mapOf(
    "0" to "American Indian or Alaska Native",
    "1" to "Arab or Middle Eastern",
    "2" to "Asian or Pacific Islander",
    "3" to "Biracial / Multiracial",
    "4" to "Black, African American, or Caribbean American",
    "5" to "South Asian",
    "6" to "White or Caucasian",
    "7" to "Other"
)

/**
 * Gives the analytics event name for each question attribute. RACE and ETHNICITY share one event,
 * and UNKNOWN maps to the generic onboarding_question name.
 */
val attributeToAnalyticsMap = mapOf(
    ProfileAnswerAssociationAttribute.WEIGHT to "onboarding_current_weight_question",
    ProfileAnswerAssociationAttribute.GOAL_WEIGHT to "onboarding_goal_weight_question",
    ProfileAnswerAssociationAttribute.HEIGHT to "onboarding_height_question",
    ProfileAnswerAssociationAttribute.BIRTHDAY to "onboarding_birthday_question",
    ProfileAnswerAssociationAttribute.GENDER to "onboarding_sex_question",
    ProfileAnswerAssociationAttribute.RACE to "onboarding_race_ethnicity_question",
    ProfileAnswerAssociationAttribute.ETHNICITY to "onboarding_race_ethnicity_question",
    ProfileAnswerAssociationAttribute.BREAST_FEEDING to "onboarding_breastfeeding_question",
    ProfileAnswerAssociationAttribute.DIABETES to "onboarding_diabetes_question",
    ProfileAnswerAssociationAttribute.GLP1 to "onboarding_glp1_question",
    ProfileAnswerAssociationAttribute.WEIGHT_FOCUS to "onboarding_focus_question",
    ProfileAnswerAssociationAttribute.WEIGHT_UNITS to "onboarding_units_question",
    ProfileAnswerAssociationAttribute.LOW_BMI to "onboarding_low_bmi_info",
    ProfileAnswerAssociationAttribute.MEMBER_WHY to "onboarding_member_why_question",
    ProfileAnswerAssociationAttribute.DIETARY_TAGS to "onboarding_member_attribute_dietary_question",
    ProfileAnswerAssociationAttribute.UNKNOWN to "onboarding_question",
)

/**
 * Event names for info views cover fewer attributes than the question map, so a lookup for any
 * other attribute returns null.
 */
val attributeToInfoAnalyticsMap = mapOf(
    ProfileAnswerAssociationAttribute.DIABETES to "onboarding_diabetes_info",
    ProfileAnswerAssociationAttribute.RACE to "onboarding_race_ethnicity_info",
    ProfileAnswerAssociationAttribute.ETHNICITY to "onboarding_race_ethnicity_info",
    ProfileAnswerAssociationAttribute.GOAL_WEIGHT to "onboarding_goal_weight_info",
    ProfileAnswerAssociationAttribute.GENDER to "onboarding_sex_info",
    ProfileAnswerAssociationAttribute.MEMBER_WHY to "onboarding_member_why_info",
    ProfileAnswerAssociationAttribute.UNKNOWN to "onboarding_question",
)

val attributeToSkipAnalyticsMap = mapOf(
    ProfileAnswerAssociationAttribute.MEMBER_WHY to "onboarding_member_why_skip",
    ProfileAnswerAssociationAttribute.UNKNOWN to "onboarding_question",
)

@Composable
fun ProfileQuestion.formattedAlertText(): String {
    // Returns an empty string when alertText is blank or the question has no answer sections.
    // Otherwise it returns the resolved text, filled in only for the height, weight and goal
    // weight pickers.
    if (alertText.isNotBlank()) {
        val units = prerequisiteData?.units
        // A missing prerequisite height falls back to 0, and that value then feeds the goal-weight
        // lower limit.
        val height = prerequisiteData?.height ?: 0f
        // This local shadows the property: the property holds a resource name, while the local
        // holds the resolved string and then the formatted one.
        var alertText = stringResourceFromName(alertText)
        // The region locale decides whether imperial weights are shown in stones or pounds.
        val locale = Region.Provider.currentRegion.locale
        // also returns the section itself, so the elvis below returns "" only when there is no
        // first section.
        presentationData.answerSections.firstOrNull()?.also {
            when (it.type) {
                ProfileAnswerType.HEIGHT_PICKER -> {
                    alertText = if (units == PreferredHeightWeightUnits.IMPERIAL) {
                        alertText.format("2'0\" - 9'0\", ft")
                    } else {
                        alertText.format("60 - 274, cm")
                    }
                }

                ProfileAnswerType.WEIGHT_PICKER -> {
                    alertText = if (units == PreferredHeightWeightUnits.IMPERIAL) {
                        // The upper figures match the 70 st and 999 lb ceilings in
                        // IsWithinValidRange, and the metric one matches its 450 kg ceiling.
                        alertText.format(if (units?.getWeightUnits(locale) == WeightUnits.STONES) {
                            "10.5 - 70, st"
                        } else {
                            "132.5 - 999, lbs"
                        })
                    } else {
                        alertText.format("63.5 - 450, kg")
                    }
                }

                ProfileAnswerType.GOAL_WEIGHT_PICKER -> {
                    // The goal-weight alert takes two arguments. The first is the height-based
                    // lower limit, converted from kilograms into the user's unit. The second is
                    // the name of that unit's enum value.
                    alertText = alertText.format(
                        if (units == PreferredHeightWeightUnits.IMPERIAL) {
                            if (units?.getWeightUnits(locale) == WeightUnits.STONES) {
                                WeightUtil.convertToStones(
                                    height.lowerWeightLimitInKg.toDouble(),
                                    WeightUtil.WeightType.KILOS
                                )
                            } else {
                                WeightUtil.convertToPounds(
                                    height.lowerWeightLimitInKg.toDouble(),
                                    WeightUtil.WeightType.KILOS
                                )
                            }
                        } else {
                            height.lowerWeightLimitInKg
                        },
                        units?.getWeightUnits(locale)?.name
                    )
                }

                else -> { }
            }
        } ?: return ""
        return alertText
    }
    return ""
}

/**
 * Uses the same feet-plus-inches conversion as IsWithinValidRange, so 6 ft 0 in gives 182.88 cm.
 * Metric heights are already in centimetres.
 */
val ProfileQuestionAnswer.HeightAnswer.asCentimeters: Float
    get() = if (units == PreferredHeightWeightUnits.IMPERIAL) {
        LengthUnits.Large.Feet.convertTo(heightLargeValue, LengthUnits.Small.Centimeters) +
            LengthUnits.Small.Inches.convertTo(heightSmallValue, LengthUnits.Small.Centimeters)
    } else {
        heightLargeValue
    }

/**
 * Only stones combine both parts; for kilograms and pounds the small value is ignored.
 */
val ProfileQuestionAnswer.WeightAnswer.converted: Float
    get() = if (units == WeightUnits.STONES) {
        convertToStones(weightLargeValue, weightSmallValue)
    } else {
        weightLargeValue
    }

val ProfileQuestionAnswer.GoalWeightAnswer.converted: Float
    get() = if (units == WeightUnits.STONES) {
        convertToStones(goalWeightLargeValue, goalWeightSmallValue)
    } else {
        goalWeightLargeValue
    }

/**
 * Converts the pounds remainder to stones and adds it to the whole stones, so 12 st 7 lb yields
 * about 12.5.
 */
private fun convertToStones(largeValue: Float, smallValue: Float): Float {
    return (largeValue + HeightWeightUtil.convertToStones(smallValue.toDouble(), WeightUnits.LBS)).toFloat()
}

@Composable
fun List<ProfileAnswerOption>.toSelectionListUiModel(answerKey: ProfileAnswerAssociationAttribute): SelectionListUiModel {
    // Each option becomes a row whose label is the option text resolved as a string resource,
    // while the raw text and value are kept for matching. The function is composable because of
    // that resource lookup.
    return map {
        // The caption is read from additionalText under "caption" and resolved only when present;
        // otherwise it stays null.
        val caption = it.additionalText["caption"]
        OptionsUiModel(stringResourceFromName(it.text), it.text, it.value, false, caption?.let { it1 -> stringResourceFromName(it1) })
    }.let {
        // The rows are wrapped together with answerKey, so the selection model stays tied to its
        // question attribute.
        SelectionListUiModel(it, answerKey)
    }
}
