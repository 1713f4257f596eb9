/*
 * Tests the scanned foods screen against two local servers: a ScannedFoodsServer for the member's
 * scanned list and a FoodServer that records what is logged each day. The first test drives the
 * real Compose UI through semantics actions. It waits for the list, types into the focused search
 * field and clicks the last clickable node, then reads the FoodServer's entries for today. The
 * second test builds ScannedFoodsViewModel directly and loads a first page. It then stops the
 * scanned foods server and collects every state emission, to see what the list holds after a
 * further page fails. tearDown clears both base URLs and stops both servers.
 */
package com.belvarex.e2etrackingflow

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.e2etrackingflow.di.SCANNED_FOODS_BASE_URL
import com.belvarex.e2etrackingflow.scannedfoods.presentation.Action
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsActivity
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsViewModel
import com.belvarex.e2etrackingflow.scannedfoods.presentation.State
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.food.FoodServer
import standin.scannedfoods.ScannedFoodsServer

/**
 * The scanned foods screen (the barcode scanner's link opens it) lists the member's scanned foods from the service; its
 * search narrows the list by name, and a food's plus button logs it to the day (the food stand-in, `food_base_url`).
 */
@RunWith(RobolectricTestRunner::class)
class ScannedFoodsTest {

    /**
     * Two scanned foods; only s1 is also on the food server, and it is the one row left after
     * filtering and the one logged.
     */
    private val server = ScannedFoodsServer().add(scanned("s1", "Granola bar")).add(scanned("s2", "Apple chips"))
    /**
     * The same JSON as the scanned s1, so the food loaded for logging has the portion p1 that the
     * assertion expects.
     */
    private val food = FoodServer().addFood(scanned("s1", "Granola bar"))

    /**
     * Every scanned food shares version "v1", 4 points and a single default, active portion p1
     * named "bar" at 4 points.
     */
    private fun scanned(id: String, name: String) = JSONObject().put("_id", id).put("versionId", "v1")
        .put("sourceType", "WWFOOD").put("name", name).put("_displayName", name).put("points", 4)
        .put("portions", JSONArray().put(JSONObject().put("_id", "p1").put("name", "bar").put("_displayName", "bar")
            .put("default", true).put("isActive", true).put("size", 1).put("points", 4).put("pointsPrecise", 4.0)))

    @After
    fun tearDown() {
        NetworkingSettings.remove(SCANNED_FOODS_BASE_URL)
        NetworkingSettings.remove(FOOD_BASE_URL)
        server.stop()
        food.stop()
    }

    @Test
    fun theScannedFoodsScreenListsFiltersAndTracksTheMembersScannedFoods() {
        AppHost().launch()
        NetworkingSettings.putString(SCANNED_FOODS_BASE_URL, server.baseUrl())
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(ScannedFoodsActivity::class.java).setup()
        fun texts() = composeNodes(merged = false).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The title and both rows must show before the search is used, so the filter has a full
        // list to narrow.
        waitFor("the scanned foods", step = ::pumpMainLooper) { "Scanned foods" in texts() && "Granola bar" in texts() && "Apple chips" in texts() }

        // The bar takes the focus (the keyboard) 100 ms after it shows; the member types after that.
        waitFor("the search field focused", step = ::pumpMainLooper) {
            composeNodes(merged = false).any { SemanticsActions.SetText in it.config && it.config.getOrNull(SemanticsProperties.Focused) == true }
        }
        // The first node accepting SetText is the search field; setting "gran" plays the part of
        // the member typing.
        composeNodes(merged = false).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("gran"))
        // The lower-case "gran" must still leave "Granola bar", so the narrowing ignores case;
        // "Apple chips" has no "gran" and goes.
        waitFor("the list narrowed", step = ::pumpMainLooper) { "Granola bar" in texts() && "Apple chips" !in texts() }

        // The one row's plus button: the last control on the screen.
        composeNodes(merged = false).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Logging goes out to the food server asynchronously, so this polls its record for today
        // until an entry arrives.
        waitFor("the food logged", step = ::pumpMainLooper) { food.tracked(LocalDate.now().toString()).isNotEmpty() }
        // Exactly one entry, by name and portion id: the filtered row's food in its default
        // portion.
        assertEquals(listOf("Granola bar/p1"), food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["portionId"]}" })
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    /** A further page that fails (the service gone meanwhile) leaves the scanned foods already loaded in the list. */
    @Test
    fun aFurtherPageThatFailsKeepsTheScannedFoodsAlreadyLoaded() {
        (3..21).forEach { server.add(scanned("s$it", "Food $it")) }
        AppHost().launch()
        NetworkingSettings.putString(SCANNED_FOODS_BASE_URL, server.baseUrl())
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        val screen = Robolectric.buildActivity(ScannedFoodsActivity::class.java).setup()
        val viewModel = ScannedFoodsViewModel.create(ActivityViewModelContext(screen.get(), null), State())
        // LoadScannedFoods takes a context; the created activity supplies it.
        viewModel.dispatch(Action.LoadScannedFoods(screen.get()))
        // The server holds 21 foods (s1, s2, then s3 to s21); 20 arrive in the first page, which
        // leaves one for a further page.
        waitFor("the first page", step = ::pumpMainLooper) { withState(viewModel) { it.scannedFoods()?.size == 20 } }

        // Stopping the server makes the further page's request fail while the first page stays in
        // the state.
        server.stop()
        // A CopyOnWriteArrayList, because the collector appends from whatever thread emits while
        // the test thread reads it.
        val seen = CopyOnWriteArrayList<Async<*>>()
        // Dispatchers.Unconfined starts the collection at once, in the caller, so the current
        // state and the coming Loading are both recorded.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.stateFlow.collect { seen += it.scannedFoods } }
        viewModel.dispatch(Action.LoadMoreScannedFoods)
        // dropWhile skips the first page's Success that was already in the state; the wait ends at
        // the first Success emitted after the further page's Loading.
        waitFor("the further page's answer", step = ::pumpMainLooper) { seen.dropWhile { it !is Loading }.any { it is Success } }
        watch.cancel()
        // After the failed page, the list still holds the 20 foods of the first page.
        assertEquals(20, withState(viewModel) { it.scannedFoods()!!.size })
        screen.pause().stop().destroy()
        pumpMainLooper()
    }
}
