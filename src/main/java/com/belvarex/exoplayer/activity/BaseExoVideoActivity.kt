/*
 * Subclasses supply the player, its view and the root view. onCreate wires the view's full-screen
 * toggle only when supportsFullScreen is overridden to true. The toggle hides or shows the system
 * bars through the root's insets controller, and the player is detached from its view before it is
 * released.
 */
package com.belvarex.exoplayer.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.exoplayer.player.presentation.WWExoPlayerView
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.wwanalytics.WWAnalyticsComponent

/**
 * The video screens' common part: the screen's analytics, the player view's full-screen toggle
 * (system bars hidden while full screen) and the player's lifecycle (paused when the screen stops,
 * released when it is destroyed).
 */
abstract class BaseExoVideoActivity : BaseActivity(), HasAnalytics {

    abstract val player: ExoPlayer
    abstract val contentRoot: ViewGroup
    abstract val playerView: WWExoPlayerView
    open val supportsFullScreen: Boolean get() = false

    /**
     * Resolved on first use rather than at construction, when application is not yet set.
     */
    override val analytics: Analytics by lazy { WWAnalyticsComponent.getComponent(application).analytics() }
    override val screenName: ScreenName = ScreenName("video_player")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // supportsFullScreen and playerView are read here, so a subclass must have them ready when
        // this runs.
        if (supportsFullScreen) {
            playerView.setControllerOnFullScreenModeChangedListener { isFullScreen -> onPlayerFullScreenChanged(isFullScreen) }
        }
    }

    open fun onPlayerFullScreenChanged(isFullScreen: Boolean) {
        val controller = WindowCompat.getInsetsController(window, contentRoot)
        if (isFullScreen) {
            // A swipe from the screen edge brings the bars back for a while, and then they hide
            // again.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the view first keeps it from holding a player that is about to be released.
        playerView.player = null
        player.release()
    }
}
