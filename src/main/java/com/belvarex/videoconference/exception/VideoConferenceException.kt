/*
 * Base for video conference failures; each subclass gives the error message data to show, given a
 * context.
 */
package com.belvarex.videoconference.exception

import android.content.Context
import com.belvarex.videoconference.model.ErrorMessageData

abstract class VideoConferenceException : Throwable() {
    abstract fun getErrorMessageData(context: Context): ErrorMessageData
}
