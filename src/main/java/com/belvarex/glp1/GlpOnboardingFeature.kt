/*
 * Feature flag enum with a single clinic onboarding entry.
 */
package com.belvarex.glp1

import com.belvarex.feature.Feature

public enum class GlpOnboardingFeature : Feature {
    CLINIC_ONBOARDING,
    ;
}
