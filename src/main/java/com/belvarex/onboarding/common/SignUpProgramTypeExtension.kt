/*
 * Chooses a sign-up program type. When DIABETES_ON_PROFILE is enabled, the diabetes answer picks a
 * V3 type; otherwise a fixed fallback type is returned.
 */
package com.belvarex.onboarding.common

import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.model.SignupProgramType

fun getSignUpProgramType(hasDiabetes: Boolean) =
    if (isEnabled(OnboardingFeature.DIABETES_ON_PROFILE)) {
        if (hasDiabetes) SignupProgramType.FOOD_2022_V3_DIABETES else SignupProgramType.FOOD_2022_V3
    } else {
        SignupProgramType.FP_2022
    }

/**
 * Same as getSignUpProgramType, except the disabled-feature fallback is FP_2020 rather than
 * FP_2022.
 */
fun getSignUpProgramTypeAlt2020(hasDiabetes: Boolean) =
    if (isEnabled(OnboardingFeature.DIABETES_ON_PROFILE)) {
        if (hasDiabetes) SignupProgramType.FOOD_2022_V3_DIABETES else SignupProgramType.FOOD_2022_V3
    } else {
        SignupProgramType.FP_2020
    }
