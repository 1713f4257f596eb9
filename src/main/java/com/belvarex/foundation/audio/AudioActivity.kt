/*
 * Plays a single audio item passed in through the launching intent and mirrors the shared playlist
 * manager's state on screen. onCreate injects the manager, starts playback only when a different
 * item is loaded, and then wires up the views. onResume registers the activity for playlist and
 * progress callbacks and pushes the current state once; onPause removes both listeners. Progress
 * callbacks drive the seek bar and time labels unless the user is dragging, in which case the seek
 * bar handlers track the chosen position and hand it to the manager when the drag ends. A STOPPED
 * state closes the screen.
 */
package com.belvarex.foundation.audio

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.devbrackets.android.exomedia.util.TimeFormatUtil
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.audio.di.AudioComponent
import com.belvarex.foundation.audio.model.AudioPlayListItem
import com.belvarex.foundation.ui.activity.ToolbarActivity
import javax.inject.Inject

class AudioActivity : ToolbarActivity(), SeekBar.OnSeekBarChangeListener, PlaylistListener<AudioPlayListItem>, ProgressListener {
    @Inject
    lateinit var playlistManager: PlayListManager
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so progress callbacks don't
     * overwrite the position the user is dragging to.
     */
    private var userInteractingWithSeekBar: Boolean = false

    private val audioTitle by lazy { findViewById<TextView>(R.id.audioTitle) }
    private val audioDescription by lazy { findViewById<TextView>(R.id.audioDescription) }
    private val audioCaption by lazy { findViewById<TextView>(R.id.audioCaption) }
    private val audioSeekBar by lazy { findViewById<SeekBar>(R.id.audioSeekBar) }
    private val audioPlayButton by lazy { findViewById<Button>(R.id.audioPlayButton) }
    private val skipBackwardsButton by lazy { findViewById<Button>(R.id.skipBackwardsButton) }
    private val skipForwardButton by lazy { findViewById<Button>(R.id.skipForwardButton) }
    private val currentTime by lazy { findViewById<TextView>(R.id.currentTime) }
    private val totalTime by lazy { findViewById<TextView>(R.id.totalTime) }

    /**
     * Read on first access, from setupPlaylistManager and setViews during onCreate; newIntent puts
     * both this extra and the analytics title.
     */
    private val audioPlayListItem: AudioPlayListItem by lazy {
        intent.getParcelableExtra<AudioPlayListItem>(AUDIO_PLAY_LIST_ITEM)
    }

    private val analyticsEventTitle: String by lazy {
        intent.getStringExtra(ANALYTICS_EVENT_TITLE)
    }

    /**
     * Holds the seek bar position chosen during a drag, in milliseconds; -1 means no drag is in
     * progress.
     */
    private var seekPosition = -1
    /**
     * Gates applying the duration to the seek bar max and the total time label; only a positive
     * duration is applied.
     */
    private var setDuration: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before setupPlaylistManager, because reading the lateinit
        // playlistManager earlier throws.
        AudioComponent(this).inject(this)
        AudioComponent.analyticsEventTitle  = analyticsEventTitle

