/*
 * Defines onboarding feature flags; DIABETES_ON_PROFILE is checked by the sign-up program type
 * helpers through isEnabled.
 */
package com.belvarex.onboarding.common

import com.belvarex.feature.Feature

/**
 * Features used by the onboarding library.
 */
enum class OnboardingFeature : Feature {
    ANNOUNCEMENT_SCREEN,
    DIABETES_ON_PROFILE,
    MAX_POINTS_SIMPLE_FULL_LAUNCH_ACTIVITY,
    PROFILE_COMPLETION_2024,
    MENOPAUSE,
    UKHC_ENROLLMENT_BASED_STARTWEIGHT
}
