/*
 * Models a meeting-data server response as a sealed hierarchy that Moshi decodes polymorphically
 * by its "status" field. Each Status constant pairs a status name with a response subtype.
 * createAdapterFactory folds those pairs into a PolymorphicJsonAdapterFactory, and JsonFactory
 * installs it alongside the Void and Uri factories. Success carries the meeting details, while
 * Error subtypes are turned into a MeetingDataException by toException.
 */
package com.belvarex.videoconference.model

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belvarex.moshifactories.json.MoshiJsonFactory
import com.belvarex.moshifactories.json.UriFactory
import com.belvarex.moshifactories.json.VoidFactory
import com.belvarex.videoconference.exception.MeetingDataException

sealed class MeetingDataResponse<T : MeetingDataResponse.MeetingData>(
    @Suppress("unused")
    private val status: Status,
) {
    @JsonClass(generateAdapter = true)
    data class Success(
        val data: MeetingData.Success,
    ) : MeetingDataResponse<MeetingData.Success>(
        status = Status.OK,
    )

    sealed class Error<T : MeetingData.Error>(
        status: Status,
    ) : MeetingDataResponse<T>(
        status = status,
    ) {
        /**
         * The when is exhaustive over the sealed Error subclasses; today both kinds map to
         * MeetingNotInProgress, which receives the error itself.
         */
        internal fun toException(): MeetingDataException = when (this) {
            is AlreadyEnded, is NotStarted -> MeetingDataException.MeetingNotInProgress(this)
            // Note: no `else` to make sure that any new failure must be handled here.
        }

        override fun toString() = javaClass.simpleName

        @JsonClass(generateAdapter = true)
        data class NotStarted(
            val data: MeetingData.Error.NotStarted,
        ) : Error<MeetingData.Error.NotStarted>(
            status = Status.TOO_SOON,
        )

        @JsonClass(generateAdapter = true)
        class AlreadyEnded : Error<MeetingData.Error>(
            status = Status.TOO_LATE,
        )
    }

    sealed class MeetingData {
        sealed class Error : MeetingData() {
            @JsonClass(generateAdapter = true)
            data class NotStarted(
                val startsInMinutes: Int,
            ) : Error()
        }

        @JsonClass(generateAdapter = true)
        data class Success(
            val id: String,
            val zoomId: String? = null,
            val password: String?,
            val token: String? = null,
            val joinUrl: Uri? = null,
            val registrationStatus: MeetingRegistrationStatus? = null,
        ) : MeetingData() {
            /**
             * The first available value wins: the join URL's last path segment (a path ending in
             * 123 gives "123"), then zoomId, then the required id.
             */
            val videoConferenceId: String get() = joinUrl?.lastPathSegment ?: zoomId ?: id
        }
    }

    @JsonClass(generateAdapter = false)
    enum class Status(internal val subtype: Class<out MeetingDataResponse<*>>) {
        OK(Success::class.java),
        TOO_LATE(Error.AlreadyEnded::class.java),
        TOO_SOON(Error.NotStarted::class.java),
        ;
    }

    /**
     * Delegates to a factory built once, when this object is first used.
     */
    private object JsonAdapterFactory : JsonAdapter.Factory by createAdapterFactory()

    object JsonFactory : MoshiJsonFactory<MeetingDataResponse<*>>(
        MeetingDataResponse::class.java,
        Moshi.Builder()
            .add(JsonAdapterFactory)
            .add(VoidFactory)
            .add(UriFactory)
            .build(),
    )

    @JsonClass(generateAdapter = false)
    enum class MeetingRegistrationStatus {
        PENDING, WORKING, COMPLETED, FAILED
    }
}

/**
 * Starts from a factory keyed on "status" and adds one label per entry, so "OK" decodes as
 * Success, "TOO_LATE" as AlreadyEnded and "TOO_SOON" as NotStarted; no default is set, so an
 * unregistered label makes decoding fail.
 */
private fun createAdapterFactory() = MeetingDataResponse.Status.entries
    .fold(PolymorphicJsonAdapterFactory.of(MeetingDataResponse::class.java, "status")) { factory, status ->
        factory.withSubtype(status.subtype, status.name)
    }
