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
    // Does nothing if this context does not unwrap to an Activity.
    unwrap<Activity>()?.startActivity(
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
            // This branch ignores contentFragmentClass and contentFragmentArgs.
            WWExoVideoActivity.getIntent(
                    this,
                    WWExoVideoActivity.IntentConfig(
                            videoConfig = VideoConfig(
                                    contentUri = Uri.parse(url),
                                    mediaScreenData = mediaScreenData,
                                    title = title
                            ),
                            controlConfig = ControlConfig(
                                    shouldShowFullScreenControls = supportsFullScreen,
                                    finishOnDone = true
                            ),
                            autoPlay = autoStart,
                            closeButtonLabel = title
                    )
            )
        } else {
            // Only this branch uses contentFragmentClass and its arguments; the default Fragment
            // class applies when none is given.
            WWExoVideoLandingActivity.getIntent(
                    this,
                    WWExoVideoLandingActivity.IntentConfig(
                            videoConfig = VideoConfig(
                                    contentUri = Uri.parse(url),
                                    mediaScreenData = mediaScreenData
                            ),
                            controlConfig = ControlConfig(
                                    shouldShowFullScreenControls = supportsFullScreen,
                                    finishOnDone = false
                            ),
                            closeButtonLabel = title,
                            autoPlay = autoStart,
                            contentFragmentClass = contentFragmentClass,
                            arguments = contentFragmentArgs
                    )
            )
        }
