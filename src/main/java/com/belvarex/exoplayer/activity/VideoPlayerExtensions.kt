/*
 * Builds the intent that plays a video from a URL, choosing between two player screens by the
 * FALLBACK_VIDEO_PLAYER feature flag. openLandingVideoPlayerWithFallback forwards its arguments to
 * getVideoPlayerWithFallBackIntent and starts the result from the Activity it unwraps from the
 * context.
 */
package com.belvarex.exoplayer.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.functional.unwrap
import com.belvarex.mediaanalytics.domain.WWMediaMetadata

fun Context.openLandingVideoPlayerWithFallback(
        title: String?,
        url: String?,
        autoStart: Boolean,
        mediaScreenData: WWMediaMetadata,
        contentFragmentClass: Class<out Fragment>,
        contentFragmentArgs: Bundle?) {
    // If no Activity is found, the ?. call skips startActivity and reports nothing.
    // supportsFullScreen is not passed here, so it stays false.
    unwrap<Activity>(Activity::class.java)?.startActivity(
            getVideoPlayerWithFallBackIntent(
                    title,
                    url,
                    autoStart,
                    mediaScreenData,
                    contentFragmentClass,
                    contentFragmentArgs
            )
    )
}

/**
 * Defaults let callers omit autoStart, the fragment class, the fragment args and full-screen
 * support. A null url is parsed as an empty string rather than throwing.
 */
fun Context.getVideoPlayerWithFallBackIntent(
        title: String?,
        url: String?,
        autoStart: Boolean = true,
        mediaScreenData: WWMediaMetadata,
        contentFragmentClass: Class<out Fragment> = Fragment::class.java,
        contentFragmentArgs: Bundle? = null,
        supportsFullScreen: Boolean = false
): Intent =
        if (isEnabled(TrackerFeatures.FALLBACK_VIDEO_PLAYER)) {
            // Flag on: a plain player with a close button and the title on both the video and the
            // screen. The content fragment class and args are not used.
            WWExoVideoActivity.getIntent(
                    this,
                    WWExoVideoActivity.IntentConfig(
                            videoConfig = VideoConfig(
                                    uri = Uri.parse(url.orEmpty()),
                                    mediaMetadata = mediaScreenData,
                                    title = title
                            ),
                            controlConfig = ControlConfig(
                                    supportsFullScreen = supportsFullScreen,
                                    showCloseButton = true
                            ),
                            autoStartPlayback = autoStart,
                            screenTitle = title
                    )
            )
        } else {
            // Flag off: the landing screen, with no close button and the title only as the screen
            // title. The content fragment class and args are passed into its IntentConfig.
            WWExoVideoLandingActivity.getIntent(
                    this,
                    WWExoVideoLandingActivity.IntentConfig(
                            videoConfig = VideoConfig(
                                    uri = Uri.parse(url.orEmpty()),
                                    mediaMetadata = mediaScreenData
                            ),
                            controlConfig = ControlConfig(
                                    supportsFullScreen = supportsFullScreen,
                                    showCloseButton = false
                            ),
                            screenTitle = title,
                            autoStartPlayback = autoStart,
                            contentFragmentClass = contentFragmentClass,
                            contentFragmentArgs = contentFragmentArgs
                    )
            )
        }
