/*
 * Checks the content hub search screen against a test content server under Robolectric: one test
 * opens it from the landing's search card, the other launches it directly. Each test signs a user
 * in off the main thread and points CONTENT_HUB_BASE_URL at the server before any screen is built.
 * A query is set, the clock is moved past the search delay and the main looper is pumped until the
 * list shows the expected titles. The second test then swaps the base URL for a stopped server to
 * fail the next page, and reads the view model's state through reflection.
 */
package com.belvarex.space

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.space.common.SpaceSingleton
import com.belvarex.space.contenthub.common.dagger.CONTENT_HUB_BASE_URL
import com.belvarex.space.contenthub.landing.ui.ContentHubLandingActivity
import com.belvarex.space.contenthub.search.presentation.ContentSearchViewModel
import com.belvarex.space.contenthub.search.ui.ContentHubSearchActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.content.ContentServer
import java.time.Duration
import java.util.UUID

/**
 * The content hub landing's search card opens the search screen, which starts on its initial state, finds the content
 * server's cards by a word and shows the no-result state for a word that none holds; a later page that fails keeps
 * the results shown.
 */
@RunWith(RobolectricTestRunner::class)
class ContentHubSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()

    @After
    fun tearDown() {
        SpaceSingleton.logout()
        NetworkingSettings.remove(CONTENT_HUB_BASE_URL)
        server.stop()
    }

    /**
     * A card's contentData: the id card- plus the title, and the title itself, which is the text
     * the tests look for.
     */
    private fun card(title: String) = JSONObject().put("id", "card-$title").put("title", title)

    @Test
    fun theLandingsSearchFindsTheHeldCardsByAWord() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // The word soup is held by the landing's featured card and by Lentil Soup on the lunches
        // page, in differing case, while Walk ten minutes on that page does not hold it; the test
        // expects both matches and not the third.
        server.putLanding(JSONArray().put(JSONObject().put("contentType", "FeaturedContentCard").put("projectSlug", "essentials")
            .put("contentData", card("Tomato soup tonight")))
            // A vertical layout lists its large and small cards; a media card among them is left out, the rest stay.
            .put(JSONObject().put("contentType", "VerticalContentLayout").put("projectSlug", "essentials")
                .put("contentData", card("Move more").put("cards", JSONArray()
                    .put(JSONObject().put("contentType", "SmallMediaCard").put("contentData", card("Breathe slowly")))
                    .put(JSONObject().put("contentType", "SmallContentCard").put("contentData", card("Stretch at noon")))))))
            .putSecondaryPage("lunches", JSONArray().put(JSONObject().put("contentType", "SmallContentCard").put("contentData", card("Lentil Soup")))
                .put(JSONObject().put("contentType", "SmallContentCard").put("contentData", card("Walk ten minutes"))))
        val landing = Robolectric.buildActivity(ContentHubLandingActivity::class.java, ContentHubLandingActivity.getIntent(app, "Discover")).setup()
        val list = landing.get().findViewById<RecyclerView>(R.id.list)
        // Measuring and laying the list out makes it bind rows for viewTexts; waiting for Stretch
        // at noon shows that the vertical layout's cards have arrived, not only the search card.
        waitFor("the landing's search card and cards", step = { pumpMainLooper() }) {
            list.measure(0, 0); list.layout(0, 0, 1080, 4000)
            list.findViewById<View>(R.id.contenthub_search_card) != null && "Stretch at noon" in viewTexts(list)
        }
        // Clicks the first child, which is expected to be the search card; nextStartedActivity
        // then takes the intent it started off the queue.
        list.getChildAt(0).performClick()
        val opened = shadowOf(landing.get()).nextStartedActivity
        assertEquals(ContentHubSearchActivity::class.java.name, opened.component?.className)

        val search = Robolectric.buildActivity(ContentHubSearchActivity::class.java, opened).setup().get()
        pumpMainLooper()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.initialSearchGroup).visibility)
        val results = search.findViewById<RecyclerView>(R.id.searchList)
        // The screen searches 500 ms after the member's last keystroke.
        search.searchView.setQuery("soup", true)
        // Moving the clock by exactly 500 ms runs the delayed search; the wait then pumps until
        // the results arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor("the cards that hold the word", step = { pumpMainLooper() }) {
            results.measure(0, 0); results.layout(0, 0, 1080, 4000)
            viewTexts(results).containsAll(listOf("Tomato soup tonight", "Lentil Soup"))
        }
        assertFalse("Walk ten minutes" in viewTexts(results))
        assertEquals(View.GONE, search.findViewById<View>(R.id.errorGroup).visibility)

        search.searchView.setQuery("kale", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor("the no-result state", step = { pumpMainLooper() }) { search.findViewById<View>(R.id.errorGroup).visibility == View.VISIBLE }
        // The no-result body is the query wrapped in double quotes, and the results list is gone.
        assertEquals("\"kale\"", search.findViewById<TextView>(R.id.errorBody).text.toString())
        assertEquals(View.GONE, results.visibility)
        landing.pause().stop().destroy()
    }

    @Test
    fun aLaterPageThatFailsKeepsTheResultsShown() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, server.baseUrl())
        // Eleven cards hold the word: ten on the first page, one on the second.
        server.putSecondaryPage("soups", JSONArray().apply {
            // Soup 0 to Soup 10 all hold the word.
            repeat(11) { put(JSONObject().put("contentType", "SmallContentCard").put("contentData", card("Soup $it"))) }
        })
        val controller = Robolectric.buildActivity(ContentHubSearchActivity::class.java, Intent(app, ContentHubSearchActivity::class.java)).setup()
        val search = controller.get()
        val results = search.findViewById<RecyclerView>(R.id.searchList)
        search.searchView.setQuery("soup", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor("the first page", step = { pumpMainLooper() }) {
            // A 600 pixel high layout binds only the top rows, so the scrolls below have room to
            // move; the test relies on them to ask for the next page.
            results.measure(0, 0); results.layout(0, 0, 1080, 600)
            "Soup 0" in viewTexts(results)
        }

        // Nothing answers when the member scrolls on to the second page.
        NetworkingSettings.putString(CONTENT_HUB_BASE_URL, ContentServer().apply { stop() }.baseUrl())
        // The base URL now names a server that was stopped as soon as it was made, so the page
        // these scrolls ask for cannot be answered.
        results.scrollBy(0, 100)
        results.scrollBy(0, 100)
        // The view model is read from the Kotlin delegate field viewModel$delegate: the field is
        // cast to Lazy and its value taken, which gives the ContentSearchViewModel the screen
        // uses.
        val viewModel = (ContentHubSearchActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(search) as Lazy<*>).value as ContentSearchViewModel
        // withState reads the current MvRx state; the wait ends once searchStatus holds a Fail.
        waitFor("the second page's failure", step = { pumpMainLooper() }) { withState(viewModel) { it.searchStatus is Fail } }
        pumpMainLooper()
        assertEquals(View.GONE, search.findViewById<View>(R.id.errorGroup).visibility)
        assertEquals(View.VISIBLE, results.visibility)
        // The ten first-page items stay in the adapter after the failure, and the no-result group
        // does not replace them.
        assertEquals(10, results.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
