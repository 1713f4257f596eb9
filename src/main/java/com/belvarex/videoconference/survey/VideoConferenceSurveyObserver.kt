/*
 * Holds a survey prompt back from the moment a video conference starts disconnecting until the
 * next activity resumes. onChanged sets a shared AtomicBoolean, and the lifecycle callback
 * registered at construction clears it on resume. If the flag was set, the callback shows a yes/no
 * dialog whose positive choice opens the survey.
 */
package com.belvarex.videoconference.survey

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.Observer
import com.belvarex.appcallbacks.SimpleActivityLifecycleCallbacks
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.videoconference.R
import com.belvarex.videoconference.VideoConferenceStatus
import java.util.concurrent.atomic.AtomicBoolean

/**
 *  Shows a survey after the video conference if certain conditions are met
 */
class VideoConferenceSurveyObserver(app: Application,
                                    private val survey: Survey) : Observer<VideoConferenceStatus> {

    /**
     * Written from status updates and read by the resume callback; getAndSet reads and clears in
     * one atomic step, so one setting of the flag yields at most one dialog.
     */
    private val shouldShowSurvey = AtomicBoolean(false)

    init {
        app.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // shouldShowSurvey ensures that we only show the VC survey one time
                if (shouldShowSurvey.getAndSet(false)) {
                    // Show Survey and unsetting the variable to not show again
                    showSurveyAlert(activity)
                }
            }
        })
    }

    override fun onChanged(videoConferenceStatus: VideoConferenceStatus) {
        when (videoConferenceStatus) {
            is VideoConferenceStatus.Disconnecting -> {
                // canShow is checked when the status arrives, not on resume; a false result leaves
                // the flag as it was.
                if (survey.canShow()) {
                    shouldShowSurvey.set(true)
                }
            }
            else -> {}
        }
    }

    private fun showSurveyAlert(context: Context) {
        // Show alert for take survey
        val title = context.getString(R.string.zoom_survey_alert_title)
        val message = context.getString(R.string.zoom_survey_alert_message)

        val okText = context.getString(R.string.zoom_survey_alert_option_ok)
        val noText = context.getString(R.string.zoom_survey_alert_option_no)

        // The context is the resumed activity, so the dialog and the survey open over whichever
        // screen came to the foreground.
        context.confirmYesNo(title, message, okText,
                noText,
                { _, _ ->
                    survey.show(context)
                },
                { dialog, _ ->
                    dialog.dismiss()
                })
    }
}
