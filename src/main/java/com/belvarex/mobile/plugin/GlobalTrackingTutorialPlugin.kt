/*
 * Defines a one-step coachmark on the main activity that circles the global tracking item in the
 * bottom navigation. The base local tutorial plugin receives a completed key and a seen key.
 * isEnabled shows the tutorial only while the global tracking experiment is on, and it reads the
 * seen flag from user preferences under that same seen key.
 */
package com.belvarex.mobile.plugin

import android.content.Context
import androidx.fragment.app.Fragment
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.tutorial.model.CtaTouchTarget
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin
import com.belvarex.tutorial.showcase.TutorialTarget

class GlobalTrackingTutorialPlugin(private val context: Context) :
    TutorialPlugin.Local(
        context,
        "switchGlobalTrackingCompletedKey",
        "switchGlobalTrackingSeenKey",
    ) {

    /**
     * Lazy, so the app component is resolved on the first isEnabled call and not when the plugin
     * is built.
     */
    private val userPrefs: UserPreferencesManager by lazy { context.appComponent.userPreferencesManager() }

    /**
     * A missing preference defaults to false and counts as unseen. The experiment check runs first
     * and short-circuits.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) =
        GlobalTrackingExperiment.isEnabled(context) &&
                !userPrefs.getBoolean("switchGlobalTrackingSeenKey", false)

    /**
     * There is a single step. Its target is found by composable tag inside the bottom nav view, is
     * highlighted with a circle, and has no CTA touch target.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = TutorialScreen.Spec<MainActivity, Fragment>(MainActivity::class.java),
            primaryTarget = TutorialTarget.Builder().composable("globalTrackingTutorialTag", R.id.compose_bottom_nav)
                .circ()
                .primary(),
            title = R.string.global_tracking_tutorial_title,
            message = R.string.global_tracking_tutorial_description,
            ctaTouchTarget = CtaTouchTarget.None,
        ),
    )
}
