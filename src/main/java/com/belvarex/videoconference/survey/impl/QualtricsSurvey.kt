/*
 * Presents a survey as an in-app web page. canShow follows a feature flag, and show builds a URL
 * from a string resource plus the user's uuid and the device model, then starts a web view
 * activity with it.
 */
package com.belvarex.videoconference.survey.impl

import android.content.Context
import android.net.Uri
import android.os.Build
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.videoconference.R
import com.belvarex.videoconference.VideoConferenceFeature
import com.belvarex.videoconference.survey.Survey

/**
 * Zoom Video Chat Exit Survey
 */
internal class QualtricsSurvey(private val userManager: UserManager) : Survey {

    override fun canShow(): Boolean {
        return VideoConferenceFeature.SHOW_ZOOM_SURVEY.isEnabled()
    }
    override fun show(context: Context) {
        createWebView(context)
    }
    private fun createWebView(context: Context) {
        // If getUserBlocking returns null, the safe call yields null and Kotlin's toString turns
        // it into the text "null", which is sent as the uuid.
        val uri = Uri.parse(context.getString(R.string.zoom_survey_url))
                .buildUpon()
                .appendQueryParameter("uuid", userManager.getUserBlocking()?.uuid.toString())
                .appendQueryParameter("deviceType", Build.MODEL)
                .build()

        context.startActivity(CustomWebViewActivity.getIntent(
                context = context,
                url = uri.toString(),
                title = context.getString(R.string.zoom_survey_alert_title)))
    }
}
