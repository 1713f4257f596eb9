/*
 * Builds the result screen's header model from the user data and the signup program type. The user
 * name passes through, and an empty avatar URL becomes null. The program type picks the title
 * string and whether the avatar shows: FP_2022 hides it, and every other type shows it. Any type
 * not listed falls back to the onboarding title.
 */
package com.belvarex.onboarding.zpfassessment.displayprogramresults.presentation.model

import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.R

class ZpfResultHeaderUiModelMapper {
    fun invoke(
        userData: UserData,
        signupProgramType: SignupProgramType
    ): ZpfResultHeaderUiModel {
        return ZpfResultHeaderUiModel(
            userName = userData.userName,
            avatarUrl = userData.avatarUrl?.takeIf { it.isNotEmpty() },
            titleRes = getTitleRes(signupProgramType),
            shouldShowAvatar = shouldShowAvatar(signupProgramType)
        )
    }

    private fun shouldShowAvatar(signupProgramType: SignupProgramType) = when (signupProgramType) {
        SignupProgramType.FP_2022 -> false
        SignupProgramType.FOOD_2022_CURRENT -> true
        SignupProgramType.FOOD_2022_SWITCH -> true
        else -> true
    }

    private fun getTitleRes(signupProgramType: SignupProgramType) = when (signupProgramType) {
        SignupProgramType.FP_2022 -> R.string.zpf_onboarding_result_header_title
        SignupProgramType.FOOD_2022_CURRENT -> R.string.zpf_transition_result_header_title
        SignupProgramType.FOOD_2022_SWITCH -> R.string.zpf_switching_result_header_title
        else -> R.string.zpf_onboarding_result_header_title
    }
}
