/*
 * Shows a single coach mark pointing at the then-and-now post button on SelectMediaFragment.
 * Completion and skipping are stored under the named settings passed to the base class, and the
 * step's own seen count is stored separately. isEnabled decides per screen by comparing the
 * calling activity's class name.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia

import android.app.Activity
import android.content.Context

import com.belvarex.community.R
import com.belvarex.community.connect.posting.SharePostActivity
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.plugin.TutorialPlugin

import java.util.LinkedHashSet

class SelectProgressPhotoTutorialPlugin(context: Context) : TutorialPlugin.Local(
    context = context, setting = "selectPostTypeTutorialCompleted",
    skippedSetting = "selectPostTypeTutorialSkipped"
) {
    private val screen = TutorialScreen.Spec(
        activityClass = Activity::class.java,
        fragmentClass = SelectMediaFragment::class.java
    )

    /**
     * A linked set keeps the steps in insertion order; it currently holds one feature step.
     */
    private val tutorialSteps = linkedSetOf<TutorialStep>(
        TutorialStep.Feature(
            screen = screen,
            target = target(R.id.thenAndNowPostBtn).rect().primary(),
            messageResId = R.string.select_progress_photo_coach_mark_message,
            seenCountSetting = "selectPostTypeTutorialSeenCount"
        )
    )

    override fun getTutorialSteps(): LinkedHashSet<TutorialStep> = tutorialSteps

    override fun isEnabled(context: Context, screen: TutorialScreen<*, *>): Boolean {
        // callingActivity is set only when the activity was started for a result, so otherwise
        // this is null.
        val callingActivity = screen.activity.callingActivity?.className
        return callingActivity == SharePostActivity::class.qualifiedName ?: super.isEnabled(context, screen)
    }
}
