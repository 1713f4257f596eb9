/*
 * Exercises the audio feature under Robolectric. One test starts AudioActivity and builds the
 * playlist service from the intent the activity asked the system to start. It then drives play,
 * pause and completion through ShadowMediaPlayer on a 200-second track. Another test checks how
 * PlayListManager hands service events to listeners in registration order. The last checks
 * MediaAnalytics' progress rounding and title trimming.
 */
package com.belvarex.foundation.audio

import android.app.Application
import android.content.Context
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.belvarex.foundation.R
import com.belvarex.foundation.audio.di.AudioComponent
import com.belvarex.foundation.audio.listener.AudioServicePlaylistListener
import com.belvarex.foundation.audio.listener.AudioServiceProgressListener
import com.belvarex.foundation.audio.model.AudioPlayListItem
import com.belvarex.foundation.audio.service.AudioPlaylistService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The audio screen and its playlist service, as the food part's mindset card starts them. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    private val app = ApplicationProvider.getApplicationContext<Context>() as Application

    @Test
    fun audioScreenPlaysPausesAndClosesAtTheEnd() {
        // Every media source reports 200,000 ms of duration and no preparation delay. So the total
        // time reads 3:20, and playing to the end takes just over 200 s of looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200_000, 0) }
        val item = AudioPlayListItem(title = "Breathe", description = "A short break", mediaUrl = "https://media.test/breathe.mp3")
        val screen = Robolectric.buildActivity(AudioActivity::class.java, AudioActivity.newIntent(app, item, "food:card:mindset:")).setup().get()

        // The manager asks the system for the playlist service, which plays the item.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(AudioPlaylistService::class.java.name, serviceIntent.component?.className)
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(AudioPlaylistService::class.java, serviceIntent).create().startCommand(0, 1)
        // Runs the posted main-thread work, so the screen has its title and playback state before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Breathe", screen.findViewById<TextView>(R.id.audioTitle).text.toString())
        // The screen loads the item paused; a tap plays it and the progress fills the times.
        val manager = screen.playlistManager
        assertEquals(PlaybackState.PAUSED, manager.currentPlaybackState)
        val playButton = screen.findViewById<Button>(R.id.audioPlayButton)
        playButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.PLAYING, manager.currentPlaybackState)
        // 200,000 ms is 3 minutes 20 seconds.
        assertEquals("3:20", screen.findViewById<TextView>(R.id.totalTime).text.toString())

        playButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlaybackState.PAUSED, manager.currentPlaybackState)
        // Pausing leaves the screen open; only reaching the end finishes it.
        assertFalse(screen.isFinishing)

        // Played to the end, the playlist stops and the screen closes.
        playButton.performClick()
        // Advancing 201 s of looper time runs out the 200 s track with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(201))
        assertEquals(PlaybackState.STOPPED, manager.currentPlaybackState)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun serviceEventsReachOnlyTheFirstListenerThatTakesThem() {
        // The manager is built straight on the application, with no service or screen, so only its
        // dispatch logic is exercised.
        val manager = PlayListManager(app as com.belvarex.foundation.BaseApplication)
        val seen = mutableListOf<String>()
        // Each listener records its name when called and answers with its consumes flag.
        fun listener(name: String, consumes: Boolean) = object : AudioServiceProgressListener {
            override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
                seen += name
                return consumes
            }
        }
        val declines = listener("declines", false)
        val takes = listener("takes", true)
        val never = listener("never", true)
        // Registration order is the order in which the manager tries the listeners.
        listOf(declines, takes, never).forEach(manager::registerServiceProgressListener)

        // "declines" answers false, so dispatch moves on. "takes" answers true, so "never" is not
        // called and the manager returns true.
        assertTrue(manager.onServiceProgressUpdated(MediaProgress(1_000, 10, 60_000)))
        assertEquals(listOf("declines", "takes"), seen)

        // A listener registered twice goes with one unregister; then nobody takes the event.
        manager.registerServiceProgressListener(takes)
        manager.unRegisterServiceProgressListener(takes)
        manager.unRegisterServiceProgressListener(never)
        seen.clear()
        // Only "declines" remains and it answers false, so the manager reports the event as not
        // taken.
        assertFalse(manager.onServiceProgressUpdated(MediaProgress(2_000, 10, 60_000)))
        assertEquals(listOf("declines"), seen)

        // Preparation goes to the first playlist listener only, whatever it answers.
        val prepared = mutableListOf<String>()
        fun playlistListener(name: String) = object : AudioServicePlaylistListener {
            // Neither listener claims state changes, so the manager answers false for PLAYING.
            override fun onPlaybackStateChanged(playbackState: PlaybackState) = false
            override fun onCompletion(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) = Unit
            override fun onPrepared(mediaPlayer: MediaPlayerApi<AudioPlayListItem>) {
                prepared += name
            }
        }
        val first = playlistListener("first")
        val second = playlistListener("second")
        manager.registerServicePlaylistListener(first)
        manager.registerServicePlaylistListener(second)
        assertFalse(manager.onServicePlaybackStateChanged(PlaybackState.PLAYING))
        // The manager answers true although onPrepared returns nothing, and "second" is never
        // called.
        assertTrue(manager.onServicePrepared(screenlessApi()))
        assertEquals(listOf("first"), prepared)
    }

    @Test
    fun progressIsTrackedInSteppedFifthsAndTitlesAreCut() {
        val analytics = com.belvarex.foundation.audio.analytics.MediaAnalytics(com.belvarex.foundation.getAppComponent(app).abstractAnalytics())
        // A zero total gives 0.
        assertEquals(0, analytics.progressRoundedToNearest20(30_000, 0))
        // 59,000 of 100,000 is 59%, which rounds to 60, the nearest multiple of 20.
        assertEquals(60, analytics.progressRoundedToNearest20(59_000, 100_000))
        // 99% rounds up to 100.
        assertEquals(100, analytics.progressRoundedToNearest20(99_000, 100_000))
        assertEquals(100, analytics.progressRoundedToNearest20(100_000, 100_000))
        // A title that fits with its prefix and value comes back unchanged.
        assertEquals("A short title", analytics.formatEventTitle("A short title", "food:card:", "40"))
        // 30 + 5 + 2 characters are 2 over 35: the title loses 3.
        assertEquals("x".repeat(27), analytics.formatEventTitle("x".repeat(30), "12345", "40"))
    }

    /**
     * Gives onServicePrepared a MediaPlayerApi: an AudioApi over a real exomedia AudioPlayer for
     * the app, needing no screen.
     */
    private fun screenlessApi(): MediaPlayerApi<AudioPlayListItem> =
        com.belvarex.foundation.audio.api.AudioApi(app, com.devbrackets.android.exomedia.AudioPlayer(app))
}
