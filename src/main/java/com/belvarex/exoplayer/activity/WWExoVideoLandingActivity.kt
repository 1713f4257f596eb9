/*
 * Plays one video described by a parcelable config carried in the launching intent, with a toolbar
 * above the player and a content fragment below it. onCreate inflates the binding, sets up the
 * toolbar and content view before calling the base class, then wires a player from the WWExo
 * singleton, loads the config's URI as a single media item and adds the fragment. When
 * onPlayerFullScreenChanged is called, the root's constraints are switched between an expanded
 * player that reaches the parent's bottom and a collapsed one, and the toolbar and fragment are
 * hidden or shown to match. The end of playback is reported to the optional analytics object.
 */
package com.belvarex.exoplayer.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.transition.TransitionManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.belvarex.analytics.Gruid
import com.belvarex.exoplayer.R
import com.belvarex.exoplayer.WWExo
import com.belvarex.exoplayer.analytics.VideoStatusAnalytics
import com.belvarex.exoplayer.databinding.ActivityWwexoVideoLandingBinding
import com.belvarex.exoplayer.player.creation.WWExoCreator
import com.belvarex.exoplayer.player.presentation.ControlConfig
import com.belvarex.exoplayer.player.presentation.VideoConfig
import com.belvarex.exoplayer.player.presentation.WWExoPlayerView
import kotlinx.parcelize.Parcelize

class WWExoVideoLandingActivity : BaseExoVideoActivity() {

    private lateinit var binding: ActivityWwexoVideoLandingBinding

    //Containers
    private val root: ConstraintLayout by lazy { findViewById(R.id.video_landing_root_container) }
    private val fragmentContainerView: FragmentContainerView by lazy { findViewById(R.id.fragment_container_view) }

    //Config
    private val config by lazy { intent.getParcelableExtra<IntentConfig>(EXTRA_INTENT_CONFIG)!! }
    override val detailGruid: Gruid? by lazy { config.videoConfig.mediaMetadata.gruid }

    //Player
    private val videoPlaybackListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                config.videoStatusAnalytics?.trackVideoCompleted(analytics)
            }

        }
    }

    /**
     * Requested lazily on first access, with a creator built on the application context rather
     * than on this activity.
     */
    override val player: ExoPlayer by lazy {
        WWExo.getInstance(this).requestPlayer(WWExoCreator(applicationContext))
    }

    override val contentRoot: ViewGroup
        get() = binding.root

    override val playerView: WWExoPlayerView
        get() = binding.videoView

    override val supportsFullScreen: Boolean
        get() = config.controlConfig?.supportsFullScreen == true



    /**
     * The binding must exist before setUpViews and contentRoot are used, and the content view is
     * already set when super.onCreate runs; the player is configured only after the base class has
     * been created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityWwexoVideoLandingBinding.inflate(layoutInflater)

        overridePendingTransition(R.anim.slide_in_right, R.anim.stay)

        setUpViews()
        setTitle(config.screenTitle)
        setContentView(contentRoot)

        super.onCreate(savedInstanceState)

        configurePlayer()
        setContentFragment()
    }

    /**
     * Only the listener is detached here; the player itself is released just by the close button
     * handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.removeListener(videoPlaybackListener)
    }

    private fun configurePlayer() {
        player.playWhenReady = config.autoStartPlayback

        playerView.showFullScreenToggleButton(supportsFullScreen)

        // The close button gets a handler only when controlConfig is present and showCloseButton
        // is true; it releases the player before finishing.
        config.controlConfig?.let { controls ->
            if (controls.showCloseButton) {
                playerView.setCloseButtonClickListener {
                    player.release()
                    finish()
                }
            }
        }

        playerView.player = player
        // The VideoConfig is attached as the item's tag, so it can be read back from the media
        // item during playback.
        val videoItem = MediaItem.Builder()
                .setUri(config.videoConfig.uri)
                .setTag(config.videoConfig)
                .build()

        player.addMediaItem(videoItem)
        player.prepare()
        player.addListener(videoPlaybackListener)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
    }

    //FullScreen
    override fun onPlayerFullScreenChanged(isFullScreen: Boolean) {
        // The toolbar changes at once, while the constraint changes are posted to run later on the
        // view's message queue; the animated transition is used only in portrait.
        binding.toolbar.isVisible = !isFullScreen

        playerView.post {
            if (!isLandscape) {
                TransitionManager.beginDelayedTransition(root)
            }

            if (isFullScreen) {
                showExpandedVideo()
            } else {
                showCollapsedVideo()
            }

            fragmentContainerView.isVisible = !isFullScreen
        }
    }

    private val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    private fun setUpViews() {
        setUpToolbar()
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.black))
    }

    private fun setUpToolbar() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun setContentFragment() {
        val fragment = config.contentFragmentClass
        val bundle = config.contentFragmentArgs
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container_view, fragment, bundle)
                .commit()
    }

    @Suppress("NestedBlockDepth")
    private fun showExpandedVideo() {
        // Pinning the player's bottom to the parent, with WRAP_CONTENT height and fixed-height
        // resizing, lets it take the full height of the root.
        val set = ConstraintSet().apply {
            clone(root)
            connect(playerView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        set.applyTo(root)
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        playerView.layoutParams = playerView.layoutParams.apply { this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
    }

    @Suppress("NestedBlockDepth")
    private fun showCollapsedVideo() {
        // Height 0 leaves the height to the constraints, and fixed-width resizing scales the video
        // to the view's width.
        val set = ConstraintSet().apply {
            clone(root)
            connect(playerView.id, ConstraintSet.BOTTOM, ConstraintSet.UNSET, ConstraintSet.BOTTOM)
        }
        set.applyTo(root)
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        playerView.layoutParams = playerView.layoutParams.apply { this.height = 0 }
    }

    /**
     * Without a content fragment class, a plain empty Fragment is shown; playback starts
     * automatically unless autoStartPlayback is false.
     */
    @Parcelize
    data class IntentConfig(
        val videoConfig: VideoConfig,
        val controlConfig: ControlConfig? = null,
        val screenTitle: String? = null,
        val autoStartPlayback: Boolean = true,
        val contentFragmentClass: Class<out Fragment> = Fragment::class.java,
        val contentFragmentArgs: Bundle? = null,
        val videoStatusAnalytics: VideoStatusAnalytics? = null
    ) : Parcelable

    companion object {
        private const val EXTRA_INTENT_CONFIG = "extra_intent_config"
        /**
         * Puts the whole IntentConfig under a single extra key, which is the one the config
         * property reads back.
         */
        fun getIntent(context: Context, config: IntentConfig): Intent {
            return Intent(context, WWExoVideoLandingActivity::class.java).apply {
                putExtra(EXTRA_INTENT_CONFIG, config)
            }
        }
    }
}
