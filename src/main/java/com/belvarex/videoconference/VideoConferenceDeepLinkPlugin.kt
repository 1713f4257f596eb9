/*
 * Routes deep links into video conference meetings. shouldRoute accepts a URI only when the native
 * SDK flag is on and the URI is either of the two app deep-link forms or a link on the
 * conference's own domain. getIntents then parses the URI into a meeting or vanity id, may fetch
 * meeting data on the IO dispatcher, and asks the conference for a join intent. A failure either
 * opens the link in a web view or queues a snackbar, whose retry action routes the URI again with
 * a retry flag added.
 */
package com.belvarex.videoconference

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CallCenterZoomInstructionsActivity
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation_util.unwrap
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.connect
import com.belvarex.foundationlogging.logging.LogLevel
import com.belvarex.videoconference.AbstractVideoConference.VideoConferenceId
import com.belvarex.videoconference.AbstractVideoConference.VideoConferenceId.MeetingId
import com.belvarex.videoconference.AbstractVideoConference.VideoConferenceId.VanityId
import com.belvarex.videoconference.di.VideoConferenceComponent
import com.belvarex.videoconference.exception.MeetingDataException
import com.belvarex.videoconference.exception.VideoConferenceException
import com.belvarex.videoconference.model.ErrorMessageData
import com.belvarex.videoconference.service.MeetingDataApi
import kotlin.time.TimeSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import timber.log.info

/**
 * Query key that marks a URI routed again by the retry action. Its value is "true" only after a
 * registration failure, and it is read back as isRetryFailed when meeting data is fetched.
 */
private val RETRY_FAILED_PARAM = VideoConferenceDeepLinkPlugin::class.qualifiedName ?: ""

