/*
 * Defines a local tutorial with a single coachmark that points at the workshops button on the My
 * Day food screen. The completed, seen and skip keys passed to TutorialPlugin.Local identify this
 * tutorial's progress. Whether it runs depends on the current user.
 */
package com.belvarex.myday.plugin

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.myday.R
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import com.belvarex.tutorial.plugin.TutorialPlugin
import java.util.LinkedHashSet

class WorkshopTutorialPlugin(
    private val context: Context
) : TutorialPlugin.Local(
    context = context,
    completedKey = "workshopTutorialCompleted",
    seenKey = "workshopTutorialSeen",
    skipTag = "workshopTutorialSkipped"
) {
    /**
     * The single step highlights the composable tagged "header_workshops_button" inside
     * R.id.compose_toolbar as a rectangle. Its title and message are read from string resources
     * only when the step is displayed.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = myDayFoodScreenSpec,
            primaryTarget = TutorialTarget.Builder().composable("header_workshops_button", R.id.compose_toolbar)
                .rect()
                .primary(),
            titleFunc = { context, _ -> context.getString(R.string.workshop_nav_button_coachmark_title) },
            messageFunc = { context, _ -> context.getString(R.string.workshop_nav_button_coachmark_description) }
        )
    )

    /**
     * Reads the user's current value on every call. If additionalFields, settings or health is
     * missing, hasMenopause counts as false. So a premium user with no health settings is enabled,
     * while a non-premium user never is.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        val hasMenopause: Boolean = context.applicationContext.getAppComponent()
            .userManager()
            .userFlow.value.additionalFields?.settings?.health?.hasMenopause ?: false

        return context.applicationContext
            .getAppComponent()
            .userManager()
            .userFlow.value.isPremiumUser && !hasMenopause
    }
}
