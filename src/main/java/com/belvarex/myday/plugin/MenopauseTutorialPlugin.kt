/*
 * Decides whether the menopause workshops tutorial runs, and defines its single coachmark step.
 * The base class receives the context and three key strings named for the completed, seen and
 * skipped states. The isEnabled method gates the tutorial on the current user, and tutorialSteps
 * supplies the steps in insertion order.
 */
package com.belvarex.myday.plugin

import android.content.Context

import com.belvarex.foundation.getAppComponent
import com.belvarex.myday.R
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

/**
 * Tutorial plugin for the Menopause tutorial.
 */
class MenopauseTutorialPlugin(private val context: Context) : TutorialPlugin.Local(
        context,
        "workshopMenopauseTutorialCompleted",
        "workshopMenopauseTutorialSeen",
        "workshopMenopauseTutorialSkipped"
) {
    // Only premium users who reported menopause get the tutorial.
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        // A missing field anywhere along the settings chain counts as no menopause.
        val hasMenopause =
            context.applicationContext.getAppComponent().userManager().userFlow.value.additionalFields?.settings?.health?.hasMenopause ?: false
        // Both flags come from the current value of userFlow each time isEnabled runs, so a change
        // to the user applies on the next call.
        val isPremiumUser =
            context.applicationContext.getAppComponent().userManager().userFlow.value
                .isPremiumUser

        return hasMenopause && isPremiumUser
    }

    /**
     * The one showcase step targets the workshops button in the compose toolbar header. Its title,
     * message and button text come from lambdas that read string resources and ignore their second
     * argument.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
            TutorialStep.Showcase(
                    screen = myDayFoodScreenSpec,
                    primaryTarget = TutorialTarget.Builder().composable("header_workshops_button", R.id.compose_toolbar).rect().primary(),
                    titleFunc = { context, i -> context.getString(R.string.workshop_menopause_coachmark_title) },
                    messageFunc = { context, i -> context.getString(R.string.workshop_menopause_coachmark_description) },
                    ctaFunc = { context, i -> context.getString(R.string.workshop_menopause_coachmark_button) }
            )
    )
}
