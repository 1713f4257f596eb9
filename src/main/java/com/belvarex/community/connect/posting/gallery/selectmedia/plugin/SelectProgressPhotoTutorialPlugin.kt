/*
 * Adds a single coach mark that highlights the then-and-now post button on the select-media
 * screen. It is shown only when the hosting activity was started for a result by
 * CreatePostActivity. Completion and skip state are stored under the tags passed to
 * TutorialPlugin.Local, and the number of times the step was seen is stored under the key below.
 */
package com.belvarex.community.connect.posting.gallery.selectmedia.plugin

import android.content.Context
import androidx.activity.ComponentActivity
import com.belvarex.community.R
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.gallery.selectmedia.ui.SelectMediaFragment
import com.belvarex.tutorial.model.TutorialScreen
import com.belvarex.tutorial.model.TutorialStep
import com.belvarex.tutorial.showcase.TutorialTarget
import com.belvarex.tutorial.plugin.TutorialPlugin

private const val SELECT_POST_TYPE_TUTORIAL_SEEN_COUNT = "selectPostTypeTutorialSeenCount"

class SelectProgressPhotoTutorialPlugin(context: Context) : TutorialPlugin.Local(
    context,
    "selectPostTypeTutorialCompleted",
    skipTag = "selectPostTypeTutorialSkipped"
) {
    /**
     * Binds the step to SelectMediaFragment shown inside a ComponentActivity.
     */
    private val screen = TutorialScreen.Spec(ComponentActivity::class.java, SelectMediaFragment::class.java)

    override val tutorialSteps: LinkedHashSet<TutorialStep> = linkedSetOf(
        TutorialStep.Feature(
            screen,
            primaryTarget = TutorialTarget.Builder().view(R.id.thenAndNowPostBtn).rect().primary(),
            message = R.string.select_progress_photo_coach_mark_message,
            seenCountKey = SELECT_POST_TYPE_TUTORIAL_SEEN_COUNT
        )
    )

    override fun isEnabled(screen: TutorialScreen<*, *>): Boolean {
        with(screen.activity) {
            // callingActivity is null unless the activity was started for a result, so the step is
            // disabled in that case.
            val callingActivity = callingActivity?.className
            val expectedActivity = CreatePostActivity::class.qualifiedName ?: super.isEnabled(screen)
            return callingActivity == expectedActivity
        }
    }
}
