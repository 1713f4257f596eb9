package com.belvarex.videoconference.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.videoconference.AbstractVideoConference
import com.belvarex.videoconference.R
import com.belvarex.videoconference.VideoConferenceAnalyticsObserver
import com.belvarex.videoconference.VideoConferenceStatus
import com.belvarex.videoconference.exception.JoinVideoConferenceException
import com.belvarex.videoconference.service.MeetingDataApi
import com.belvarex.videoconference.survey.VideoConferenceSurveyObserver
import com.belrozo.videobox.JoinByURLActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import us.zoom.sdk.ChatMessageDeleteType
import us.zoom.sdk.IMeetingInputUserInfoHandler
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler
import us.zoom.sdk.InMeetingChatController
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCFocusModeShareType
import us.zoom.sdk.VideoQuality
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener
import us.zoom.sdk.interfaces.InMeetingServiceListenerDefault

/**
 * Zoom-backed AbstractVideoConference; holds the user and in-meeting listener across calls, so
 * join requests on one instance replace each other's registration state.
 */
@Suppress("LintError")
class ZoomVideoConference(
    private val userManager: UserManager,
    private val meetingDataApi: MeetingDataApi,
    analyticsObserver: VideoConferenceAnalyticsObserver,
    surveyObserver: VideoConferenceSurveyObserver
) : AbstractVideoConference(analyticsObserver, surveyObserver) {

    /**
     * Used both as the SDK init domain and as the host part of every join URI.
     */
    override val domain = "meetings.example"

    /**
     * Fetched on first use, so constructing this class does not touch the SDK.
     */
    private val zoomSdk: ZoomSDK by lazy { ZoomSDK.getInstance() }

    /**
     * Serializes initSdkAsync so a second caller waits for the first initialization and then sees
     * isInitialized instead of starting another.
     */
    private val mutex = Mutex()

    /**
     * Set by getUriForMeetingId and read later by setWebinarRegistration; it stays null until a
     * join URI has been built.
     */
    private var user: User? = null

    /**
     * Kept so the next setWebinarRegistration can remove the listener it added before adding a new
     * one.
     */
    private var inMeetingListener: InMeetingServiceListener? = null

    /**
     * Fast path on the main thread: returns true with no locking when the SDK is already up;
     * otherwise falls through to the locked, callback-driven initialization.
     */
    override suspend fun initSdk(context: Context): Boolean {
        return withContext(Dispatchers.Main) {
            if (zoomSdk.isInitialized) {
                return@withContext true
            }
            return@withContext initSdkAsync(context)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun initSdkAsync(context: Context): Boolean {
        // Re-checks under the lock because another coroutine may have finished initializing while
        // this one waited on the mutex.
        return mutex.withLock {
            if (zoomSdk.isInitialized) {
                return@withLock true
            }

            // Network call kept off the main thread; a failure surfaces as
            // JoinVideoConferenceException.JWTFailed and leaves through withLock, which releases
            // the mutex.
            val token = withContext(Dispatchers.IO) { getZoomJWT() }

            // Bridges the SDK's listener callback into this suspend function; the coroutine, and
            // the mutex it holds, stay suspended until the callback resumes it.
            return suspendCoroutine { cont ->
                val initParams = ZoomSDKInitParams()
                initParams.jwtToken = token
                initParams.domain = domain
                initParams.enableLog = false

                zoomSdk.initialize(
                    context,
                    object : ZoomSDKInitializeListener {
                        override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
                            // Any positive code counts as failure, e.g. errorCode=0 with
                            // internalErrorCode=3 still resumes with false after logging.
                            if (errorCode > 0 || internalErrorCode > 0) {
                                val tree = Timber.tagged(tag)
                                if (tree.isLoggable(Log.ERROR, null)) {
                                    tree.rawLog(
                                        Log.ERROR,
                                        null,
                                        null,
                                        "Zoom SDK init error: errorCode=$errorCode, internalErrorCode=$internalErrorCode"
                                    )
                                }
                                cont.resume(false)
                                return
                            }
                            // Success is only reported once the meeting listener is registered, so
                            // the result passed back is addMeetingServiceListener's outcome.
                            addMeetingServiceListener { isInitSuccess ->
                                cont.resume(isInitSuccess)
                            }
                        }

                        override fun onZoomAuthIdentityExpired() {}
                    },
                    initParams
                )
            }
        }
    }

    /**
     * Carries both SDK error codes as a failed-status exception; data class equality compares the
     * two codes.
     */
    private data class ZoomVideoConferenceFailedException(
        private val errorCode: Int,
        private val internalErrorCode: Int
    ) : VideoConferenceStatus.Failed.VideoConferenceFailedException()

    /**
     * Reports true through the callback once the listener is added, or false if adding it throws
     * CancellationException; other exceptions propagate to the caller.
     */
    private fun addMeetingServiceListener(onZoomSDKInitialized: (Boolean) -> Unit) {
        // Listen for conference status changes
        try {
            zoomSdk.meetingService.addListener(object : MeetingServiceListener {
                override fun onMeetingStatusChanged(
                    zoomMeetingStatus: MeetingStatus?,
                    errorCode: Int,
                    internalErrorCode: Int
                ) {
                    // Statuses outside the five listed, including null, become UNKNOWN.
                    val state = when (zoomMeetingStatus) {
                        MeetingStatus.MEETING_STATUS_IDLE -> VideoConferenceStatus.State.IDLE
                        MeetingStatus.MEETING_STATUS_CONNECTING -> VideoConferenceStatus.State.CONNECTING
                        MeetingStatus.MEETING_STATUS_INMEETING -> VideoConferenceStatus.State.IN_MEETING
                        MeetingStatus.MEETING_STATUS_DISCONNECTING -> VideoConferenceStatus.State.DISCONNECTING
                        MeetingStatus.MEETING_STATUS_FAILED -> VideoConferenceStatus.State.FAILED

                        else -> VideoConferenceStatus.State.UNKNOWN
                    }

                    // Meeting is full
                    if (errorCode == 10 || errorCode == 16) {
                        // Queued on any status change carrying either code, independent of the
                        // mapped state.
                        PendingSnackbar(R.string.workshop_too_full_error).queue()
                    }
                    val zoomVideoConferenceStatus =
                        ZoomVideoConferenceFailedException(errorCode, internalErrorCode)
                }

                override fun onMeetingParameterNotification(p0: MeetingParameter?) { /* Unused */ }
            })
            // Called synchronously after addListener returns, not on a later status event.
            onZoomSDKInitialized(true)
        } catch (e: CancellationException) {
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, e, "Zoom SDK init cancelled")
            }
            onZoomSDKInitialized(false)
        }
    }

    /**
     * Any exception from the API is logged by message only and replaced with JWTFailed, so callers
     * see one error type for every token failure.
     */
    private suspend fun getZoomJWT(): String {
        return try {
            meetingDataApi.getZoomJWT().token
        } catch (e: Exception) {
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, null, "Failed to get JWT for Zoom SDK. Error: ${e.message}")
            }
            throw JoinVideoConferenceException.JWTFailed
        }
    }

    /**
     * Rejects invalid ids before touching the user or SDK; URI building happens before SDK init,
     * which is what leaves the user field set for setWebinarRegistration.
     */
    override suspend fun getJoinMeetingIntent(
        context: Context,
        videoConferenceId: VideoConferenceId,
        password: String?,
        token: String?
    ): Intent {
        if (!videoConferenceId.isValid) {
            throw JoinVideoConferenceException.MissingId
        }

        // Exhaustive over the two id kinds, so a new kind needs a branch here.
        val uri = when (videoConferenceId) {
            is VideoConferenceId.MeetingId -> getUriForMeetingId(videoConferenceId.value, password, token)
            is VideoConferenceId.VanityId -> getUriForVanityId(videoConferenceId.value, password, token)
        }

        return getJoinMeetingIntentForUri(context, uri)
    }

    private fun getUriForMeetingId(id: String, password: String?, token: String?): Uri {
        // Throws MissingUser when no user is available; this assignment is also how
        // setWebinarRegistration receives the user.
        user = userManager.getUserBlocking() ?: throw JoinVideoConferenceException.MissingUser

        // Only surrounding whitespace is removed, e.g. " 123 456 " becomes "123 456" inside
        // confno.
        val zoomIdString = id.trim()

        // Percent-encodes the trimmed first name, since it is placed in the query string by hand.
        val firstName = Uri.encode(user?.firstName?.trim())
        val participantId = user?.uuid.toString()
        // Fixed query flags go into the literal string; only the caller-supplied password and
        // token are added through appendQueryParameter below.
        val uri = "zoomus://$domain/join?confno=$zoomIdString&uname=$firstName&participantid=$participantId&no_invite=1" +
            "&no_dial_in_via_phone=1&no_dial_out_to_phone=1&no_share=1&show_water_mark=1&meeting_views_options=0" +
            "&invite_options=255&zc=0&no_webinar_register_dialog=1"

        // Optional parameters are trimmed and appended only when non-null, e.g. password "abc "
        // adds pwd=abc and a null token adds no tk.
        return Uri.parse(uri).buildUpon()
            .apply { password?.let { appendQueryParameter("pwd", it.trim()) } }
            .apply { token?.let { appendQueryParameter("tk", it.trim()) } }
            .build()
    }

    /**
     * Builds a join link for meeting id "0" and passes the vanity id as the extra `sdkVanityID` parameter.
     */
    private fun getUriForVanityId(id: String, password: String?, token: String?): Uri {
        // Reuses the meeting-id builder, so it also sets the user field and can throw MissingUser;
        // e.g. id " room1" yields confno=0 plus sdkVanityID=room1.
        val baseUri = getUriForMeetingId("0", password, token)

        return baseUri.buildUpon()
            .appendQueryParameter("sdkVanityID", id.trim())
            .build()
    }

    private suspend fun getJoinMeetingIntentForUri(context: Context, uri: Uri): Intent {
        // Runs on the main thread; initSdk switches there too, so the SDK calls here and in
        // setWebinarRegistration happen on the main thread.
        return withContext(Dispatchers.Main) {
            val started = initSdk(context)
            if (!started) {
                // A false init result becomes SdkInitFailed; a JWT failure during init propagates
                // as JWTFailed instead.
                throw JoinVideoConferenceException.SdkInitFailed
            }

            // This must come after the SDK is initialized, because it uses inMeetingService. It
            // also relies on user set by the URI builder. Each call replaces the previous listener.
            setWebinarRegistration()

            val intent = Intent(context, JoinByURLActivity::class.java)
            intent.data = uri
            // NEW_TASK lets the caller start this intent from a Context that is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            intent
        }
    }

    /**
     * Supplies the current user's name and e-mail when a meeting or webinar asks for them.
     */
    private fun setWebinarRegistration() {
        // Removes the previous listener first, so repeated joins never leave more than one
        // listener from this instance registered.
        inMeetingListener?.let { zoomSdk.inMeetingService?.removeListener(it) }
        inMeetingListener = null
        // With no stored user nothing is registered and the field stays null.
        user?.let { user ->
            val listener = object : InMeetingServiceListenerDefault {
                override fun onJoinMeetingNeedUserInfo(handler: IMeetingInputUserInfoHandler?) {
                    // Falls back to an address built from the user's uuid when there is no
                    // personal e-mail.
                    handler?.inputUserInfo(
                        user.firstName,
                        user.email[Email.PERSONAL] ?: "${user.uuid}@example.com"
                    )
                }

                // Answers webinar registration with the same name and e-mail fallback as the
                // meeting prompt.
                override fun onJoinWebinarNeedUserNameAndEmail(handler: InMeetingEventHandler) {
                    handler.setRegisterWebinarInfo(
                        user.firstName,
                        user.email[Email.PERSONAL] ?: "${user.uuid}@example.com",
                        false
                    )
                }

                override fun onWebinarNeedInputScreenName(handler: InMeetingEventHandler?) {
                    // Only the first name is supplied, unencoded and untrimmed, unlike in the join
                    // URI.
                    handler?.inputName(user.firstName)
                }

                override fun onAllowParticipantsRenameNotification(p0: Boolean) { /* Unused */ }

                override fun onAllowParticipantsUnmuteSelfNotification(p0: Boolean) { /* Unused */ }

                override fun onAllowParticipantsStartVideoNotification(p0: Boolean) { /* Unused */ }

                override fun onAllowParticipantsShareWhiteBoardNotification(p0: Boolean) { /* Unused */ }

                override fun onMuteOnEntryStatusChange(p0: Boolean) { /* Unused */ }

                override fun onLocalRecordingPrivilegeRequested(p0: IRequestLocalRecordingPrivilegeHandler?) { /* Unused */ }

                override fun onMeetingLockStatus(p0: Boolean) { /* Unused */ }

                override fun onPermissionRequested(p0: Array<out String>?) { /* Unused */ }

                override fun onUVCCameraStatusChange(
                    p0: String?,
                    p1: InMeetingServiceListener.UVCCameraStatus?
                ) { /* Unused */ }

                override fun onRequestLocalRecordingPrivilegeChanged(status: LocalRecordingRequestPrivilegeStatus?) { /* Unused */ }

                override fun onAllHandsLowered() { /* Unused */ }

                override fun onSuspendParticipantsActivities() { /* Unused */ }

                override fun onAICompanionActiveChangeNotice(p0: Boolean) { /* Unused */ }

                override fun onParticipantProfilePictureStatusChange(p0: Boolean) { /* Unused */ }

                override fun onShareMeetingChatStatusChanged(p0: Boolean) { /* Unused */ }

                override fun onSinkPanelistChatPrivilegeChanged(p0: InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege?) { /* Unused */ }

                override fun onUserNamesChanged(p0: MutableList<Long>?) { /* Unused */ }

                override fun onHostVideoOrderUpdated(p0: MutableList<Long>?) { /* Unused */ }

                override fun onFollowHostVideoOrderChanged(p0: Boolean) { /* Unused */ }

                override fun onSpotlightVideoChanged(p0: MutableList<Long>?) { /* Unused */ }

                override fun onLocalVideoOrderUpdated(p0: MutableList<Long>?) { /* Unused */ }

                override fun onChatMsgDeleteNotification(
                    p0: String?,
                    p1: ChatMessageDeleteType?
                ) { /* Unused */ }

                override fun onSinkMeetingVideoQualityChanged(p0: VideoQuality?, p1: Long) { /* Unused */ }

                override fun onInMeetingUserAvatarPathUpdated(p0: Long) { /* Unused */ }

                override fun onMeetingTopicChanged(p0: String?) { /* Unused */ }

                override fun onMeetingCoHostChange(p0: Long, p1: Boolean) { /* Unused */ }

                override fun onFocusModeStateChanged(p0: Boolean) { /* Unused */ }

                override fun onFocusModeShareTypeChanged(p0: MobileRTCFocusModeShareType?) { /* Unused */ }

                override fun onVideoAlphaChannelStatusChanged(p0: Boolean) { /* Unused */ }

                override fun onCloudRecordingStorageFull(p0: Long) { /* Unused */ }

                override fun onAllowParticipantsRequestCloudRecording(p0: Boolean) { /* Unused */ }
            }
            // The field is set even if inMeetingService is null, in which case nothing was added
            // and the later removal is skipped.
            zoomSdk.inMeetingService?.addListener(listener)
            inMeetingListener = listener
        }
    }

    companion object
}