internal class VideoConferenceDeepLinkPlugin(
    private val meetingDataApi: MeetingDataApi,
    private val videoConference: AbstractVideoConference
) : LoginPlugin.Route.DeepLink() {

    companion object {
        /**
         * Lets callers write VideoConferenceDeepLinkPlugin(context) and get the instance held by
         * the DI component.
         */
        internal operator fun invoke(context: Context): VideoConferenceDeepLinkPlugin =
            VideoConferenceComponent.getComponent(context).videoConferenceDeepLinkPlugin
    }

    private val tag = VideoConferenceDeepLinkPlugin::class.java.simpleName
    /**
     * Both patterns are applied with matches, so the whole id must fit. A digits-only id such as
     * "12345" fits both, which is why the numeric check is always tested first.
     */
    private val regExAlphaNumeric = Regex("[A-Za-z0-9.]+")
    private val regExDigitOnly = Regex("[0-9]+")

    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent>? {
        // With this flag on and API level 34 or higher, no parsing or network call happens and
        // only the instructions screen is launched.
        if (isEnabled(VideoConferenceFeature.DISABLE_JOINING_ZOOM) && Build.VERSION.SDK_INT >= 34) {
            return arrayOf(Intent(context, CallCenterZoomInstructionsActivity::class.java))
        }

        val id = input.toVideoConferenceId(context)
        return when {
            // A null id and a blank id both fall to the else branch, which logs and returns null.
            id?.isValid == true -> {
                try {
                    val meetingIntent = id.toJoinMeetingIntent(context, input)
                    // If the main activity does not exist yet, its intent, opened on the connect
                    // screen, is placed ahead of the meeting intent.
                    if (isBeforeMainActivity) {
                        arrayOf(getMainActivityIntent(context, ScreenId.connect), meetingIntent)
                    } else {
                        arrayOf(meetingIntent)
                    }
                } catch (e: Throwable) {
                    // Server errors and invalid responses on workshop links open the original URI
                    // in the in-app web view. Every other failure is shown to the user as a
                    // snackbar.
                    when {
                        e is MeetingDataException && shouldOpenBrowser(
                            e,
                            isWorkshopLink = input.isWorkshopLink
                        ) -> {
                            val intent = CustomWebViewActivity.getIntent(context, input.toString())
                            if (isBeforeMainActivity) {
                                arrayOf(getMainActivityIntent(context, ScreenId.connect), intent)
                            } else {
                                arrayOf(intent)
                            }
                        }

                        else -> {
                            // Any throwable that is neither a meeting-data nor a conference
                            // exception gets the generic network error, logged at ERROR.
                            val errorMessageData = when (e) {
                                is MeetingDataException -> e.getErrorMessageData(context)
                                is VideoConferenceException -> e.getErrorMessageData(context)
                                else -> ErrorMessageData(
                                    context,
                                    R.string.networkErrorMessage,
                                    LogLevel.ERROR
                                )
                            }
                            errorMessageData.toPendingMessage(input, e)
                                .queue()

                            Timber.log(
                                errorMessageData.logLevel.priority,
                                tag,
                                e,
                                "Failed to launch video conference for Uri: $input"
                            )
                            // An empty array is returned once the snackbar is queued, which
                            // differs from the null returned for an unusable id.
                            emptyArray()
                        }
                    }
                }
            }

            else -> {
                Timber.tagged(tag).info { "Invalid video conference for Uri: $input" }
                null
            }
        }
    }

    /**
     * Builds the join intent and times the work for the logs. With WORKSHOP_PASSWORD off, nothing
     * is fetched and the parsed id is used alone. With it on, the lookup runs on the IO
     * dispatcher, and any exception other than MeetingNotFound propagates to getIntents.
     */
    private suspend fun VideoConferenceId.toJoinMeetingIntent(context: Context, input: Uri): Intent {
        val timestamp = TimeSource.Monotonic.markNow()
        val meetingData = when (isEnabled(VideoConferenceFeature.WORKSHOP_PASSWORD)) {
            false -> null
            else -> withContext(Dispatchers.IO) {
                try {
                    meetingDataApi.getMeetingDataForId(
                        this@toJoinMeetingIntent,
                        isRetryFailed = input.getBooleanQueryParameter(RETRY_FAILED_PARAM, false)
                    )
                } catch (e: MeetingDataException.MeetingNotFound) {
                    // MeetingNotFound stops the join only for workshop links. For links on the
                    // provider's domain, the join goes on with the parsed id and no password or
                    // token.
                    if (input.isWorkshopLink) {
                        throw e
                    } else {
                        Timber.tagged(tag).info { "Ignoring meeting password not found for Uri: $input" }
                        null
                    }
                }
            }
        }
        Timber.tagged(tag).info { "Meeting data retrieved in ${timestamp.elapsedNow()}" }
        // A server-supplied id always wins and is wrapped as a MeetingId, so a vanity link can end
        // up joining by the id the server returned. A blank password is passed on as null.
        val resolvedId = meetingData?.videoConferenceId
            ?.let { VideoConferenceId.MeetingId(it) } ?: this
        val password = meetingData?.password?.takeIf { it.isNotBlank() }
        val token = meetingData?.token
        return videoConference.getJoinMeetingIntent(context, resolvedId, password, token).also {
            Timber.tagged(tag).info { "Meeting intent retrieved in ${timestamp.elapsedNow()}" }
        }
    }

    override fun shouldRoute(context: Context, input: Uri): Boolean {
        return isEnabled(VideoConferenceFeature.native_zoom_sdk) &&
            (
                input.isOldDeepLink(context) ||
                    input.isNewDeepLink(context) ||
                    input.isProviderDomain
                )
    }

    /**
     * Parse the deep link uri to return the meeting/vanity id.
     */
    private fun Uri.toVideoConferenceId(context: Context): VideoConferenceId? {
        // Provider links are classified by searching the whole URL string. /j/ always means a
        // meeting id. /s/ means a meeting id if the id is all digits, or a vanity id if it has
        // letters, digits and dots. /my/ means a vanity id. For example, .../s/12345. gives
        // MeetingId("12345") after the trailing dot is removed, and .../s/john.doe gives
        // VanityId("john.doe").
        return when {
            isProviderDomain -> {
                val id = lastPathSegment?.removeSuffix(".") ?: return null
                val url = toString()
                val isMeetingLink = url.contains("/j/") ||
                    (url.contains("/s/") && regExDigitOnly.matches(id))
                val isVanityLink =
                    url.contains("/my/") || (url.contains("/s/") && regExAlphaNumeric.matches(id))
                when {
                    isMeetingLink -> MeetingId(id)
                    isVanityLink -> VanityId(id)
                    else -> null
                }
            }

            // If both query parameters are present, id wins and alias is ignored.
            isOldDeepLink(context) -> {
                val id = getQueryParameter("id")
                val alias = getQueryParameter("alias")
                when {
                    id != null -> MeetingId(id)
                    alias != null -> VanityId(alias)
                    else -> null
                }
            }

            // A missing last segment matches neither pattern, because both need at least one
            // character, and an id with any other character, such as a hyphen, also yields null.
            isNewDeepLink(context) -> {
                val id = lastPathSegment?.removeSuffix(".")
                val isNumericId = regExDigitOnly.matches(id.orEmpty())
                val isAlphaNumericId = regExAlphaNumeric.matches(id.orEmpty())
                when {
                    isNumericId -> MeetingId(id.orEmpty())
                    isAlphaNumericId -> VanityId(id.orEmpty())
                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * The old form must match the whole path, ignoring case, while the new form below only needs a
     * matching prefix.
     */
    private fun Uri.isOldDeepLink(context: Context): Boolean {
        return path?.equals(
            context.getString(R.string.deeplink_video_conference), true
        ) == true
    }

    private fun Uri.isNewDeepLink(context: Context): Boolean {
        return path?.startsWith(
            context.getString(R.string.deeplink_virtual_event), true
        ) == true
    }

    /**
     * A conference with no domain, or a URI with no host, never counts as a provider link. That
     * makes every other URI, including both app deep-link forms, a workshop link.
     */
    private val Uri.isProviderDomain: Boolean get() = host?.equals(videoConference.domain) == true
    private val Uri.isWorkshopLink: Boolean get() = !isProviderDomain

    /**
     * Only registration timeouts and registration failures get a retry action. Retry adds the flag
     * to the URI and routes it again in the lifecycle scope of the tapped view's context. If that
     * context does not unwrap to a LifecycleOwner, retry does nothing.
     */
    internal fun ErrorMessageData.toPendingMessage(input: Uri, e: Throwable): PendingMessage<*, *> {
        return PendingSnackbar(
            message = message,
            action = when {
                shouldShowRetry(e) -> PendingMessageAction(R.string.workshop_retry_action) { view ->
                    val uri = input.buildUpon()
                        .appendQueryParameter(
                            RETRY_FAILED_PARAM,
                            (e is MeetingDataException.MeetingRegistrationFailed).toString()
                        ).build()
                    view.context.unwrap(LifecycleOwner::class.java)?.lifecycleScope?.launch {
                        routeWithUi(view.context, uri)
                    }
                }

                else -> null
            }
        )
    }

    private fun shouldShowRetry(e: Throwable): Boolean = when (e) {
        MeetingDataException.MeetingRegistrationTimeout,
        MeetingDataException.MeetingRegistrationFailed,
            -> true
        else -> false
    }

    private fun shouldOpenBrowser(e: MeetingDataException, isWorkshopLink: Boolean): Boolean {
        val shouldOpenBrowser = when (e) {
            is MeetingDataException.InvalidServerResponse, is MeetingDataException.ServerError -> true
            else -> false
        }
        return shouldOpenBrowser && isWorkshopLink
    }
}
