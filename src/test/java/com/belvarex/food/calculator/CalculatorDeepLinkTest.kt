/*
 * Runs the create-food calculator end to end under Robolectric's native graphics mode. The test
 * launches the app host, signs a user in, points FOOD_BASE_URL at a FoodServer and routes the
 * Create-Food link to BDSTrackingActivity. It works the Compose screen through its semantics: it
 * types through the SetText action and clicks through OnClick, and before each check it runs step,
 * which pumps the looper, advances time and lays out the window and Compose roots. It then
 * verifies the server's request log (the points calculation, then the load of the created food)
 * and the entries the server records as tracked today.
 */
package com.belvarex.food.calculator

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.e2etrackingflow.calculator.domain.model.CalculatorFieldLabel
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.food.FoodServer
import java.net.URL
import java.time.Duration
import java.time.LocalDate
import java.util.UUID

/**
 * The create-food link opens the tracking flow with its calculator sheet open: a food's name and nutrients typed in
 * get their points from the food service (`food_base_url`), and Create food creates the food there, priced alike: its
 * details sheet shows those points and tracking it logs them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CalculatorDeepLinkTest {

    /**
     * The application context, used for strings and for the plugin calls.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val food = FoodServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(FOOD_BASE_URL)
        food.stop()
    }

    /**
     * Builds a MeasureSpec that forces exactly [size] pixels, used to lay the window out at 1080 ×
     * 1920.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /** The texts of [node] and of the nodes inside it (a field's label). */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Types [text] into the field labelled [label] (a required one's label ends with "*"). */
    private fun type(label: String, text: String) =
        composeNodes(merged = false).first { node ->
            node.config.getOrNull(SemanticsActions.SetText) != null && texts(node).any { it == label || it == "$label*" }
        }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    @Test
    fun theCreateFoodLinksCalculatorGetsTheFoodsPointsAndCreatesIt() {
        AppHost().launch()
        // Signs in a new random user before the link is routed.
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val link = Uri.parse("https://app.example/Create-Food")
        assertTrue(CalculatorDeepLinkPlugin.shouldRoute(app, link))
        // getIntents is run inside offMain; !! fails on a null result, and single() requires
        // exactly one intent.
        val intent = offMain { CalculatorDeepLinkPlugin.getIntents(app, link, false)!! }.single()
        assertEquals(BDSTrackingActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(BDSTrackingActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        val create = app.getString(com.belvarex.e2etrackingflow.R.string.food_tracking_create_food)
        val root = screen.get().window.decorView
        // Each round pumps the looper, advances the clock 50 ms so delayed work runs, measures and
        // lays out the window at 1080 × 1920, then lays out the Compose roots.
        val step = { pumpMainLooper(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layoutComposeRoots() }
        // The open calculator sheet is recognised by a node whose content description includes the
        // Create food text.
        waitFor("the calculator sheet", step = step) {
            composeNodes(merged = false).any { create in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        type(app.getString(com.belvarex.e2etrackingflow.R.string.quickadd_food_name_label), "Granola bar")
        mapOf(CalculatorFieldLabel.CALORIES to "200", CalculatorFieldLabel.FAT to "5", CalculatorFieldLabel.SATURATED_FAT to "1",
            CalculatorFieldLabel.SODIUM to "100", CalculatorFieldLabel.CARBS to "30", CalculatorFieldLabel.FIBER to "3",
            CalculatorFieldLabel.SUGAR to "10", CalculatorFieldLabel.ADDED_SUGAR to "2", CalculatorFieldLabel.PROTEIN to "4")
            .forEach { (field, value) -> step(); type(app.getString(field.labelResId), value) }

        // The stand-in's points for 200 calories: 4.
        val points = app.resources.getQuantityString(com.belvarex.designsystem.R.plurals.point_coin_points, 4, "4")
        // Finds the first clickable node whose subtree text includes Create food, or null once the
        // button is gone.
        fun createButton() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && create in texts(node)
        }
        // Waits for both the coin's points description and an enabled Create food button; a null
        // button compares as not false, so the wait continues.
        waitFor("the points and Create food enabled", step = step) {
            composeNodes(merged = false).any { points in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } &&
                createButton()?.config?.contains(SemanticsProperties.Disabled) == false
        }
        // The request log holds entries of the form "METHOD path"; the points must have come from
        // the calculate-points POST.
        assertTrue(food.requests().contains("POST /api/v3/cmx/operations/business/~/calculate-points/food"))

        createButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The flow opens the new food's details, which load it from the food service.
        val memberFood = "GET /api/v3/cmx/members/~/custom-foods/foods/"
        waitFor("the created food's details", step = step) { food.requests().any { it.startsWith(memberFood) } }
        // Removing "GET " leaves the request's path, which is fetched again from the server to
        // read the food it holds.
        val held = JSONObject(URL(food.baseUrl() + food.requests().first { it.startsWith(memberFood) }.removePrefix("GET ")).readText())
        assertEquals("Granola bar", held.getString("name"))
        // The saved food's first portion must keep the 200 calories that were typed in.
        assertEquals(200.0, held.getJSONArray("portions").getJSONObject(0).getJSONObject("nutrition").getDouble("calories"), 0.0)

        // The details sheet shows the created food's points, and tracking it from there logs them.
        val track = app.getString(com.belvarex.e2etrackingflow.R.string.track)
        fun trackButton() = composeNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && track in texts(node)
        }
        waitFor("the details sheet with the food's points", step = step) {
            // Create food being gone confirms the calculator was replaced by the details sheet,
            // which must show the same points.
            trackButton() != null && createButton() == null &&
                composeNodes(merged = false).any { points in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        trackButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The server keeps tracked entries by today's ISO date string.
        waitFor("the food tracked", step = step) { food.tracked(LocalDate.now().toString()).isNotEmpty() }
        // Exactly one entry was logged: the new food with the 4 points the calculator showed.
        assertEquals(listOf("Granola bar/4"), food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["points"]}" })
        screen.pause().stop().destroy()
        // A last pump runs any work still posted after the activity is destroyed.
        pumpMainLooper()
    }
}
