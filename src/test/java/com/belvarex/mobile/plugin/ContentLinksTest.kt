/*
 * Follows two deep links all the way from routing to a working screen. open adds the app's link
 * scheme and host to a path, asks LoginPlugin.Route.DeepLink for the intents and blocks until they
 * come. The content-hub landing is built from the last intent and polled until it shows the card
 * that server returns. Before the audio link is opened, the playback service is created and its
 * binder is registered with the shadow application, so the player's bind reaches that instance.
 * tearDown resets the audio and space singletons, the base URL and the server so no state carries
 * into another test.
 */
package com.belvarex.mobile.plugin

import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.audioplayer.R
import com.belvarex.audioplayer.di.AudioSingleton
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.service.AudioPlayerService
import com.belvarex.audioplayer.ui.AudioPlayerActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentServer
import java.util.UUID

/** The content hub and audio player links, registered by the app's PluginInitializer, open their screens with their content. */
@RunWith(RobolectricTestRunner::class)
class ContentLinksTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Created for each test and stopped in tearDown; putLanding sets what the content hub's
     * landing request returns.
     */
    private val server = ContentServer()

    @After
    fun tearDown() {
        // audioComponent is a static field, so the first null passed to set is the absent instance
        // and the second clears the value. Without this, a later test would see the component
        // built during this test.
        AudioSingleton::class.java.getDeclaredField("audioComponent").apply { isAccessible = true }.set(null, null)
        SpaceSingleton.logout()
        NetworkingSettings.remove(CONTENT_HUB_BASE_URL)
        server.stop()
    }

    /**
     * !! fails the test with an exception when no plugin gives intents for the link.
     */
    private fun open(link: String) = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app$link"))!! }

    @Test
    fun theContentHubLinkOpensTheLandingAndTheAudioLinkThePlayerOfItsTrack() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // The landing holds a single FeaturedContentCard whose title, "Walk ten minutes", the list
        // is expected to show.
        server.putLanding(JSONArray().put(JSONObject().put("contentType", "FeaturedContentCard").put("projectSlug", "essentials")
            .put("contentData", JSONObject().put("id", "card-1").put("title", "Walk ten minutes"))))

        val hub = open("/content-hub")
        // The main screen comes first and the landing last, which is why the landing is built from
        // hub.last().
        assertEquals(listOf(MainActivity::class.java.name, ContentHubLandingActivity::class.java.name), hub.map { it.component?.className })
        val landing = Robolectric.buildActivity(ContentHubLandingActivity::class.java, hub.last()).setup()
        assertEquals("Discover", landing.get().title)
        val list = landing.get().findViewById<RecyclerView>(com.belvarex.space.R.id.list)
        waitFor("the landing's card", step = { pumpMainLooper() }) {
            // measure(0, 0) passes UNSPECIFIED specs. The explicit layout gives the list a 1080 by
            // 4000 pixel area so it binds its items and viewTexts can find the card's title. It
            // runs on every poll because binding may come after the data arrives.
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            "Walk ten minutes" in viewTexts(list)
        }
        landing.pause().stop().destroy()

        // As the system would, binding to the playback service hands over its binder.
        val playback = Robolectric.buildService(AudioPlayerService::class.java).create()
        // Any bindService to this component now receives the binder from this service instance, so
        // the player and the test share one player object.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), playback.get().onBind(null))
        val audio = open("/audio-player?title=Morning%20calm&description=Breathe%20slowly&mediaUrl=http%3A%2F%2Flocalhost%2Fcalm.mp3&partner=BREETHE").single()
        val screen = Robolectric.buildActivity(AudioPlayerActivity::class.java, audio).setup()
        val player = screen.get()
        assertEquals("Morning calm", player.title)
        assertEquals("Breathe slowly", player.findViewById<TextView>(R.id.audioDescription).text.toString())
        // isShown is true only when the logo and all its ancestors are visible and attached, so
        // the partner parameter must have made the logo visible.
        assertTrue(player.findViewById<android.view.View>(R.id.player_partner_logo).isShown)
        // The screen hands its track to the playback service.
        val service = shadowOf(app).nextStartedService
        assertEquals(AudioPlayerService::class.java.name, service.component?.className)
        val track = BundleCompat.getParcelable(service.extras!!, "MEDIA_ITEM", AudioPlayListItem::class.java)!!
        assertEquals("Morning calm" to "http://localhost/calm.mp3", track.title to track.mediaUrl)
        pumpMainLooper()
        // Play reaches the service's player, and the screen offers pause.
        val play = player.findViewById<TextView>(R.id.audioPlayButton)
        play.performClick()
        pumpMainLooper()
        // playWhenReady is read from the service's own player, which the player screen reaches
        // through the registered binder.
        assertTrue(playback.get().player.playWhenReady)
        waitFor("the pause button", step = { pumpMainLooper() }) { play.text.toString() == "Pause" }
        // The screen is torn down before the service it is bound to.
        screen.pause().stop().destroy()
        playback.destroy()
    }
}
