/*
 * Failures while joining a video conference (JWTFailed, MissingId, MissingUser, SdkInitFailed).
 * One shared override gives every case the same generic error body and the ERROR log level.
 */
package com.belvarex.videoconference.exception

import android.content.Context
import com.belvarex.foundationlogging.logging.LogLevel
import com.belvarex.videoconference.R
import com.belvarex.videoconference.model.ErrorMessageData

sealed class JoinVideoConferenceException : VideoConferenceException() {
    object JWTFailed : JoinVideoConferenceException()
    object MissingId : JoinVideoConferenceException()
    object MissingUser : JoinVideoConferenceException()
    object SdkInitFailed : JoinVideoConferenceException()

    override fun getErrorMessageData(context: Context): ErrorMessageData =
            ErrorMessageData(context, R.string.genericErrorBody, LogLevel.ERROR)
}
