/*
 * Turns an item type and a flow type into the resource ids for one info item. Three fixed maps
 * keyed by item type hold the texts and icons. The text maps store an onboarding id and a
 * transition id for each type, and invoke picks one side of each pair based on the flow type.
 */
package com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model

import androidx.annotation.StringRes
import com.belvarex.onboarding.R
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.FORMULA
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.PROGRAM
import com.belvarex.onboarding.zpfassessment.education.maxpointsprograminfo.model.ProgramInfoItemType.ZERO_POINTS
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType
import com.belvarex.onboarding.zpfassessment.education.model.EducationFlowType.ONBOARDING

class ProgramInfoItemUiModelMapper {
    /**
     * Each enum value appears once in each of the three maps; a value left out of any map makes
     * invoke throw.
     */
    private val titleMap = hashMapOf(
        PROGRAM to StringResPair(
            R.string.assessment_onb_new_program_program_title,
            R.string.assessment_new_program_program_title
        ),
        FORMULA to StringResPair(
            R.string.assessment_onb_new_program_formula_title,
            R.string.assessment_new_program_formula_title
        ),
        ZERO_POINTS to StringResPair(
            R.string.assessment_onb_new_program_zero_points_title,
            R.string.assessment_new_program_zero_points_title
        )
    )

    private val descriptionMap = hashMapOf(
        PROGRAM to StringResPair(
            R.string.assessment_onb_new_program_program_description,
            R.string.assessment_new_program_program_description
        ),
        FORMULA to StringResPair(
            R.string.assessment_onb_new_program_formula_description,
            R.string.assessment_new_program_formula_description
        ),
        ZERO_POINTS to StringResPair(
            R.string.assessment_onb_new_program_zero_points_description,
            R.string.assessment_new_program_zero_points_description
        )
    )

    private val iconMap = hashMapOf(
        PROGRAM to R.drawable.new_program_notes,
        FORMULA to R.drawable.new_program_target,
        ZERO_POINTS to R.drawable.new_program_points_coin
    )

    /**
     * Groups the two variants of one text: the first is used for ONBOARDING and the second for
     * every other flow type.
     */
    data class StringResPair(
        @StringRes val onboardingRes: Int,
        @StringRes val transitionRes: Int
    )

    operator fun invoke(
        itemType: ProgramInfoItemType,
        flowType: EducationFlowType
    ): ProgramInfoItemUiModel {
        // Only ONBOARDING selects onboardingRes; any other flow type, such as TRANSITION, takes
        // transitionRes.
        val isOnboarding = flowType == ONBOARDING

        val titlePair = titleMap[itemType]
        val descriptionPair = descriptionMap[itemType]
        val icon = iconMap[itemType]

        // On a missing key, requireNotNull throws IllegalArgumentException with this message;
        // otherwise it smart-casts the value to non-null for the build below.
        requireNotNull(titlePair) { "Unknown item type $itemType" }
        requireNotNull(descriptionPair) { "Unknown item type $itemType" }
        requireNotNull(icon) { "Unknown item type $itemType" }

        // Example: FORMULA with TRANSITION gives assessment_new_program_formula_title,
        // assessment_new_program_formula_description and new_program_target.
        return ProgramInfoItemUiModel(
            titleRes = if (isOnboarding) titlePair.onboardingRes else titlePair.transitionRes,
            descriptionRes = if (isOnboarding) descriptionPair.onboardingRes else descriptionPair.transitionRes,
            iconRes = icon
        )
    }
}
