/*
 * Picks the info screen model for a screen type and an education flow. A fixed table holds a pair
 * of models for each screen type, built once when the object is first used. The first model in
 * each pair uses the onboarding text ids and the second uses the other education text ids. toModel
 * looks up the pair and returns one side based on the flow type, so every call with the same type
 * and flow returns the same instance.
 */
package com.belvarex.onboarding.zpfassessment.education.infoscreens.model

import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel.ActivityInfoScreenUiModel
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel.VeggiesInfoScreenUiModel
import com.belvarex.onboarding.zpfassessment.education.infoscreens.model.InfoScreenUiModel.WaterInfoScreenUiModel
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType

internal object InfoScreenUiModelMapper {
    /**
     * Every InfoScreenType value has an entry here, so the lookup in toModel finds a pair for each
     * of the three types. If a new enum value is added without an entry in this table, that lookup
     * fails at runtime instead of at compile time.
     */
    private val uiModelMap: Map<InfoScreenType, Pair<InfoScreenUiModel, InfoScreenUiModel>> =
        mapOf(
            InfoScreenType.VEGGIES to Pair(
                VeggiesInfoScreenUiModel(
                    titleRes = R.string.assessment_onb_education_veggies_title_v2,
                    titleHighlightRes = R.string.assessment_onb_education_veggies_title_highlight_v2,
                    subtitleRes = R.string.assessment_onb_education_veggies_subtitle_v2,
                    descriptionRes = R.string.assessment_onb_education_veggies_description_v2,
                    imageDescriptionRes = R.string.assessment_onb_education_veggies_image_description_v2,
                ),
                VeggiesInfoScreenUiModel(
                    titleRes = R.string.assessment_education_veggies_title_v2,
                    titleHighlightRes = R.string.assessment_education_veggies_title_highlight_v2,
                    subtitleRes = R.string.assessment_education_veggies_subtitle_v2,
                    descriptionRes = R.string.assessment_education_veggies_description_v2,
                    imageDescriptionRes = R.string.assessment_education_veggies_image_description_v2,
                )
            ),
            InfoScreenType.WATER to Pair(
                WaterInfoScreenUiModel(
                    titleRes = R.string.assessment_onb_education_water_title_v2,
                    titleHighlightRes = R.string.assessment_onb_education_water_title_highlight_v2,
                    subtitleRes = R.string.assessment_onb_education_water_subtitle_v2,
                    descriptionRes = R.string.assessment_onb_education_water_description_v2,
                    imageDescriptionRes = R.string.assessment_onb_education_water_image_description_v2,
                ),
                WaterInfoScreenUiModel(
                    titleRes = R.string.assessment_education_water_title_v2,
                    titleHighlightRes = R.string.assessment_education_water_title_highlight_v2,
                    subtitleRes = R.string.assessment_education_water_subtitle_v2,
                    descriptionRes = R.string.assessment_education_water_description_v2,
                    imageDescriptionRes = R.string.assessment_education_water_image_description_v2,
                )
            ),
            InfoScreenType.ACTIVITY to Pair(
                ActivityInfoScreenUiModel(
                    titleRes = R.string.assessment_onb_education_activity_title_v2,
                    titleHighlightRes = R.string.assessment_onb_education_activity_title_highlight_v2,
                    subtitleRes = R.string.assessment_onb_education_activity_subtitle_v2,
                    descriptionRes = R.string.assessment_onb_education_activity_description_v2,
                    imageDescriptionRes = R.string.assessment_onb_education_activity_image_description_v2,
                ),
                ActivityInfoScreenUiModel(
                    titleRes = R.string.assessment_education_activity_title_v2,
                    titleHighlightRes = R.string.assessment_education_activity_title_highlight_v2,
                    subtitleRes = R.string.assessment_education_activity_subtitle_v2,
                    descriptionRes = R.string.assessment_education_activity_description_v2,
                    imageDescriptionRes = R.string.assessment_education_activity_image_description_v2,
                )
            ),
        )

    /**
     * Example: (WATER, ONBOARDING) returns the water model built from the assessment_onb strings.
     * (WATER, any other flow) returns the water model built from the assessment_education strings.
     */
    fun toModel(screenType: InfoScreenType, flowType: EducationFlowType): InfoScreenUiModel {
        // Any flow type other than ONBOARDING falls through to the second model of the pair.
        val isOnboarding = flowType == EducationFlowType.ONBOARDING
        // requireNotNull throws IllegalArgumentException with this message when the screen type
        // has no entry in the table.
        val uiModelMapEntry: Pair<InfoScreenUiModel, InfoScreenUiModel> =
            requireNotNull(uiModelMap[screenType]) { "Unknown screen type $screenType" }
        // This returns the shared instance stored in the table. Because the models are data
        // classes, a caller can use copy() to vary the text ids without touching the table.
        return if (isOnboarding) uiModelMapEntry.first else uiModelMapEntry.second
    }
}
