/*
 * Extends the styled player view so that it also reports media analytics. It adds itself as a
 * listener to whichever player is set, and it reports a play or stop event whenever the playing
 * state flips. A repeating poll reads the position and reports each new quartile. Two pieces of
 * state are shared across the callbacks: lastQuartileReached is raised by the poll and by loop
 * detection and reset on each item transition, and isSeeking is set when a seek starts and cleared
 * once the player is ready. When the first frame renders, the item's VideoConfig tag supplies the
 * analytics metadata and the title texts. Attaching to a window restarts the poll, and detaching
 * stops both the poll and the player.
 */
package com.belvarex.exoplayer.player.presentation

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.belvarex.exoplayer.R
import com.belvarex.exoplayer.analytics.ExoPlayerAnalytics
import com.belvarex.foundation_util.application
import com.belvarex.mediaanalytics.domain.HasMediaAnalytics
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.wwanalytics.WWAnalyticsComponent
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

open class WWExoPlayerView : StyledPlayerView, HasMediaAnalytics, Player.Listener {
    /**
     * Like the other metadata-backed properties, this stays null until a first frame renders for
     * an item whose tag is a VideoConfig.
     */
    override val mediaCategory: String? get() {
        return mediaMetadata?.mediaCategory
    }

    /**
     * Position as read from the player, converted to Double; 0.0 when no player is set.
     */
    override val mediaCurrentTime: Double get() {
        return player?.currentPosition?.toDouble() ?: 0.0
    }

    /**
     * Passes the player's duration through unchanged, including the library's unset value while
     * the duration is unknown.
     */
    override val mediaDuration: Double get() {
        return player?.duration?.toDouble() ?: 0.0
    }

    override val mediaId: String? get() {
        return mediaMetadata?.mediaId
    }

    override val mediaSourceContentId: String? get() {
        return mediaMetadata?.sourceContentId
    }

    override val mediaSourceContentIdType: String? get() {
        return mediaMetadata?.sourceContentIdType
    }

    override val mediaSourcePlacement: String? get() {
        return mediaMetadata?.sourcePlacement
    }

    override val mediaSourcePosition: Int? get() {
        return mediaMetadata?.sourcePosition
    }

