/*
 * Shows one video in an ExoPlayer screen, driven entirely by an IntentConfig parcelable carried in
 * the launch Intent. getIntent stores that config under a private key, and the activity lazily
 * reads it back to get the video id, the analytics gruid and the control options. It takes its
 * player from WWExo.getInstance. onCreate inflates the binding before anything reads contentRoot
 * or playerView. configurePlayer then attaches the view, the close action and the media item, and
 * prepares playback.
 */
package com.belvarex.exoplayer.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.belvarex.analytics.Gruid
import com.belvarex.exoplayer.WWExo
import com.belvarex.exoplayer.databinding.ActivityExoPlayerBinding
import com.belvarex.exoplayer.player.creation.WWExoCreator
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.exoplayer.player.presentation.WWExoPlayerView

class WWExoVideoActivity : BaseExoVideoActivity() {

    private lateinit var binding: ActivityExoPlayerBinding

    private val videoId: Long by lazy { config.videoConfig.videoId }
    private val config: IntentConfig by lazy {
        // The !! means that an activity launched without this extra throws NullPointerException
        // the first time config is read.
        intent.getParcelableExtra<IntentConfig>(KEY_INTENT_CONFIG)!!
    }

    override val detailGruid: Gruid? by lazy {
        config.videoConfig.mediaMetadata.gruid
    }
    override val player: ExoPlayer by lazy { WWExo.getInstance(this).requestPlayer(WWExoCreator(this.applicationContext)) }

    override val contentRoot: ViewGroup
        get() = binding.root

    override val playerView: WWExoPlayerView
        get() = binding.videoView

    override val supportsFullScreen: Boolean
        get() = config.controlConfig?.supportsFullScreen == true

    override val screenViewParams: Map<String, Any>
        get() = videoId.let { if (it > 0) mapOf("video_id" to it) else super.screenViewParams }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is lateinit, so reading contentRoot or playerView before this assignment throws
        // UninitializedPropertyAccessException.
        binding = ActivityExoPlayerBinding.inflate(layoutInflater)
        setContentView(contentRoot)
        super.onCreate(savedInstanceState)
        title = config.screenTitle
        configurePlayer()
    }

    override fun onPlayerFullScreenChanged(isFullScreen: Boolean) {
        if (isFullScreen) {
            // Fixed height is used in full screen and fixed width otherwise. The mode is set
            // before the base handler runs.
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        } else {
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
        super.onPlayerFullScreenChanged(isFullScreen)
    }

    private fun configurePlayer() {
        playerView.showFullScreenToggleButton(supportsFullScreen)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
            }
        })

        // playWhenReady is set before prepare(), so when autoStartPlayback is true, playback
        // begins as soon as the media is ready.
        player.playWhenReady = config.autoStartPlayback
        playerView.setCloseButtonClickListener {
            // The player is released before the activity finishes, so this view must not use it
            // afterwards.
            player.release()
            finish()
        }
        playerView.player = player
        val videoConfig = config.videoConfig
        val uri = videoConfig.uri
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setTag(config.videoConfig)
            .build()

        // addMediaItem appends to the end of the player's playlist rather than replacing it.
        player.addMediaItem(mediaItem)
        player.prepare()
    }

    data class IntentConfig(
        val videoConfig: VideoConfig,
        val controlConfig: ControlConfig?,
        val autoStartPlayback: Boolean = true,
        val screenTitle: String? = null
    ) : Parcelable {
        /**
         * Fields are read in exactly the order writeToParcel writes them. The int before
         * controlConfig is a presence flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(VideoConfig::class.java.classLoader)!!,
            when (parcel.readInt() != 0) {
                true -> parcel.readParcelable(ControlConfig::class.java.classLoader)
                else -> null
            },
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(videoConfig, flags)
            // A null controlConfig writes only a 0 and no parcelable, which tells the reader to
            // skip it and yield null.
            when (controlConfig) {
                null -> parcel.writeInt(0)
                else -> {
                    parcel.writeInt(1)
                    parcel.writeParcelable(controlConfig, flags)
                }
            }
            // Booleans are stored as 1 or 0, and nonzero reads back as true.
            parcel.writeInt(if (autoStartPlayback) 1 else 0)
            parcel.writeString(screenTitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<IntentConfig> {
                override fun createFromParcel(parcel: Parcel): IntentConfig {
                    return IntentConfig(parcel)
                }

                override fun newArray(size: Int): Array<IntentConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val KEY_INTENT_CONFIG = "extra_intent_config"
        /**
         * This builds the intent that supplies the extra that config requires.
         */
        fun getIntent(context: Context, config: IntentConfig): Intent {
            val intent = Intent(context, WWExoVideoActivity::class.java)
            intent.putExtra(KEY_INTENT_CONFIG, config)
            return intent
        }
    }
}
