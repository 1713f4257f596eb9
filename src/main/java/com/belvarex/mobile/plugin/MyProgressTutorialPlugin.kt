/*
 * Defines a single coachmark on the main activity that highlights the My Progress tab with a
 * rectangle. It is gated by the same global tracking experiment as the global tracking tutorial
 * but has its own completed and seen keys. isEnabled reads the seen flag from user preferences
 * under the seen key passed to the base class.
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

class MyProgressTutorialPlugin(private val context: Context) :
    TutorialPlugin.Local(
        context,
        "switchMyProgressCompletedKey",
        "switchMyProgressSeenKey",
    ) {

    /**
     * Lazy, so the app component is not touched until isEnabled first runs.
     */
    private val userPrefs: UserPreferencesManager by lazy { context.appComponent.userPreferencesManager() }

    /**
     * Shown only while the experiment is on and the seen preference is false or unset.
     */
    override fun isEnabled(screen: TutorialScreen<*, *>) =
        GlobalTrackingExperiment.isEnabled(context) &&
                !userPrefs.getBoolean("switchMyProgressSeenKey", false)


    /**
     * The target is located by composable tag inside the tabs container view and drawn as a
     * rectangle, not the circle used for the bottom nav. No CTA touch target is set.
     */
    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Showcase(
            screen = TutorialScreen.Spec<MainActivity, Fragment>(MainActivity::class.java),
            primaryTarget = TutorialTarget.Builder().composable("globalTrackingMyProgressTutorialTag", R.id.tabs_container_id)
                .rect(50f)
                .primary(),
            title = R.string.my_progress_coachmark_title,
            message = R.string.my_progress_coachmark_description,
            ctaTouchTarget = CtaTouchTarget.None,
        ),
    )
}
