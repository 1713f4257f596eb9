/*
 * Wraps an ExoPlayer PlayerView in a frame layout with a preview image and optional overlaid
 * controls, and it listens to the player for its first ready state and for errors. Callers attach
 * a player to playerView and then call initialize, which moves this listener to the new player and
 * resets the prepared flag. Playback state changes drive audio focus: focus is requested while
 * playing and abandoned otherwise or on detach, and any loss of focus pauses the player. Taps show
 * or hide the controls and, when accessibility is on, also toggle playback.
 */
package com.belvarex.community.studio.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.PlayerView
import com.belvarex.community.R
import com.belvarex.community.studio.videoplayer.controls.ExoPlayerViewVideoControls
import com.belvarex.community.studio.videoplayer.extensions.isPlaying
import com.belvarex.community.studio.videoplayer.extensions.pause
import com.belvarex.community.studio.videoplayer.extensions.setSize
import com.belvarex.community.studio.videoplayer.extensions.togglePlayback
import com.belvarex.systemsettings.isAccessibilityEnabled

class ToroExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Player.Listener {

    /**
     * Set only by initialize; null if playerView has no player or its player is not a
     * SimpleExoPlayer.
     */
    var player: SimpleExoPlayer? = null
        private set
    var videoControls: ExoPlayerViewVideoControls? = null
        set(value) {
            // The old controls view is removed before the new one is stored, so two never stack; a
            // null value leaves no controls added.
            videoControls?.let { removeView(it) }
            field = value
            addControls()
        }
    /**
     * Receives only errors that are ExoPlaybackException; other PlaybackException kinds are
     * dropped in onPlayerError.
     */
    var onError: (ExoPlaybackException) -> Unit = {}
    /**
     * Fires once per initialize, on the first STATE_READY.
     */
    var onPrepared: () -> Unit = {}
    val playerView: PlayerView
    val previewImage: VideoPreviewImage
    private var videoPrepared = false
    /**
     * Player position in milliseconds from the latest state change seen while playing, used as the
     * baseline in getCurrentFrame.
     */
    private var lastPlayPosition: Long = 0
    /**
     * Kept so that releaseAudioFocus on API 26+ abandons the same request object that was granted.
     */
    private var audioFocusRequest: AudioFocusRequest? = null
    /**
     * Any change other than a full gain, including transient loss or ducking, pauses the player.
     */
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
        if (it != AudioManager.AUDIOFOCUS_GAIN) {
            player?.pause()
        }
    }

    init {
        inflate(context, R.layout.exo_player_view_layout, this)
        playerView = findViewById(R.id.simple_exo_player_view)
        previewImage = findViewById(R.id.preview_image)
        // The built-in controller is turned off, so the videoControls overlay is the only control
        // UI.
        playerView.useController = false
        setupAccessibilityDelegate()
    }

    /**
     * Call after playerView.player is assigned; calling it again detaches from the old player, so
     * the listener is never registered twice.
     */
    fun initialize() {
        player?.removeListener(this)
        player = playerView.player as? SimpleExoPlayer
        videoPrepared = false
        player?.also {
            previewImage.setPlayerCallback(it)
            videoControls?.setPlayer(it)
        }
        player?.addListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.removeListener(this)
        releaseAudioFocus()
    }

    // Only grabs a frame once at least a second has played since the last recorded play position
    fun getCurrentFrame(): Bitmap? {
        // Example: lastPlayPosition 5000 and current 5800 give 800, so the result is null; at 6200
        // they give 1200, and a bitmap a third of the view's width and height is taken, or null if
        // the surface is not a TextureView.
        val position = (player?.currentPosition ?: 0) - lastPlayPosition
        return if (position < 1000) {
            null
        } else {
            (playerView.videoSurfaceView as? TextureView)?.getBitmap(
                (width / 3),
                (height / 3)
            )
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        (error as? ExoPlaybackException)?.let(onError)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The guard keeps onPrepared to the first ready state; later rebuffer-to-ready cycles do
        // not fire it again.
        if (playbackState == Player.STATE_READY && !videoPrepared) {
            videoPrepared = true
            onPrepared()
        }
        if (player?.isPlaying == true) {
            // The baseline is updated on every change while playing, so a frame needs a second of
            // play after the latest change.
            lastPlayPosition = player?.currentPosition ?: 0
            requestAudioFocus()
        } else {
            releaseAudioFocus()
        }
    }

    private fun requestAudioFocus() {
        // A muted or missing player never requests focus.
        if (player?.volume == 0f || player == null) {
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
            // Each request replaces the stored one, and the stored one is what releaseAudioFocus
            // abandons.
            audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes)
                .setOnAudioFocusChangeListener(audioFocusChangeListener)
                .build()
            audioFocusRequest?.let { audioManager.requestAudioFocus(it) }
        } else {
            // Before API 26, focus is tied to the listener instance, which abandonAudioFocus must
            // later receive.
            audioManager.requestAudioFocus(
                audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    private fun releaseAudioFocus() {
        // Focus is abandoned whatever the volume is now, as the player may have been muted or
        // dropped after focus was taken.
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If focus was never requested on this path, the field is null and nothing is
            // abandoned.
            audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            audioManager.abandonAudioFocus(audioFocusChangeListener)
        }
    }

    private fun addControls() {
        // With no controls, the click listener set by an earlier call stays in place.
        val controls = videoControls ?: return
        addView(controls)
        controls.apply {
            setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Each call replaces the view's click listener, so only the latest controls are toggled.
        setOnClickListener {
            if (controls.isVisible()) {
                controls.hide()
            } else {
                // Showing the controls schedules them to hide again after a delay.
                controls.show {
                    controls.hideDelayed()
                }
            }
            // With accessibility enabled, the same tap also plays or pauses the player.
            if (context.isAccessibilityEnabled()) player?.togglePlayback()
        }
    }

    /**
     * These callbacks are left empty on purpose.
     */
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    private fun setupAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The label reflects the playing state at the time the node info is built, so it
                // reads pause while playing and play otherwise.
                val text = if (player?.isPlaying == true) resources.getString(R.string.video_pause) else resources.getString(R.string.video_play)
                val playPauseAction = AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, text)
                info.addAction(playPauseAction)
            }
        })
    }
}
