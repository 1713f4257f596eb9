/*
 * Plays a media track through a SimpleExoPlayer attached to ToroExoPlayerView under Robolectric,
 * and checks the view's audio focus through the shadow AudioManager. The player is set on
 * playerView before initialize() is called, and it is prepared and playing before the test polls
 * for a focus request. Muting and then pausing must lead to the very request that was granted
 * being abandoned.
 */
package com.belvarex.community.studio.videoplayer

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.media.MediaServer

/** The feed's video view takes the audio focus while its video plays with sound, and gives it back when it stops. */
@RunWith(RobolectricTestRunner::class)
class ToroExoPlayerViewTest {

    private val app = AppHost().application
    private val media = MediaServer()

    @After
    fun stop() = media.stop()

    @Test
    fun aVideoMutedThenPausedGivesTheFocusBack() {
        val view = ToroExoPlayerView(app)
        val player = SimpleExoPlayer.Builder(app).build()
        view.playerView.player = player
        view.initialize()
        player.setMediaItem(MediaItem.fromUri(media.track("/videos/breathe.wav", 2000)))
        player.prepare()
        player.play()
        val audio = shadowOf(app.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        // The main looper does not run on its own here, so each poll advances its clock by 100 ms
        // to let queued main-thread work run, until a focus request has been recorded.
        waitFor("the focus taken", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            audio.lastAudioFocusRequest != null
        }

        player.volume = 0f
        player.pause()
        // One more 100 ms of looper time lets the work queued by the mute and the pause run before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // assertSame compares identity: the abandoned request must be the same AudioFocusRequest
        // object that was requested, not just an equal one.
        assertSame(audio.lastAudioFocusRequest.audioFocusRequest, audio.lastAbandonedAudioFocusRequest)
        player.release()
    }
}
