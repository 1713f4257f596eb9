/*
 * Extension functions that read a deep-link Uri's query parameters and build the launch
 * configuration for WWExoVideoActivity. getIntentConfig pulls the title, video_url, screen name
 * and gruid, then wraps the video Uri and media metadata in a VideoConfig alongside a fixed
 * ControlConfig.
 */
package com.belvarex.exoplayer.deeplinks

import android.net.Uri
import com.belvarex.analytics.Gruid
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata

/**
 * A missing screenName parameter falls back to an empty screen name rather than null.
 */
fun Uri.getMediaScreen() = MediaScreen(getQueryParameter("screenName").orEmpty())

/**
 * Absent or blank gruid values yield null without reaching Gruid.parse; only non-empty strings are
 * parsed.
 */
fun Uri.getGruid(): Gruid? = getQueryParameter("gruid")?.takeIf { it.isNotEmpty() }?.let { Gruid.parse(it) }

fun Uri.getIntentConfig(): WWExoVideoActivity.IntentConfig {
    val videoTitle = getQueryParameter("title").orEmpty()
    val videoUrl = getQueryParameter("video_url").orEmpty()
    val mediaScreen = getMediaScreen()
    val gruid = getGruid()

    val config = VideoConfig(
        Uri.parse(videoUrl),
        WWMediaMetadata(mediaScreen, gruid = gruid),
        title = videoTitle
    )

    val controlConfig = ControlConfig(supportsFullScreen = true, showCloseButton = true)
    // Full screen and the close button are always offered for deep-linked videos; the title doubles as
    // toolbar title.
    return WWExoVideoActivity.IntentConfig(config, controlConfig, false, videoTitle)
}
