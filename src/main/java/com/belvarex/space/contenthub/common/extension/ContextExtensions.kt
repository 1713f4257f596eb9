/*
 * Extensions that send the user from a Context to audio and video players, web views and
 * deep-linked screens. The audio path builds a query-string URI from media metadata and hands it
 * to routeToScreen, which resolves it in a background coroutine. The video helpers pass through to
 * the exoplayer module, with a VideoLandingFragment as the default content. The web view helper
 * starts CustomWebViewActivity from the Activity behind the Context.
 */
package com.belvarex.space.contenthub.common.extension

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Gruid
import com.belvarex.exoplayer.activity.getVideoPlayerWithFallBackIntent
import com.belvarex.exoplayer.activity.openLandingVideoPlayerWithFallback
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.functional.unwrap
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.space.R
import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

private const val SPACE = "Space"
private const val appTag = "${SPACE}_ContextExtensions"

// Routes to the audio player
fun Context.openMindSetPlayer(title : String, description : String?, audioUrl : String, wwMediaMetadata: WWMediaMetadata, partnerType: PartnerType) {
    // The base URI comes from a string resource, and clearQuery drops any query it already
    // carries, so only the parameters added here reach the player.
    val deepLink = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.deeplink_audio_player)
    val playerUri = Uri.parse(deepLink).buildUpon().clearQuery()
    playerUri.appendQueryParameter("title", title)
    // A null optional field becomes an empty value rather than being left out, so each of these
    // keys is always present; only gruid is omitted when null.
    playerUri.appendQueryParameter("description", description ?: "")
    playerUri.appendQueryParameter("mediaUrl", audioUrl)
    playerUri.appendQueryParameter("mediaId", wwMediaMetadata.mediaId ?: "")
    playerUri.appendQueryParameter("mediaCategory", wwMediaMetadata.mediaCategory ?: "")
    playerUri.appendQueryParameter("sourceContentId", wwMediaMetadata.sourceContentId ?: "")
    playerUri.appendQueryParameter("sourceContentIdType", wwMediaMetadata.sourceContentIdType ?: "")
    playerUri.appendQueryParameter("sourcePlacement", wwMediaMetadata.sourcePlacement ?: "")
    playerUri.appendQueryParameter("sourcePosition", wwMediaMetadata.sourcePosition.toString())
    wwMediaMetadata.gruid?.let { gruid ->
        playerUri.appendQueryParameter("gruid", gruid.toString())
    }

    // Only BREETHE adds a partner parameter; with NONE the parameter is absent.
    if (partnerType == PartnerType.BREETHE) {
        playerUri.appendQueryParameter("partner", "BREETHE")
    }

    val uri = playerUri.build()
    routeToScreen(uri)
}

/**
 * The default fragment args are built from this call's title, description and contentId. When
 * another contentFragmentClass is passed, those defaults still describe a VideoLandingFragment.
 */
fun Context.openVideoPlayer(
    title: String, description: String, contentId: String, url: String, autoStart: Boolean = true,
    mediaScreenData: WWMediaMetadata,
    contentFragmentClass: Class<out Fragment> = VideoLandingFragment::class.java,
    contentFragmentArgs: Bundle? = VideoLandingFragment.getArgs(title, description, contentId)
) {
    openLandingVideoPlayerWithFallback(
        title, url, autoStart, mediaScreenData, contentFragmentClass, contentFragmentArgs
    )
}

/**
 * Takes the same inputs as openVideoPlayer but returns the Intent instead of starting it, for
 * callers that launch it themselves.
 */
fun Context.getVideoPlayerIntent(
    title: String, description: String, contentId: String, url: String, autoStart: Boolean = true,
    mediaScreenData: WWMediaMetadata,
    contentFragmentClass: Class<out Fragment> = VideoLandingFragment::class.java,
    contentFragmentArgs: Bundle? = VideoLandingFragment.getArgs(title, description, contentId)
): Intent {
    return getVideoPlayerWithFallBackIntent(
        title, url, autoStart, mediaScreenData, contentFragmentClass, contentFragmentArgs
    )
}

// for opening a webview
fun Context.openWebView(title: String?, url: String, detailGruid: Gruid?) {
    // If no Activity can be unwrapped from this Context, nothing is started and no error is
    // reported. A null or empty title is sent as an empty string and is also passed as a flag
    // argument.
    unwrap<Activity>(Activity::class.java)?.let { activity ->
        activity.startActivity(
            CustomWebViewActivity.getIntent(
                activity,
                url,
                title.orEmpty(),
                true,
                false,
                "article",
                detailGruid,
                title.isNullOrEmpty(),
                false
            )
        )
    }
}

/**
 * Returns at once. Routing runs in a coroutine on a new scope that nothing keeps a reference to;
 * without a dispatcher it uses Dispatchers.Default, so the caller gets no result and cannot cancel
 * it.
 */
fun Context.routeToScreen(uri: Uri) {
    CoroutineScope(Job()).launch {
        try {
            val handled = LoginPlugin.Route.DeepLink.route(this@routeToScreen, uri)
            // A false result from the deep link router and any thrown exception are both only
            // logged at error level with the URI path; neither reaches the caller.
            if (!handled) {
                val tree = Timber.tagged(appTag)
                // The isLoggable check stops the message string from being built when error
                // logging is off for this tag.
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Routing failed for ${uri.path}")
                }
            }
        } catch (t: Throwable) {
            val tree = Timber.tagged(appTag)
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, t, "Routing failed for ${uri.path}")
            }
        }
    }
}
