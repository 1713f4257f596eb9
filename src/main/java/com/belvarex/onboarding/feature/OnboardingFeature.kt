package com.belvarex.onboarding.feature

import com.belvarex.feature.Feature

/*
    ONBOARDING features
 */
enum class OnboardingFeature : Feature {
    CLINIC_ONBOARDING,
    MENOPAUSE;

    /**
     * Returns the enum constant name, so renaming a constant changes the feature key.
     */
    override fun getName(): String = name
}
