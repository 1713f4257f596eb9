/*
 * Defines a one-step coachmark on MainActivity that highlights the clinic item of the bottom
 * navigation. The base class receives three keys for the completed, seen and skipped state.
 * isEnabled decides whether the step is offered.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

class ClinicRDTutorialPlugin(
    context: Context,
    private val userManager: UserManager
) : TutorialPlugin.Local(
    context,
    completedKey = "ClinicTutorialPluginCompleted",
    seenKey = "ClinicTutorialPluginSeen",
    skipTag = "ClinicTutorialPluginSkipped"
) {

    /**
     * A single showcase step targets the clinic view as a rectangle. It leaves the target
     * touchable, so the user can tap it while the coachmark is shown.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = TutorialScreen.Spec<MainActivity, Fragment>(MainActivity::class.java),
            primaryTarget = TutorialTarget.Builder().view(R.id.bottom_nav_clinic).rect().primary(),
            title = R.string.coachmark_clinic_rd_title,
            message = R.string.coachmark_clinic_rd_message,
            isTargetTouchable = true
        )
    )

    /**
     * Both the feature flag and the current user's scheduled visit setting must be true.
     * userFlow.value is read at call time, and the screen argument is unused, so the answer is the
     * same for every screen.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) =
        ClinicFeatures.CLINIC_RD_COACHMARK.isEnabled() &&
            userManager.userFlow.value.additionalSettings.hasScheduledRdVisit
}