        // The layout must be set before setViews, since the lazy view properties call findViewById
        // on first use.
        setContentView(R.layout.activity_audio_player)
        setupPlaylistManager()
        setViews()
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with removal in onPause, so callbacks only touch views while the
        // activity is in the foreground. updateCurrentPlaybackInformation then fills the UI
        // without waiting for the next callback.
        playlistManager.registerPlaylistListener(this)
        playlistManager.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }

    override fun onPause() {
        super.onPause()
        playlistManager.unRegisterPlaylistListener(this)
        playlistManager.unRegisterProgressListener(this)
    }

    /**
     * Item changes are not reflected here; the screen only shows the item from the intent.
     */
    override fun onPlaylistItemChanged(currentItem: AudioPlayListItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        return false
    }

    private fun setViews() {
        this.title = audioPlayListItem.title
        audioTitle.text = audioPlayListItem.title
        audioDescription.text = audioPlayListItem.description
        audioCaption.text = audioPlayListItem.caption
        audioSeekBar.progressDrawable.setColorFilter(ContextCompat.getColor(this, R.color.ww320), PorterDuff.Mode.SRC_ATOP)
        skipBackwardsButton.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_audio_back_interval)
        skipForwardButton.background = androidx.appcompat.content.res.AppCompatResources.getDrawable(this, R.drawable.ic_audio_forward_interval)
        audioPlayButton.setOnClickListener { toggleAudioPlayback() }
        skipBackwardsButton.setOnClickListener { skipBackButtonClicked() }
        skipForwardButton.setOnClickListener { skipForwardButtonClicked() }
        audioSeekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * Replaces the manager's playlist with just the intent's item at index 0 and starts it, unless
     * that same item (matched by alphaNumericId) is already current, as when the screen is
     * reopened during playback. A null current item or null id always leads to a restart. Returns
     * true only when playback was restarted.
     */
    private fun setupPlaylistManager(): Boolean {
        val currentItem = playlistManager.currentItem

        // The requested item is already loaded, so keep its playback going
        val alphaNumericId = currentItem?.alphaNumericId
        if (alphaNumericId != null && alphaNumericId == audioPlayListItem.alphaNumericId) {
            return false
        }

        playlistManager.setParameters(listOf(audioPlayListItem), 0)
        playlistManager.play(0, true)
        return true
    }

    private fun updateCurrentPlaybackInformation() {
        // STOPPED is skipped because onPlaybackStateChanged would finish the activity, so a resume
        // while nothing plays keeps the screen open.
        if (playlistManager.currentPlaybackState !== PlaybackState.STOPPED) {
            onPlaybackStateChanged(playlistManager.currentPlaybackState)
        }

        val currentProgress = playlistManager.currentProgress
        if (currentProgress != null) {
            onProgressUpdated(currentProgress)
        }
    }

    /**
     * Reads the manager's current state rather than the parameter. PLAYING shows the pause icon,
     * STOPPED finishes the activity, and every other state shows the play icon.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playlistManager.currentPlaybackState) {
            PlaybackState.PLAYING -> audioPlayButton.background = ContextCompat.getDrawable(this, R.drawable.ic_audio_pause_button)
            PlaybackState.PAUSED -> audioPlayButton.background = ContextCompat.getDrawable(this, R.drawable.ic_audio_play_button)
            PlaybackState.STOPPED -> finish()
            else -> audioPlayButton.background = ContextCompat.getDrawable(this, R.drawable.ic_audio_play_button)
        }

        return true
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // For example, a duration of 180000 ms sets the bar max to 180000 and formats the total
        // time; a duration of 0 leaves both untouched.
        if (setDuration && mediaProgress.duration > 0) {
            setDuration(mediaProgress.duration)
        }

        if (!userInteractingWithSeekBar) {
            currentTime.text = getFormattedTime(mediaProgress.position)
            audioSeekBar.progress = mediaProgress.position.toInt()
            // Secondary progress shows how much is buffered: a 180000 ms duration with a buffer
            // fraction of 0.5 gives 90000.
            audioSeekBar.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
        }
        return true
    }

    private fun setDuration(duration: Long) {
        // Seek bar units are milliseconds, so progress and max line up with MediaProgress
        // positions; toInt limits this to durations that fit in an Int.
        audioSeekBar.max = duration.toInt()
        totalTime.text = getFormattedTime(duration)
    }

    private fun getFormattedTime(timeMillis: Long): String {
        return TimeFormatUtil.formatMs(timeMillis)
    }


    private fun toggleAudioPlayback() {
        playlistManager.invokePausePlay()
    }

    /**
     * Jumps 15000 ms from the last reported position, or from 0 if none is known. At 40000 ms,
     * forward seeks to 55000 and back seeks to 25000. No clamping is done here, so going back from
     * 10000 passes -5000 to the manager.
     */
    private fun skipForwardButtonClicked() {
        // The seek start/end pair mirrors the drag handlers below.
        playlistManager.invokeSeekStarted()
        val currentProgress = playlistManager.currentProgress
        val currentPosition = currentProgress?.position ?: 0L
        playlistManager.invokeSeekEnded(currentPosition + 15000)
    }

    private fun skipBackButtonClicked() {
        playlistManager.invokeSeekStarted()
        val currentProgress = playlistManager.currentProgress
        val currentPosition = currentProgress?.position ?: 0L
        playlistManager.invokeSeekEnded(currentPosition - 15000)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic updates from onProgressUpdated are ignored; only user drags update
        // seekPosition and preview the time label.
        if (!fromUser) {
            return
        }
        seekPosition = progress
        currentTime.text = getFormattedTime(progress.toLong())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        userInteractingWithSeekBar = true
        playlistManager.invokeSeekStarted()
        // Captures the starting position, so a touch with no movement still seeks to where the bar
        // already is.
        seekPosition = seekBar?.progress ?: 0
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        userInteractingWithSeekBar = false
        // Commits the dragged position in milliseconds. Resetting to -1 afterwards marks that no
        // drag is in progress.
        playlistManager.invokeSeekEnded(seekPosition.toLong())
        seekPosition = -1
    }

    override fun trackPageName(analytics: AbstractAnalytics?) {

    }

    companion object {
        private const val AUDIO_PLAY_LIST_ITEM = "audioPlayListItem"
        private const val ANALYTICS_EVENT_TITLE = "analyticsEventTitle"

        /**
         * Builds the intent carrying both extras the activity reads lazily; the keys are private,
         * so this is how callers supply them.
         */
        fun newIntent(context: Context, audioPlayListItem: AudioPlayListItem, analyticsEventTitle: String): Intent {
            val intent = Intent(context, AudioActivity::class.java)
            intent.putExtra(AUDIO_PLAY_LIST_ITEM, audioPlayListItem)
            intent.putExtra(ANALYTICS_EVENT_TITLE, analyticsEventTitle)
            return intent
        }
    }

}
