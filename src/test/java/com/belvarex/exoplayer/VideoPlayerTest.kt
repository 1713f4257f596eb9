/*
 * Opens the video player screens in Robolectric and checks their ExoPlayer state. Deep-link URIs
 * go through VideoDeepLinkPlugin's shouldRoute and getIntents, and the returned intent builds
 * WWExoVideoActivity; the landing screen is built from the intent that the fallback helper
 * returns. Work the player does on its own thread is moved along by idling the main looper in 100
 * ms steps inside waitFor, until an error or the ended state shows up. Each test takes its
 * controller through pause, stop and destroy, then pumps the main looper so teardown work runs
 * before tearDown stops both servers.
 */
package com.belvarex.exoplayer

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.Fragment
import com.belvarex.exoplayer.activity.WWExoVideoActivity
import com.belvarex.exoplayer.activity.WWExoVideoLandingActivity
import com.belvarex.exoplayer.activity.getVideoPlayerWithFallBackIntent
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.exoplayer.deeplinks.VideoDeepLinkPlugin
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.google.android.exoplayer2.Player
import java.time.Duration
import standin.StandInServer
import standin.media.MediaServer

/**
 * The video player as the video deep link opens it: it waits for a tap to play, plays and pauses with the
 * screen, and a video the server does not hold ends in the player's error. A video card opens the landing screen.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Declared as an empty anonymous subclass of StandInServer. Only its baseUrl() is used, as the
     * host for video paths that it is never told to serve.
     */
    private val server = object : StandInServer() {}
    /**
     * Serves the track that the end-of-playback test registers with track().
     */
    private val media = MediaServer()

    @After
    fun tearDown() {
        server.stop()
        media.stop()
    }

    @Test
    fun theDeepLinkedVideoPlaysPausesAndFailsOnAMissingVideo() {
        // Uri.encode keeps the video URL's colon, slashes and query characters inside the single
        // video_url value, so they don't split the deep link apart.
        val link = Uri.parse("https://app.example/deeplink/video-player?title=Stretch&screenName=activity" +
            "&video_url=" + Uri.encode(server.baseUrl() + "/videos/stretch.mp4"))
        assertTrue(VideoDeepLinkPlugin.shouldRoute(app, link))
        // The call suspends, so runBlocking waits for it; a null result fails at the !! before any
        // assertion runs.
        val intents = runBlocking { VideoDeepLinkPlugin.getIntents(app, link, false) }!!
        assertEquals(1, intents.size)

        val controller = Robolectric.buildActivity(WWExoVideoActivity::class.java, intents[0]).setup()
        val screen = controller.get()
        assertEquals("Stretch", screen.title)
        // A deep-linked video waits for play.
        assertFalse(screen.player.playWhenReady)
        // play() only sets playWhenReady; loading the video and reaching the error still need the
        // looper to be idled below.
        screen.player.play()
        assertTrue(screen.player.playWhenReady)

        // The player's own thread schedules its work on the clock, which moves as the main looper idles.
        waitFor("the player's error", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            // Any non-null playerError ends the wait; the test does not check which error it is.
            screen.player.playerError != null
        }
        // Pausing and stopping the activity must clear the playWhenReady that play() set above.
        controller.pause().stop()
        assertFalse(screen.player.playWhenReady)
        controller.destroy()
        pumpMainLooper()
    }

    @Test
    fun aVideoCardOpensTheLandingScreenWithItsContentBelowThePlayer() {
        val intent = app.getVideoPlayerWithFallBackIntent("Morning walk", server.baseUrl() + "/videos/walk.m3u8",
            mediaScreenData = WWMediaMetadata(MediaScreen(screenName = "space", category = "activity")))
        assertEquals(WWExoVideoLandingActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(WWExoVideoLandingActivity::class.java, intent).setup()
        val screen = controller.get()
        assertEquals("Morning walk", screen.supportActionBar!!.title)
        // Unlike the deep-linked screen, the landing screen starts with playWhenReady already
        // true, with no call to play().
        assertTrue(screen.player.playWhenReady)
        // The class objects are compared, so the container's fragment must be exactly Fragment and
        // a subclass fails.
        assertEquals(Fragment::class.java, screen.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!.javaClass)
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun aPlayedVideoRunsToItsEndAndStops() {
        // track registers the path on the media server and returns its full URL; the second
        // argument is passed through as given.
        val url = media.track("/videos/breathe.wav", 400)
        val link = Uri.parse("https://app.example/deeplink/video-player?title=Breathe&screenName=activity&video_url=" + Uri.encode(url))
        val intents = runBlocking { VideoDeepLinkPlugin.getIntents(app, link, false) }!!
        val controller = Robolectric.buildActivity(WWExoVideoActivity::class.java, intents[0]).setup()
        val player = controller.get().player
        player.play()

        waitFor("the video's end", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            player.playbackState == Player.STATE_ENDED
        }
        assertFalse(player.isPlaying)
        assertTrue(player.playerError == null)
        // A current position equal to the duration shows that the track played to its end rather
        // than stopping early.
        assertEquals(player.duration, player.currentPosition)
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun aVideoLinkWithoutAVideoUrlOpensThePlayerWithoutAVideo() {
        // The link gives only title and screenName; getIntents must still return a player intent,
        // which intents[0] assumes.
        val link = Uri.parse("https://app.example/deeplink/video-player?title=Stretch&screenName=activity")
        val intents = runBlocking { VideoDeepLinkPlugin.getIntents(app, link, false) }!!
        val controller = Robolectric.buildActivity(WWExoVideoActivity::class.java, intents[0]).setup()
        assertEquals("Stretch", controller.get().title)
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
