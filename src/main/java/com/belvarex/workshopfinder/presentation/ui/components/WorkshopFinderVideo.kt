/*
 * Builds, but does not start, an Intent for WWExoVideoActivity that plays the video whose address
 * is stored in a string resource.
 */
package com.belvarex.workshopfinder.presentation.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.workshopfinder.presentation.R

object WorkshopFinderVideo {
    fun setUpLaunchVideoActivity(context: Context): Intent {
        // Uri.parse does not validate its input, so a malformed resource string still produces a
        // Uri here. The metadata carries the fixed screen name "WorkshopActivity".
        val videoConfig = VideoConfig(
            uri = Uri.parse(context.getString(R.string.workshop_finder_video_url)),
            mediaMetadata = WWMediaMetadata(mediaScreen = MediaScreen("WorkshopActivity"))
        )
        val controlConfig = ControlConfig(
            true,
            true
        )

        // Callers must launch the returned Intent themselves, for example with
        // context.startActivity.
        return WWExoVideoActivity.getIntent(
            context,
            WWExoVideoActivity.IntentConfig(videoConfig, controlConfig),
        )
    }
}
