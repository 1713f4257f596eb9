/*
 * A composable callable that draws ActivityAssessmentCompose with the activity's left-button
 * listener and a close action that finishes the activity with RESULT_OK.
 */
package com.belvarex.activityassessment

import androidx.compose.runtime.Composable
import com.belvarex.activityassessment.compose.ActivityAssessmentCompose

internal class ActivityAssessmentContent(private val activity: ActivityAssessmentActivity) {

    @Composable
    operator fun invoke() {
        ActivityAssessmentCompose(
            activity.leftButtonClickListener,
            ActivityAssessmentCloseAction(activity)
        )
    }
}
