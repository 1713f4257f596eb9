package com.belvarex.mobile.plugin

import android.content.Context
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

/**
 * Shows a single coachmark on the clinic tab of the main screen. Its completed, seen and skipped
 * state is kept under the preference ids given below.
 */
class ClinicRDTutorialPlugin(
    context: Context,
    private val userManager: UserManager
) : TutorialPlugin.Local(
    context,
    completedPreferenceId = "ClinicTutorialPluginCompleted",
    seenPreferenceId = "ClinicTutorialPluginSeen",
    skippedPreferenceId = "ClinicTutorialPluginSkipped"
) {

    /**
     * The ordered set keeps the steps in the order they are declared.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = TutorialScreen.Spec(target = MainActivity::class.java),
            shape = target(R.id.bottom_nav_clinic).rect().primary(),
            title = R.string.coachmark_clinic_rd_title,
            message = R.string.coachmark_clinic_rd_message,
            clickableItem = true
        )
    )

    /**
     * Both the feature flag and a scheduled RD visit are required. The user flow's current value
     * is read at the time of the check.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) =
        ClinicFeatures.CLINIC_RD_COACHMARK.isEnabled() &&
            userManager.userFlow.value.additionalSettings.hasScheduledRdVisit
}
