/*
 * Shows a still image over a video and hides it once the attached player is ready and playing. The
 * last call to setPreviewImage or setFrameImage decides how hide works. After a Picasso-loaded
 * preview, hide fades the image out over 700 ms. After a directly set frame bitmap, hide switches
 * it off at once. Only one player listener is kept at a time.
 */
package com.belvarex.community.studio.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.picasso.PicassoHelper
import com.belvarex.community.studio.videoplayer.toro3_2_helpers.ExoPlayerHelper
import javax.inject.Inject

class VideoPreviewImage @JvmOverloads constructor(context: Context,
                    attrs: AttributeSet? = null,
                    defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var picassoHelper: PicassoHelper

    private var fadeImage = true

    init {
        // Fills picassoHelper; setPreviewImage must not run before this, or the lateinit field
        // throws.
        CommunitySingleton.getComponent(context).inject(this)
    }

    private var callbackPlayer: SimpleExoPlayer? = null
    private var callbackListener: ExoPlayerHelper.EventListener? = null

    fun setPlayerCallback (player:SimpleExoPlayer) {
        // Detaches the old listener from the player it was added to, so an earlier player can no
        // longer hide this view.
        callbackListener?.let { callbackPlayer?.removeListener(it) }
        val listener = object : ExoPlayerHelper.EventListener() {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // A ready but paused player keeps the image showing.
                if(playbackState == Player.STATE_READY && playWhenReady) {
                    hide()
                }
            }
        }
        player.addListener(listener)
        callbackPlayer = player
        callbackListener = listener
    }

    fun show(){
        alpha = 1f
        visibility = View.VISIBLE
        // Cancelling also drops a running fade's end action, so that fade cannot make the view
        // invisible again.
        this.animate().cancel()

    }

    fun hide(){
        if(fadeImage){
            fadeOutPreviewImage()
        } else {
            alpha = 0f
            visibility = View.INVISIBLE
        }
    }

    private fun fadeOutPreviewImage(){
        // Starts the fade from full opacity even if alpha was lowered.
        alpha = 1f
        this.animate()
                .withEndAction {
                    visibility = View.INVISIBLE
                }
                .alpha(0f)
                .setDuration(700)
    }

    fun setFrameImage(bm: Bitmap?) {
        fadeImage = false
        setImageBitmap(bm)
    }

    fun setPreviewImage(uri: Uri?) {
        fadeImage = true
        // RGB_565 stores no alpha and uses half the memory of ARGB_8888.
        picassoHelper.getSingleton().load(uri)
                .config(Bitmap.Config.RGB_565)
                .into(this)
    }

}
