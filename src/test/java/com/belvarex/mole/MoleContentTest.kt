/*
 * Loads content hub pages through the view model that MoleComponentProvider creates, against a
 * local content server and sign-in server. setUp launches the host, clears the Mole components,
 * signs in off the main thread and only then sets the content base URL. tearDown logs out first,
 * because the logout goes through the app component, and then removes both URLs and clears the
 * components. The tests cover how blocks are parsed, including an unknown type, cached versus
 * forced loads, a missing page, and a logout emptying the page cache in moleDataStore.
 */
package com.belvarex.mole

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.mole.api.model.MoleProjectResponse
import com.belvarex.mole.blocks.RichText
import com.belvarex.mole.blocks.Unknown
import com.belvarex.mole.cache.moleDataStore
import com.belvarex.mole.content.MoleContentState
import com.belvarex.mole.di.MOLE_BASE_URL
import com.belvarex.mole.di.MoleComponentProvider
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.content.ContentServer
import standin.signin.SignInServer

/**
 * The content hub's pages, loaded as the Mole screen loads them (its view model from the Mole components,
 * the content server's stand-in reached through the setting "mole_base_url").
 */
@RunWith(RobolectricTestRunner::class)
class MoleContentTest {

    /**
     * The same Application the components and the logout are given, so all of them share one
     * process state.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ContentServer()

    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")

    /** The content hub is the signed-in member's (the client checks the member's token before each call). */
    @Before
    fun setUp() {
        // The host is launched before anything else, so getAppComponent has an app to serve the
        // sign-in.
        AppHost().launch()
        clearMoleComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        onWorker { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        NetworkingSettings.putString(MOLE_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        // Both URLs are removed, so a later test does not reach servers this test has stopped.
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
     * Wraps data in a block whose id ends with the given digit. For example, id 1 gives an id
     * ending "...000000000001". A single-digit id keeps the 36-character UUID shape; a two-digit
     * id would make it one character longer.
     */
    private fun block(id: Int, data: JSONObject) =
        JSONObject().put("id", "00000000-0000-0000-0000-00000000000$id").put("data", data)

    /**
     * A Text block with exactly one span, which is why the readers below can use spans.single().
     */
    private fun text(words: String) =
        JSONObject().put("type", "Text").put("spans", JSONArray().put(JSONObject().put("text", words)))

    /** Loads [slug] as the screen does; a stale copy from the cache shown while the call runs is waited past. */
    private fun load(slug: String, force: Boolean = true): MoleContentState {
        // A fresh view model on each call, so its state reflects only this load; anything that
        // survives between calls lives outside it.
        val viewModel = MoleComponentProvider.moleContentComponent(app).createViewModel()
        viewModel.loadBlocks(MoleSlug(slug), force = force)
        waitFor("the page $slug") {
            val state = viewModel.state.value
            // Done once the state is no longer Loading and is not a Success whose response is
            // stale. For example, Success with isStale=true keeps waiting, while Error or a fresh
            // Success ends the wait.
            state !is MoleContentState.Loading && (state as? MoleContentState.Success)?.response?.isStale != true
        }
        return viewModel.state.value
    }

    /**
     * Throws ClassCastException if the state is not a Success holding a Flat response of RichText
     * blocks; this test treats that as a failure.
     */
    private fun firstText(state: MoleContentState) =
        ((state as MoleContentState.Success).response as MoleProjectResponse.Flat).blocks
            .map { (it.data as RichText).spans.single().text }.first()

    @Test
    fun pageIsBuiltFromItsBlocksAndAnUnknownBlockTypeIsKeptAsUnknown() {
        server.putPage(
            "mindset-hub", JSONObject().put("projectType", "flat").put(
                "blocks", JSONArray().put(block(1, text("Breathe in")))
                    .put(block(2, JSONObject().put("type", "HologramCard").put("title", "?")))
                    .put(block(3, text("Breathe out")))
            )
        )

        val loaded = load("mindset-hub")
        // An Error state's exception becomes the assertion's cause, so a failed load shows why it
        // failed.
        val state = loaded as? MoleContentState.Success
            ?: throw AssertionError("$loaded", (loaded as? MoleContentState.Error)?.exception)
        val blocks = (state.response as MoleProjectResponse.Flat).blocks

        assertEquals(3, blocks.size)
        assertEquals("Breathe in", (blocks[0].data as RichText).spans.single().text)
        // The unrecognised type name is kept on Unknown rather than the block being dropped, so
        // the three blocks keep their order.
        assertEquals("HologramCard", (blocks[1].data as Unknown).blockType)
        assertEquals("Breathe out", (blocks[2].data as RichText).spans.single().text)
    }

    @Test
    fun pageLoadedInThisSessionComesFromTheCacheUntilARefreshIsForced() {
        val page = { words: String -> JSONObject().put("projectType", "flat").put("blocks", JSONArray().put(block(1, text(words)))) }
        server.putPage("walk-talks", page("Week 1"))
        assertEquals("Week 1", firstText(load("walk-talks")))

        server.putPage("walk-talks", page("Week 2"))
        // Without force, the load answers with the copy already cached, even though the server now
        // holds Week 2.
        assertEquals("Week 1", firstText(load("walk-talks", force = false)))
        assertEquals("Week 2", firstText(load("walk-talks", force = true)))
    }

    @Test
    fun pageTheServerDoesNotHoldFailsToLoad() {
        // No page is put for this slug, so the server has nothing to return.
        val state = load("no-such-page")

        assertTrue(state is MoleContentState.Error)
        // The Error keeps the slug it was loading.
        assertEquals(MoleSlug("no-such-page"), state.slug)
    }

    @Test
    fun aLogoutEmptiesThePageCache() {
        server.putPage("walk-talks", JSONObject().put("projectType", "flat").put("blocks", JSONArray().put(block(1, text("Week 1")))))
        load("walk-talks")
        // Re-reads the first snapshot of the datastore on each call, off the main thread, as a
        // list of page slugs.
        val cached = { onWorker { moleDataStore.data.first() }.map { it.projectSlug } }
        assertTrue(MoleSlug("walk-talks") in cached())

        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
        // Polled rather than checked once, because the cache can be emptied after logoutInternal
        // returns.
        waitFor("the cache emptied at the logout") { cached().isEmpty() }
    }
}
