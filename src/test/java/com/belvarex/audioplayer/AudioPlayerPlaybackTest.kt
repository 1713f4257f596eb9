/*
 * Drives the audio player module under Robolectric with tracks served over HTTP by a local
 * MediaServer. The player screen is opened from the intent its deep link resolves to. The playback
 * service is built by hand and registered, so the app's bindService returns that same instance and
 * the test can read its state. The tests cover a track playing to its end, a pause surviving a
 * seek, repeated cleanup, screen recreation and cache release. tearDown clears the audio component
 * singleton and stops the server, so each test starts from scratch.
 */
package com.belvarex.audioplayer

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.widget.SeekBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.audioplayer.di.AudioSingleton
import com.belvarex.audioplayer.di.DownloadModule
import com.belvarex.audioplayer.domain.AudioPlayerUseCaseImpl
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.service.AudioPlayerService
import com.belvarex.audioplayer.ui.AudioPlayerActivity
import com.belvarex.audioplayer.ui.AudioPlayerFragment
import com.belvarex.audioplayer.utils.PlaybackStateEnum
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.media.MediaServer

/** The audio player as its link opens it: a played track runs to its end, where the playback service stops itself. */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerPlaybackTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * One server per test instance; tearDown stops it.
     */
    private val media = MediaServer()

    @After
    fun tearDown() {
        // Resets the static audioComponent field by reflection. Otherwise the component built in
        // this test would outlive it and be reused by the next test, which runs on a new
        // application.
        AudioSingleton::class.java.getDeclaredField("audioComponent").apply { isAccessible = true }.set(null, null)
        media.stop()
    }

    @Test
    fun aPlayedTrackEndsAndTheServiceStopsItself() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        // 400 makes the short track the later comment relies on: it can end as soon as it starts.
        val url = media.track("/audio/calm.wav", 400)
        // The media URL is encoded so its own ? and & stay inside the mediaUrl parameter instead
        // of splitting the link's query.
        val link = Uri.parse("belvarex://app/audio-player?title=Calm&mediaUrl=" + Uri.encode(url))
        // single() fails unless the link resolves to exactly one intent, the one that opens the
        // player screen.
        val audio = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, link)!! }.single()

        // As the system would, the playback service is created, bound and given the track the screen starts it with.
        val playback = Robolectric.buildService(AudioPlayerService::class.java).create()
        // Robolectric binds nothing by itself. This maps the service's component to the binder of
        // the created service, so the screen's bindService reaches the instance the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), playback.get().onBind(null))
        val screen = Robolectric.buildActivity(AudioPlayerActivity::class.java, audio).setup()
        // Takes the intent the screen passed to startService and delivers it to the same service
        // with flags 0 and start id 1.
        playback.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        pumpMainLooper()

        val play = screen.get().findViewById<TextView>(R.id.audioPlayButton)
        // The short track may end as soon as it plays: the end is what is waited for.
        play.performClick()
        val service = playback.get()
        // Each poll moves the main looper's clock on by 100 ms, so the player's scheduled work
        // gets to run.
        waitFor("the track's end", step = { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            service.statusFlow.value == PlaybackStateEnum.ENDED
        }
        // Robolectric sets isStoppedBySelf only when the service calls stopSelf, so a stop made
        // from outside would not pass.
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
        // The label changes after the state does, so it is polled as well.
        waitFor("the play button", step = { pumpMainLooper() }) { play.text.toString() == "Play" }
        // Screen first, then service, then a pump, so the cleanup they post runs before tearDown
        // resets the singleton.
        screen.pause().stop().destroy()
        playback.destroy()
        pumpMainLooper()
    }

    @Test
    fun theAudioCacheLeavesTheOtherCachesFilesInPlace() {
        // A file in another folder of the same cache directory. It has to survive the audio
        // cache's setup and release.
        val video = File(app.cacheDir, "videos/clip.bin").apply { parentFile!!.mkdirs(); writeText("frames") }
        val cache = DownloadModule().provideAudioCache(app as BaseApplication, StandaloneDatabaseProvider(app))
        // The cache reads its folder before it answers.
        cache.keys
        cache.release()
        assertTrue(video.exists())
    }

    @Test
    fun thePlayerCleanedTwiceUnbindsTheServiceOnce() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val playback = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), playback.get().onBind(null))
        // Built straight on the application with no screen, so only this use case's own bind and
        // unbind are counted.
        val useCase = AudioPlayerUseCaseImpl(app)
        useCase.startMediaService(AudioPlayListItem(title = "Calm", mediaUrl = media.track("/audio/calm.wav", 400)))
        pumpMainLooper()

        useCase.stopMediaService()
        // On a device, unbinding a connection that is no longer bound throws IllegalArgumentException.
        useCase.stopMediaService()
        // Robolectric records each unbindService call here, so a second unbind would make the
        // count 2.
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        playback.destroy()
        pumpMainLooper()
    }

    @Test
    fun aPausedTrackStaysPausedAfterASeek() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        // A long track, so it is still playing when the listener pauses it.
        val url = media.track("/audio/long.wav", 60_000)
        val link = Uri.parse("belvarex://app/audio-player?title=Long&mediaUrl=" + Uri.encode(url))
        val audio = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, link)!! }.single()
        val playback = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), playback.get().onBind(null))
        val screen = Robolectric.buildActivity(AudioPlayerActivity::class.java, audio).setup()
        playback.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        pumpMainLooper()
        val service = playback.get()
        val play = screen.get().findViewById<TextView>(R.id.audioPlayButton)
        // Nothing here paces the audio output, so the silent track can run to its end between two looks: the member
        // presses the button again as soon as the player tells that it plays.
        var paused = false
        // The flag limits the listener to one click, made on the first change to playing. That
        // pauses the track before it can run out.
        service.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && !paused) {
                    play.performClick()
                    paused = true
                }
            }
        })
        play.performClick()
        waitFor("the track to play and be paused", step = { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            paused
        }
        // Lets the button's update from the pause run before the seek starts.
        pumpMainLooper()

        // The member drags the seek bar of the paused track and lets it go.
        val seekBar = screen.get().findViewById<SeekBar>(R.id.audioSeekBar)
        val seeking = shadowOf(seekBar).onSeekBarChangeListener
        // Start and stop come back to back with no progress change, so this drops the thumb where
        // it is. Releasing the touch must not resume play.
        seeking.onStartTrackingTouch(seekBar)
        seeking.onStopTrackingTouch(seekBar)
        pumpMainLooper()
        // playWhenReady false is what keeps the player paused once the seek completes.
        assertTrue(!service.player.playWhenReady)
        assertEquals("Play", play.text.toString())
        screen.pause().stop().destroy()
        playback.destroy()
        pumpMainLooper()
    }

    @Test
    fun aRecreatedPlayerScreenHoldsOnePlayer() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        val url = media.track("/audio/calm.wav", 400)
        val link = Uri.parse("belvarex://app/audio-player?title=Calm&mediaUrl=" + Uri.encode(url))
        val audio = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, link)!! }.single()
        val playback = Robolectric.buildService(AudioPlayerService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), playback.get().onBind(null))
        val screen = Robolectric.buildActivity(AudioPlayerActivity::class.java, audio).setup()
        pumpMainLooper()

        // As a rotation does, the screen is built again from its saved state.
        screen.recreate()
        pumpMainLooper()
        // Fragments restored from saved state are counted here, so a screen that also added a new
        // fragment on recreate would show 2.
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<AudioPlayerFragment>().size)
        screen.pause().stop().destroy()
        playback.destroy()
        pumpMainLooper()
    }
}
