/*
 * Drives the content hub's deep links end to end under Robolectric. A user is signed in off the
 * main thread, CONTENT_HUB_BASE_URL is pointed at a test content server holding the page or card,
 * and the plugin is registered. LoginPlugin.Route.DeepLink then turns a belvarex link into
 * intents, and the last one is launched. Each test pumps the main looper until the screen shows
 * what the server holds, then destroys the activity and pumps once more. Teardown unregisters the
 * plugin, drops the space graph, removes the URL and stops the server.
 */
package com.belvarex.space

import android.app.Application
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.common.ui.SpaceMediaLoaderActivity
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.landing.plugin.ContentsPageDeepLinkPlugin
import com.belvarex.space.contenthub.landing.ui.ContentHubSecondaryPageActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentServer
import java.util.UUID

/** The contents link opens space's secondary page, which lists the page's small cards from the content server's stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentHubPageTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()
    /**
     * Built for the United States region; the routing test shows that the region changes which
     * paths it accepts.
     */
    private val plugin = ContentsPageDeepLinkPlugin(Region.UNITED_STATES)

    @After
    fun tearDown() {
        // Removing the plugin and logging space out keep the plugin registry and the space graph,
        // both held outside the test instance, from carrying into the next test.
        Plugins.remove(plugin)
        SpaceSingleton.logout()
        NetworkingSettings.remove(CONTENT_HUB_BASE_URL)
        server.stop()
    }

    /**
     * Builds one page entry: a content type plus contentData whose id is card- followed by the
     * title, e.g. space("SmallContentCard", "Week 1") gives the id card-Week 1.
     */
    private fun space(type: String, title: String) = JSONObject().put("contentType", type)
        .put("contentData", JSONObject().put("id", "card-$title").put("title", title))

    @Test
    fun theLinkOpensThePageWithItsCards() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // Three entries, of which only the two SmallContentCards are expected on screen, in server
        // order, with the featured card between them left out.
        server.putSecondaryPage("walk-talks", JSONArray().put(space("SmallContentCard", "Week 1"))
            .put(space("FeaturedContentCard", "Not a small card")).put(space("SmallContentCard", "Walk ten minutes")))
        Plugins.add(plugin)

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/contents/walk-talks")) }
        val screen = intents!!.last()
        assertEquals(ContentHubSecondaryPageActivity::class.java.name, screen.component?.className)
        val controller = Robolectric.buildActivity(ContentHubSecondaryPageActivity::class.java, screen).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.list)

        // Measuring the list and laying it out on a 1080 by 4000 box before each read makes the
        // RecyclerView create and bind its rows; each row's cardLabel is then read, null where a
        // row has none.
        val titles = {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cardLabel)?.text?.toString() }
        }
        waitFor("the page's cards", step = { pumpMainLooper() }) { titles() == listOf("Week 1", "Walk ten minutes") }
        // Destroying the activity and pumping the looper lets work still posted on the main thread
        // run before teardown.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun aPageWithoutSmallCardsDropsItsLoadingPlaceholders() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // The page holds no small card, so once it has loaded the list's loading placeholders must
        // give way to nothing: the adapter ends with zero items.
        server.putSecondaryPage("walk-talks", JSONArray().put(space("FeaturedContentCard", "Not a small card")))
        Plugins.add(plugin)

        val screen = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/contents/walk-talks")) }!!.last()
        val controller = Robolectric.buildActivity(ContentHubSecondaryPageActivity::class.java, screen).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.list)
        waitFor("the placeholders to go", step = { pumpMainLooper() }) { list.adapter?.itemCount == 0 }
        controller.pause().stop().destroy()
        pumpMainLooper()
    }

    @Test
    fun onlyTheListedPathsRouteAndTheAppVideoOnlyInTheUnitedKingdom() {
        val link = { path: String -> Uri.parse("belvarex://app$path") }
        // Path matching ignores case, other slugs under /contents are refused, and app-video
        // routes only for the United Kingdom plugin.
        assertTrue(plugin.shouldRoute(app, link("/Contents/Walk-Talks")))
        assertFalse(plugin.shouldRoute(app, link("/contents/other")))
        assertFalse(plugin.shouldRoute(app, link("/contents/app-video")))
        assertTrue(ContentsPageDeepLinkPlugin(Region.UNITED_KINGDOM).shouldRoute(app, link("/contents/app-video")))
    }

    @Test
    fun theMediaCardLinkPlaysTheCardsVideoAndRetriesAfterAnError() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())

        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/space/card/card-7")) }
        val screen = intents!!.last()
        assertEquals(SpaceMediaLoaderActivity::class.java.name, screen.component?.className)
        val controller = Robolectric.buildActivity(SpaceMediaLoaderActivity::class.java, screen).setup()
        val activity = controller.get()
        // The server does not hold the card yet: the error shows, with a retry.
        waitFor("the error", step = { pumpMainLooper() }) { activity.findViewById<View>(R.id.errorRetry).visibility == View.VISIBLE }

        // The card is put on the walk-talks page with a video action whose hls URL the player
        // intent must carry.
        server.putMediaCard("walk-talks", JSONObject().put("id", "card-7").put("title", "Walk ten minutes")
            .put("action", JSONObject().put("type", "video").put("title", "Walk ten minutes")
                .put("videoURL", JSONObject().put("hls", "https://media.example/walk.m3u8"))))
        activity.findViewById<View>(R.id.errorRetry).performClick()
        // peekNextStartedActivity leaves the intent on the queue, so the lambda can be read again
        // by the assertion below.
        val player = { shadowOf(activity).peekNextStartedActivity() }
        waitFor("the video player", step = { pumpMainLooper() }) { player() != null }
        // Only the string form of the extras is checked, so any extra holding the hls URL
        // satisfies it.
        assertTrue(player().extras.toString().contains("https://media.example/walk.m3u8"))
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
