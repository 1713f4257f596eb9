/*
 * Enumerates onboarding feature keys usable wherever a Feature is expected.
 */
package com.belvarex.onboarding.feature

import com.belvarex.feature.Feature

/*
    ONBOARDING features
 */
enum class OnboardingFeature : Feature {
    CLINIC_ONBOARDING,
    MENOPAUSE
}
