/*
 * Failures while loading meeting data, each mapped by getErrorMessageData to a string resource
 * shown to the user. Entitlement, timing, not-found and registration cases use ErrorMessageData's
 * default log level, while server errors and unreadable responses pass ERROR.
 */
package com.belvarex.videoconference.exception

import android.content.Context
import com.belvarex.foundationlogging.logging.LogLevel
import com.belvarex.videoconference.R
import com.belvarex.videoconference.model.ErrorMessageData
import com.belvarex.videoconference.model.MeetingDataResponse

sealed class MeetingDataException : VideoConferenceException() {

    /**
     * Lazily built from the virtual toString: objects give their simple class name, but data class
     * cases keep their generated toString, so ServerError(500) gives
     * "ServerError(httpStatusCode=500)".
     */
    override val message: String by lazy { toString() }

    override fun toString(): String = this::class.java.simpleName

    object IncorrectEntitlements : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_incorrect_entitlements_reg_message)
    }

    /**
     * The when has no else and compiles only because AlreadyEnded and NotStarted cover every Error
     * case; a new Error case would stop this from compiling.
     */
    data class MeetingNotInProgress(val reason: MeetingDataResponse.Error<*>) : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(
                        context,
                        when (reason) {
                            is MeetingDataResponse.Error.AlreadyEnded -> R.string.workshop_already_ended_error_message
                            is MeetingDataResponse.Error.NotStarted -> R.string.workshop_not_started_error_message
                        }
                )
    }

    object MeetingNotFound : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_not_found_reg_message)
    }

    /**
     * The status code shows up in toString and equality; the user message is the same for every
     * code.
     */
    data class ServerError(val httpStatusCode: Int) : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_other_error_reg_message, LogLevel.ERROR)
    }

    /**
     * Overrides Throwable's cause so the parse failure stays attached to this exception.
     */
    data class InvalidServerResponse(override val cause: Throwable) : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_other_error_reg_message, LogLevel.ERROR)
    }

    object MeetingRegistrationTimeout : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_registration_timeout_error_message)
    }

    object MeetingRegistrationFailed : MeetingDataException() {
        override fun getErrorMessageData(context: Context): ErrorMessageData =
                ErrorMessageData(context, R.string.workshop_registration_timeout_error_message)
    }
}
