package com.belvarex.growth.feedback.data

import android.os.Build
import com.squareup.moshi.JsonClass

/** The request model to be used with the Feedback API.
 *
 * @property appVersion The versioned client
 * @property userAgent The name of the client application
 * @property source The general source of this feedback
 * @property area A field for specifying platform-specific values
 * @property comment The Feedback message itself
 * @property rating The application rating
 * @property platform The operating system platform
 * @property platformVersion The operating system version
 * @property url The endpoint of the feedback. (ex. CustomerFeedback)
 */

@JsonClass(generateAdapter = true)
data class FeedbackRequest(
    val appVersion: String,
    val userAgent: String,
    val source: FeedbackRequestSource,
    val area: String?,
    val comment: String,
    val rating: Float? = null,
    val platform: String = "Android",
    val platformVersion: String = Build.VERSION.RELEASE,
    val url: String = "CustomerFeedback"
)
