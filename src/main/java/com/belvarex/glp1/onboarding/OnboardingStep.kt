package com.belvarex.glp1.onboarding

import androidx.annotation.StringRes
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.glp1.R

/**
 * The GLP-1 onboarding's steps in the order they are shown, each with the header and subheader that
 * Glp1Onboarding draws above its content (none for CLINIC, whose view has its own) and the
 * analytics screen it is reported as.
 */
enum class OnboardingStep(
    @StringRes val header: Int?,
    @StringRes val subheader: Int?,
    val screen: Glp1Analytics.Screen,
) {
    INTRO(R.string.glp1_onboarding_intro_title, R.string.glp1_onboarding_intro_subtitle, Glp1Analytics.Screen.ONBOARDING_INTRO),
    OVERVIEW(R.string.glp1_onb_main_header, R.string.glp1_onb_main_subheader, Glp1Analytics.Screen.ONBOARDING_OVERVIEW),
    TARGET(R.string.glp1_onboarding_targets_header, R.string.glp1_onboarding_targets_subheader, Glp1Analytics.Screen.ONBOARDING_TARGET),
    POINTS(R.string.glp1_onboarding_points_header, R.string.glp1_onboarding_points_subheader, Glp1Analytics.Screen.ONBOARDING_POINTS),
    CLINIC(null, null, Glp1Analytics.Screen.ONBOARDING_CLINIC),
}
