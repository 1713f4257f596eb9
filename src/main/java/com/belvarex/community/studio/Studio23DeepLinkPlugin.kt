/*
 * Routes deep links, after login, either to a profile named by a string resource or to a video
 * detail screen. canApply accepts links whose host matches the profile or video key, or whose host
 * is on the configured subdomain. For video links, getIntents fetches the video through an
 * authenticated Retrofit service, using the id taken from the last path segment. It then builds a
 * back stack of an optional main screen, then the profile, then the video screen. If fetching or
 * building fails, it falls back to the same stack without the video, and an error snackbar is
 * queued.
 */
package com.belvarex.community.studio

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.google.gson.GsonBuilder
import com.belvarex.community.R
import com.belvarex.community.common.whisper.CommunityFeature
import com.belvarex.community.connect.profile.UserProfileActivity
import com.belvarex.community.studio.videoroll.ConnectVideosActivity
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.model.UriSerializer
import com.belvarex.foundation.networking.util.Host
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.util.awaitSingle
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.model.Video
import com.belvarex.tutorial.TutorialManager

import retrofit2.converter.gson.GsonConverterFactory

class Studio23DeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    private val gsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriSerializer())
            .create()
    )

    /**
     * Every link on the subdomain counts as a profile link, so a subdomain video link passes both
     * checks.
     */
    override fun canApply(context: Context, input: Uri): Boolean =
        isOprah(context, input) || isVideoDetail(context, input)

    /**
     * An empty array is returned when context is not a BaseActivity, since the stack builder
     * requires one.
     */
    override suspend fun getIntents(context: Context, input: Uri): Array<Intent> {
        (context as? BaseActivity)?.let { baseActivity ->
            if (isVideoDetail(baseActivity, input)) {
                try {
                    val videoService = appComponent(baseActivity).authRetrofitFactory()
                        .getRetrofit(Host.CONNECT.baseUrl, gsonConverterFactory).create(VideoService::class.java)

                    // The last path segment must parse as a Long, so a link ending in /123 fetches
                    // video 123. A missing or non-numeric segment throws and falls into the outer
                    // catch.
                    val videoResponse = videoService.getVideo(input.lastPathSegment.toLong()).awaitSingle()

                    try {
                        return getIntents(baseActivity, videoResponse.video)
                    } catch (t: Throwable) {
                        // if there was an error getting intents for video, just get intents for Oprah profile
                        return getIntents(baseActivity, null)
                    }
                } catch (t: Throwable) {
                    // if there was an error getting video, just get intents for Oprah profile
                    return getIntents(baseActivity, null)
                }
            } else {
                // Passing a null video gives the profile stack and also queues the deep_link_error
                // snackbar, even for plain profile links.
                return getIntents(baseActivity, null)
            }
        }

        return arrayOf()
    }

    private fun getOprahUsername(context: Context) = context.getString(R.string.deep_link_oprah_profile)

    private fun isOprah(context: Context, deepLinkUri: Uri) =
        getOprahUsername(context).equals(deepLinkUri.host, true) || isOprahUrl(context, deepLinkUri)

    private fun isOprahUrl(context: Context, deepLinkUri: Uri): Boolean {
        deepLinkUri.host?.let { host ->
            return host.toLowerCase().startsWith(context.getString(R.string.deep_link_oprah_subdomain))
        } ?: return false
    }

    private fun isVideoDetail(context: Context, deepLinkUri: Uri): Boolean {
        val deepLinkVideo = context.getString(R.string.deep_link_video_detail)

        // link whose host is the video detail key
        if (deepLinkVideo.equals(deepLinkUri.host, true)) {
            return true
        }

        // web link on the Oprah subdomain whose path starts with the video detail key
        if (isOprahUrl(context, deepLinkUri)) {
            deepLinkUri.path?.let { path ->
                if (path.toLowerCase().startsWith(deepLinkVideo, 1)) {
                    return true
                }
            }
        }

        return false
    }

    private fun getIntents(context: BaseActivity, video: Video?): Array<Intent> {
        val oprahUsername = getOprahUsername(context)
        val intents = arrayListOf<Intent>()
        val app = context.application as BaseApplication

        // add a main activity to the back stack
        if (context.isTaskRoot) {
            val defaultActivityClass = app.defaultActivity
            intents.add(
                    if (TutorialManager.isInTutorial(context)) Intent(context, defaultActivityClass)
                    else app.getMainActivityIntent(context, R.id.nav_connect)
            )
        }

        // add Oprah's profile
        intents.add(
            Intent(context, UserProfileActivity::class.java).apply {
                putExtra("ARG_USERNAME", oprahUsername)
            }
        )

        // add the video detail, or show an error when the video is missing or invalid
        if (video != null && video.status != Video.Status.INVALID) {
            if (video.status == Video.Status.LIVE || video.status == Video.Status.PAST) {
                val featureManager = app.appComponent.featureManager()
                // The VIDEO_WORLD feature flag selects ConnectVideosActivity. Otherwise
                // VideoActivity is used and also receives the profile username.
                val intent = if (featureManager.isFeatureEnabled(CommunityFeature.VIDEO_WORLD)) {
                    ConnectVideosActivity.getIntent(context, video)
                } else {
                    VideoActivity.getIntent<VideoActivity>(
                            context, VideoActivity::class.java, video, oprahUsername
                    )
                }

                intents.add(intent)
            }
        } else {
            (context).addNextActivitySnackbar(context.getString(R.string.deep_link_error))
        }

        return intents.toTypedArray()
    }
}
