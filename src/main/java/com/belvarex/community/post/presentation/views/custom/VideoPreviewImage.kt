/*
 * Image shown over a video until playback starts; as a Player.Listener it hides itself once the
 * player is ready and set to play. How it hides depends on the last source set: a Picasso-loaded
 * preview fades out, a directly set frame bitmap vanishes at once. show brings it back at full
 * opacity.
 */
package com.belvarex.community.post.presentation.views.custom

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.exoplayer2.Player
import com.squareup.picasso.Picasso

class VideoPreviewImage(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatImageView(context, attrs, defStyleAttr), Player.Listener {
    private var fadeImage = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady && playbackState == Player.STATE_READY) {
            hide()
        }
    }

    fun show() {
        this@VideoPreviewImage.alpha = 1f
        this@VideoPreviewImage.visibility = View.VISIBLE
        // withEndAction runs only when an animation ends normally, so cancelling here stops a
        // pending fade from making the just-shown view invisible.
        animate().cancel()
    }

    fun hide() {
        if (fadeImage) {
            fadeOutPreviewImage()
        } else {
            this@VideoPreviewImage.alpha = 0f
            this@VideoPreviewImage.visibility = View.INVISIBLE
        }
    }

    /**
     * Alpha restarts at 1 so the 700 ms fade always runs from full opacity; INVISIBLE keeps the
     * view's layout space.
     */
    private fun fadeOutPreviewImage() {
        alpha = 1f
        animate()
                .withEndAction {
                    this@VideoPreviewImage.visibility = View.INVISIBLE
                }
                .alpha(0f)
                .setDuration(700)
    }

    fun setFrameImage(bm: Bitmap?) {
        fadeImage = false
        this@VideoPreviewImage.setImageBitmap(bm)
    }

    fun setPreviewImage(uri: Uri?) {
        fadeImage = true
        // RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
        Picasso.get()
                .load(uri)
                .config(Bitmap.Config.RGB_565)
                .into(this)
    }
}
