/*
 * Runs the Mole search view model against a local content server for a signed-in member.
 * searchFeatureFor first loads the search screen definition, and the test waits for that Success
 * before it searches. remoteSearch asks the server, while localSearch filters the screen's own
 * blocks; clientLocalSearch in the screen definition chooses which the screen offers. setUp and
 * tearDown sign in and out and set the URLs in the same order as the content test, clearing the
 * Mole components around them.
 */
package com.belvarex.mole

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.mole.blocks.RecipeCard
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.content.MoleContentState
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.mole.search.ui.state.SearchResultState
import com.belvarex.networking.NetworkingSettings
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.content.ContentServer
import standin.signin.SignInServer

/**
 * The content hub's search screen, as the Mole search screen runs it (its view model from the Mole
 * components), against the content server's stand-in: a query with results, then one without.
 */
@RunWith(RobolectricTestRunner::class)
class MoleSearchTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()

    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    /** The content hub is the signed-in member's (the client checks the member's token before each call). */
    @Before
    fun setUp() {
        // The host is launched before the sign-in, so getAppComponent has an app to serve it.
        AppHost().launch()
        clearMoleComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        NetworkingSettings.putString(MOLE_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        // The logout runs before the components are cleared, because it goes through the app
        // component.
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(MOLE_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        clearMoleComponents()
        signIn.stop()
        server.stop()
    }

    /** The Mole components are kept process-wide from the first Application's; cleared so this test's is used. */
    private fun clearMoleComponents() = listOf(
        "internalMoleContentComponent", "internalSearchContentComponent", "internalMoleNetworkComponent",
    ).forEach { MoleComponentProvider::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /**
     * The id ends in "1" followed by the given digit; for example, id 2 gives "...000000000012".
     */
    private fun text(id: Int, words: String) = JSONObject().put("id", "00000000-0000-0000-0000-00000000001$id")
        .put("data", JSONObject().put("type", "Text").put("spans", JSONArray().put(JSONObject().put("text", words))))

    @Test
    fun searchFindsTheBlocksThatMatchAndTellsWhenNothingDoes() {
        // The search screen below has no blocks, so the remote results come from this page's
        // blocks, as the assertions show.
        server.putPage(
            "recipes", JSONObject().put("projectType", "flat")
                .put("blocks", JSONArray().put(text(1, "Lemon chicken")).put(text(2, "Beef stew")))
        )
        // With clientLocalSearch false, queries go to the server.
        server.putSearchScreen(
            "recipes", JSONObject().put("projectType", "searchScreen").put("projectSlug", "recipes")
                .put("projectName", "Recipes").put("url", "/mole/search/recipes").put("blocks", JSONArray())
                .put("searchField", JSONObject().put("clientLocalSearch", false))
        )
        val viewModel = MoleComponentProvider.searchContentComponent(app).createViewModel()
        viewModel.searchFeatureFor(MoleSlug("recipes"), force = true)
        // The search screen must be loaded before any search is run.
        waitFor("the search screen") { viewModel.state.value is MoleContentState.Success }

        viewModel.remoteSearch("lemon", isPageReset = true)
        // The search state carries its query, so a matching query shows that the answer for this
        // query has arrived; only then is it cast.
        waitFor("results for lemon") { viewModel.searchState.value.query == "lemon" }
        val found = viewModel.searchState.value as SearchResultState.SearchSuccess
        assertEquals(listOf("Lemon chicken"), found.blocks.map { (it.data as RichText).spans.single().text })

        viewModel.remoteSearch("durian", isPageReset = true)
        waitFor("the answer for durian") { viewModel.searchState.value.query == "durian" }
        // Empty is compared by value, including the query it answers.
        assertEquals(SearchResultState.Empty("durian"), viewModel.searchState.value)
    }

    @Test
    fun localSearchMatchesOnlyTheBlocksThatCanBeSearched() {
        val recipe = { id: Int, title: String -> JSONObject().put("id", "00000000-0000-0000-0000-00000000002$id")
            .put("data", JSONObject().put("type", "RecipeCard").put("title", title)
                .put("image", JSONObject().put("url", "http://localhost/$id.png"))) }
        // Two recipe cards and one Text block; clientLocalSearch true means matching happens on
        // these blocks in the client.
        server.putSearchScreen(
            "pantry", JSONObject().put("projectType", "searchScreen").put("projectSlug", "pantry")
                .put("projectName", "Pantry").put("url", "/mole/search/pantry")
                .put("blocks", JSONArray().put(recipe(1, "Lemon tart")).put(recipe(2, "Beef stew")).put(text(3, "Lemon facts")))
                .put("searchField", JSONObject().put("clientLocalSearch", true))
        )
        val viewModel = MoleComponentProvider.searchContentComponent(app).createViewModel()
        viewModel.searchFeatureFor(MoleSlug("pantry"), force = true)
        waitFor("the search screen") { viewModel.state.value is MoleContentState.Success }

        // An upper-case query still finds "Lemon tart", while "Lemon facts", a Text block, is left
        // out even though it contains the word.
        viewModel.localSearch("LEMON")
        waitFor("results for LEMON") { viewModel.searchState.value.query == "LEMON" }
        val found = viewModel.searchState.value as SearchResultState.SearchSuccess
        assertEquals(listOf("Lemon tart"), found.blocks.map { (it.data as RecipeCard).title })
    }
}
