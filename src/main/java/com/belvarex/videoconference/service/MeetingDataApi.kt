/*
 * Fetches meeting data for a video conference, using a plain GET or a registration POST depending
 * on a feature flag. On the registration path the request repeats once a second, within a
 * 30-second timeout, until the returned registration status is no longer pending or working. Every
 * response goes through one shared helper. It turns JSON parse errors, HTTP status codes and error
 * bodies into MeetingDataException cases and otherwise returns the MeetingData.Success payload.
 */
package com.belvarex.videoconference.service

import com.squareup.moshi.JsonDataException
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.http.HttpStatusCode
import com.belvarex.videoconference.AbstractVideoConference.VideoConferenceId
import com.belvarex.videoconference.VideoConferenceFeature
import com.belvarex.videoconference.exception.MeetingDataException
import com.belvarex.videoconference.model.MeetingDataResponse
import com.belvarex.videoconference.model.MeetingDataResponse.MeetingData
import com.belvarex.videoconference.model.MeetingDataResponse.MeetingRegistrationStatus
import com.belvarex.videoconference.model.MeetingUserData
import com.belvarex.videoconference.model.ZoomJWTResponse
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import retrofit2.Response

public class MeetingDataApi(
    internal val meetingDataService: MeetingDataService,
    internal val userManager: UserManager,
) {
    /**
     * Read on each access rather than cached, so the flag is checked afresh on every
     * getMeetingDataForId call.
     */
    private val registrationsEnabled: Boolean
        get() = VideoConferenceFeature.VirtualEventRegistrations.isEnabled()

    public suspend fun getZoomJWT(): ZoomJWTResponse {
        return meetingDataService.getZoomJWT()
    }

    public suspend fun getMeetingDataForId(
        videoConferenceId: VideoConferenceId,
        isRetryFailed: Boolean,
    ): MeetingData.Success {
        return if (registrationsEnabled) {
            getRegistrationMeetingDataForId(videoConferenceId, isRetryFailed)
        } else {
            getNonRegistrationMeetingDataForId(videoConferenceId)
        }
    }

    private suspend fun getRegistrationMeetingDataForId(
        videoConferenceId: VideoConferenceId,
        isRetryFailed: Boolean,
    ): MeetingData.Success {
        // Mutable so that only the first request of a polling run carries the retry query, since
        // the closure clears it after use. Example: with isRetryFailed = true the first POST sends
        // retry=1, and every later poll passes null.
        var retry = isRetryFailed
        // The user is fetched inside the lambda, so every poll builds its MeetingUserData again
        // rather than reusing one value.
        val makeRequest: suspend () -> Response<MeetingDataResponse<*>> = {
            val data = MeetingUserData(userManager.getUserBlocking())
            val retryCount = if (retry) 1 else null
            retry = false
            meetingDataService.getMeetingDataForId(
                meetingId = videoConferenceId.value,
                userData = data,
                retry = retryCount
            )
        }
        return try {
            withTimeout(30_000) {
                // Poll once a second until the registration is no longer pending.
                var meetingData = getMeetingDataForId(makeRequest)
                // shouldRetry throws on FAILED, or on a COMPLETED response without token or zoom
                // id. Those cases end the loop with an exception, not with false.
                while (meetingData.shouldRetry()) {
                    delay(1_000)
                    meetingData = getMeetingDataForId(makeRequest)
                }
                meetingData
            }
        } catch (cause: TimeoutCancellationException) {
            // Reached when polling has not seen a final status within 30 seconds and withTimeout
            // cancels the loop.
            throw MeetingDataException.MeetingRegistrationTimeout
        }
    }

    private suspend fun getNonRegistrationMeetingDataForId(
        videoConferenceId: VideoConferenceId,
    ): MeetingData.Success {
        return getMeetingDataForId {
            meetingDataService.getMeetingDataForId(meetingId = videoConferenceId.value)
        }
    }

    /**
     * Only JsonDataException from the request is wrapped. Any other exception from block
     * propagates unchanged.
     */
    private suspend fun getMeetingDataForId(
        block: suspend () -> Response<MeetingDataResponse<*>>,
    ): MeetingData.Success {
        val response = try {
            block()
        } catch (e: JsonDataException) {
            throw MeetingDataException.InvalidServerResponse(e)
        }

        return response.toMeetingData()
    }

    /**
     * Example mappings: a 200 with an Error body throws that body's own exception, a 403 throws
     * IncorrectEntitlements, a 404 throws MeetingNotFound, and a 500 becomes ServerError(500).
     */
    private fun Response<MeetingDataResponse<*>>.toMeetingData(): MeetingData.Success =
        when (code()) {
            HttpStatusCode.Success.code -> {
                when (val response = body()) {
                    is MeetingDataResponse.Success -> response.data
                    is MeetingDataResponse.Error -> {
                        throw response.toException()
                    }
                    // A 200 with no body counts as an invalid server response.
                    null -> {
                        throw MeetingDataException.InvalidServerResponse(NullPointerException())
                    }
                }
            }
            HttpStatusCode.Forbidden.code -> throw MeetingDataException.IncorrectEntitlements
            HttpStatusCode.NotFound.code -> throw MeetingDataException.MeetingNotFound
            else -> throw MeetingDataException.ServerError(code())
        }

    private fun MeetingData.Success.shouldRetry(): Boolean {
        // A missing registration status counts as an invalid response, not as a reason to keep
        // polling.
        return when (registrationStatus
            ?: throw MeetingDataException.InvalidServerResponse(NullPointerException())) {
            MeetingRegistrationStatus.FAILED -> {
                throw MeetingDataException.MeetingRegistrationFailed
            }
            MeetingRegistrationStatus.PENDING,
            MeetingRegistrationStatus.WORKING,
            -> true
            MeetingRegistrationStatus.COMPLETED -> {
                // COMPLETED only ends polling when the token is present and the zoom id is neither
                // null nor empty.
                if (token == null || zoomId.isNullOrEmpty()) {
                    throw MeetingDataException.InvalidServerResponse(
                        NullPointerException("Missing zoom id or token is null.")
                    )
                }
                false
            }
        }
    }
}