    /**
     * Null when there is no current item or it has no local configuration; the play, stop and
     * quartile events are sent only while this is non-null.
     */
    override val mediaUrl: String? get() {
        return player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        Timber.tagged("WWExoPlayerView").run {
            if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Is playing? $isPlaying")
        }

        // Without a URL nothing is sent, so an empty player produces no play or stop events.
        if (mediaUrl != null) {
            if (isPlaying) {
                videoPlayerAnalytics.trackPlayEvent(this)
            } else {
                videoPlayerAnalytics.trackStopEvent(this)
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        Timber.tagged("WWExoPlayerView").run {
            if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Playback state changed: $playbackState")
        }
        // A seek counts as finished only once the player reaches READY after a seek discontinuity.
        if (playbackState == Player.STATE_READY && isSeeking.get()) {
            Timber.tagged("WWExoPlayerView").run {
                if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Seek ended")
            }
            isSeeking.set(false)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Timber.tagged("WWExoPlayerView").run {
            if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Position discontinuity reason: $reason")
        }
        // An automatic transition that stays in the same window means the item looped. The poll
        // may miss the last quarter before the position wraps to the start, so quartile 4 is
        // reported here unless it was already reached.
        if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION &&
            oldPosition.windowIndex == newPosition.windowIndex &&
            lastQuartileReached < 4
        ) {
            Timber.tagged("WWExoPlayerView").run {
                if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Loop detected, capturing 4th quartile")
            }
            lastQuartileReached = 4
            videoPlayerAnalytics.trackPlaybackInterval(this, lastQuartileReached)
        }

        // Only seek discontinuities set the flag; the READY state in onPlaybackStateChanged clears
        // it.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            Timber.tagged("WWExoPlayerView").run {
                if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "Seek started")
            }
            isSeeking.set(true)
        }

        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Resets on every transition, including a repeat, so quartiles 1 to 4 can be reported
        // again for the next item or pass.
        lastQuartileReached = 0
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        Timber.tagged("WWExoPlayerView").run {
            if (isLoggable(Log.DEBUG, null)) rawLog(Log.DEBUG, null, null, "onRenderedFirstFrame")
        }
        // A tag that is missing or not a VideoConfig yields null, which clears the metadata and
        // hides the custom top container.
        val tag = player?.currentMediaItem?.localConfiguration?.tag as? VideoConfig
        mediaMetadata = tag?.mediaMetadata
        updateCustomControls(tag)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Timber.tagged("WWExoPlayerView").run {
            if (isLoggable(Log.DEBUG, null)) {
                rawLog(Log.DEBUG, null, null, "onVideoSizeChanged: w:${videoSize.width}, h:${videoSize.height}")
            }
        }
    }

    var isFullScreen = false
        private set

    private val titleText: TextView? get() = findViewById(R.id.exo_custom_controls_title)
    private val subTitleText: TextView? get() = findViewById(R.id.exo_custom_controls_subtitle_text)
    private val descriptionText: TextView? get() = findViewById(R.id.exo_custom_controls_description)

    private val videoPlayerAnalytics by lazy {
        ExoPlayerAnalytics(WWAnalyticsComponent.getComponent(context.application).analytics())
    }

    private var progressPollingRepeater: Repeater? = null
    private val isSeeking = AtomicBoolean(false)
    /**
     * Ranges from 0 to 4. It only grows during playback of one item or loop, so each quartile is
     * tracked at most once per item or loop.
     */
    private var lastQuartileReached = 0

    private var mediaMetadata: WWMediaMetadata? = null

    override val mediaScreen = MediaScreen("video_player")

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp(context)
    }

    override fun setPlayer(player: Player?) {
        // Detaches from the old player before swapping, so a replaced player no longer calls back
        // into this view.
        this.player?.removeListener(this)
        super.setPlayer(player)
        player?.addListener(this)
    }

    private fun updateCustomControls(mediaItemTag: VideoConfig?) {
        // First shows the container only if a tag exists, then narrows that below.
        showCustomControlContainer(mediaItemTag != null)

        if (mediaItemTag != null) {
            // change visibility
            showTitleView(mediaItemTag.title != null)
            showSubTitleView(mediaItemTag.subTitle != null)
            showDescriptionView(mediaItemTag.description != null)
            // The container stays visible only if at least one text is present. For example, a tag
            // with only a description hides the title and subtitle, shows the description, and
            // keeps the container.
            showCustomControlContainer(mediaItemTag.let { it.title != null || it.subTitle != null || it.description != null })

            // set views
            titleText?.text = mediaItemTag.title
            subTitleText?.text = mediaItemTag.subTitle
            descriptionText?.text = mediaItemTag.description
        }
    }

    fun showFullScreenToggleButton(show: Boolean) {
        findViewById<View>(R.id.exo_fullscreen)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showCloseButton(show: Boolean) {
        findViewById<View>(R.id.exo_custom_controls_close_btn)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showTitleView(show: Boolean) {
        findViewById<View>(R.id.exo_custom_controls_title)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showSubTitleView(show: Boolean) {
        findViewById<View>(R.id.exo_custom_controls_subtitle_text)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showDescriptionView(show: Boolean) {
        findViewById<View>(R.id.exo_custom_controls_description)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun setCloseButtonClickListener(onClick: (() -> Unit)?) {
        // A null listener hides the button; the click handler is still installed but then does
        // nothing.
        showCloseButton(onClick != null)
        findViewById<View>(R.id.exo_custom_controls_close_btn)?.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun showCustomControlContainer(show: Boolean) {
        findViewById<View>(R.id.exo_custom_controls_top_container)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    override fun setControllerOnFullScreenModeChangedListener(listener: StyledPlayerControlView.OnFullScreenModeChangedListener?) {
        // Wraps the caller's listener so that isFullScreen is updated before the caller is
        // notified.
        super.setControllerOnFullScreenModeChangedListener { isFullScreen ->
            setUseFullScreen(isFullScreen)
            listener?.onFullScreenModeChanged(isFullScreen)
        }
    }

    fun toggleFullScreenButton() {
        // Simulates a tap, so the control view's own full-screen toggle and the wrapped listener
        // both run.
        findViewById<View>(R.id.exo_fullscreen).performClick()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor has already started a repeater; stopping it first keeps a single poll
        // running after re-attach.
        progressPollingRepeater?.stop()
        setUpProgressPollingRepeater()
    }

    override fun onDetachedFromWindow() {
        // Clears the listener as well as stopping, so the old repeater cannot call back into this
        // view.
        progressPollingRepeater?.apply {
            stop()
            setRepeatListener(null)
        }
        // Leaving the window ends playback; the player stays set on the view.
        player?.stop()
        super.onDetachedFromWindow()
    }

    private fun setUp(context: Context, attrs: AttributeSet? = null) {
        setUpProgressPollingRepeater()
    }

    private fun setUpProgressPollingRepeater() {
        // Polls with a delay of 300 and is started immediately on creation.
        progressPollingRepeater = Repeater().apply {
            repeaterDelay = 300
            setRepeatListener {
                val currentPosition = player?.currentPosition ?: 0L
                val duration = player?.duration ?: 0L
                // The poll falls back to 0 for a missing player, so position and duration are both
                // 0 until a player is set.
                val currentQuartile = videoPlayerAnalytics.calculateQuartile(currentPosition, duration)
                // Track specific interval when transition of quartile occurs
                if (currentQuartile > lastQuartileReached && mediaUrl != null) {
                    lastQuartileReached = currentQuartile
                    videoPlayerAnalytics.trackPlaybackInterval(this@WWExoPlayerView, currentQuartile)
                }
            }
            start()
        }
    }

    private fun setUseFullScreen(fullScreen: Boolean) {
        // The only writer of isFullScreen, called from the wrapped full-screen listener.
        isFullScreen = fullScreen
    }
}
