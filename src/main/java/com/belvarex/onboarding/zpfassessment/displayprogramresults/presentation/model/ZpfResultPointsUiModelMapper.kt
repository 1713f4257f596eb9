/*
 * Builds the points section model for the result screen. The daily points pass through unchanged,
 * and the signup program type picks a matching title and description string. FP_2022, and any type
 * not named in the when branches, falls back to the onboarding strings, so both lookups give a
 * resource for every type.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.R

class ZpfResultPointsUiModelMapper {
    fun invoke(
        dailyPoints: Int,
        signupProgramType: SignupProgramType
    ) = ZpfResultPointsUiModel(
        titleRes = getTitleRes(signupProgramType),
        descriptionRes = getDescriptionRes(signupProgramType),
        dailyPoints = dailyPoints
    )

    private fun getTitleRes(signupProgramType: SignupProgramType) = when (signupProgramType) {
        SignupProgramType.FP_2022 -> R.string.zpf_onboarding_result_points_title
        // The current-food program uses the v2 title here and the v2 subtitle below, so the two
        // stay paired.
        SignupProgramType.FOOD_2022_CURRENT -> R.string.zpf_transition_result_points_title_v2
        SignupProgramType.FOOD_2022_SWITCH -> R.string.zpf_switching_result_points_title
        else -> R.string.zpf_onboarding_result_points_title
    }

    private fun getDescriptionRes(signupProgramType: SignupProgramType) = when (signupProgramType) {
        SignupProgramType.FP_2022 -> R.string.zpf_onboarding_result_points_subtitle
        SignupProgramType.FOOD_2022_CURRENT -> R.string.zpf_transition_result_points_subtitle_v2
        SignupProgramType.FOOD_2022_SWITCH -> R.string.zpf_switching_result_points_subtitle
        else -> R.string.zpf_onboarding_result_points_subtitle
    }
}
