/*
 * Plays a bundled raw video on a loop as a full-screen background, cropped from the centre. The
 * player's video-size listener writes a scale into Compose state, and the AndroidView update block
 * applies that scale to the player view. The player is released when the composable leaves
 * composition.
 */
package com.belvarex.login.regularlogin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.belvarex.login.R

@Composable
fun BackgroundVideoView() {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp

    // Starts at 1,1, which means no scaling, until the player reports the video size.
    var centerCropScale by remember { mutableStateOf(CenterCropScale(1.0f, 1.0f)) }

    val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.gxp_cinema)
        .let { uri ->
            MediaItem.Builder()
                .setUri(uri)
                .build()
        }

    val exoPlayer = remember(context, videoUri) {
        ExoPlayer.Builder(context)
            .build()
            .apply {
                setMediaItem(videoUri)
                prepare()
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ALL
                addListener(object : Player.Listener {
                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        val wScale = screenWidth.toFloat() / videoSize.width.toFloat()
                        val hScale = screenHeight.toFloat() / videoSize.height.toFloat()

                        // Scale up based on the diff between video size to container size
                        val contentScale = wScale.coerceAtLeast(hScale)

                        // Scale down or up on each axis to center crop
                        val desiredScaleX = contentScale / wScale
                        val desiredScaleY = contentScale / hScale

                        // For example, a 400x800 dp screen and a 1920x1080 video give wScale≈0.208
                        // and hScale≈0.741, so X grows by about 3.56 and Y stays at 1. This
                        // restores the video's aspect ratio and crops the sides. Writing this
                        // state triggers recomposition, which reruns update.
                        centerCropScale = CenterCropScale(desiredScaleX, desiredScaleY)

                        super.onVideoSizeChanged(videoSize)
                    }
                })
            }
    }

    AndroidView(
        factory = {
            StyledPlayerView(context).apply {
                // FILL stretches the video to the view's bounds, and the scale set in update then
                // removes that distortion.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                useController = false
                player = exoPlayer
            }
        },
        modifier = Modifier.fillMaxWidth(),
        update = { view -> view.apply {
            scaleX = centerCropScale.scaleX
            scaleY = centerCropScale.scaleY
            // The pivot is the screen centre converted from dp to pixels, so scaling crops equally
            // from opposite edges.
            pivotX = screenWidth * resources.displayMetrics.density / 2f
            pivotY = screenHeight * resources.displayMetrics.density / 2f
        }}
    )

    DisposableEffect(Unit) {
        onDispose { exoPlayer.release() }
    }

}
