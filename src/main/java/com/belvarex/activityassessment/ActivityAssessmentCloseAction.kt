package com.belvarex.activityassessment

import android.app.Activity

// Finishes the assessment screen with a successful result.
internal class ActivityAssessmentCloseAction(private val activity: ActivityAssessmentActivity) : () -> Unit {
    /**
     * RESULT_OK is set before finish so the caller receives it.
     */
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
