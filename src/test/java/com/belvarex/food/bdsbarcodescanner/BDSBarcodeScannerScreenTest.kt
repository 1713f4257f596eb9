/*
 * Runs the BDS barcode scanner activity under Robolectric in three ways. First, it builds the
 * activity from the intent the ingredient deep link produces. Second, it feeds a barcode to the
 * activity's camera view, with a local food server behind FOOD_BASE_URL. Third, it composes the
 * details bottom sheet on its own. Each test builds the activity, wakes the Compose dispatcher,
 * then polls with waitFor while stepping the main looper until the expected nodes or requests
 * appear. Settings, permissions and servers that a test changes are put back in a finally block
 * after the activity is destroyed.
 */
package com.belvarex.food.bdsbarcodescanner

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.camera.ImageAnalysisView
import com.belvarex.e2etrackingflow.common.BottomSheetContentState
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetContent
import com.belvarex.e2etrackingflow.data.models.BarcodeLoadFoodsUiModel
import com.belvarex.food.FoodMember
import com.belvarex.food.barcodescanner.BarcodeScannerDeepLinkPlugin
import com.belvarex.food.barcodescanner.showBarcode
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import java.util.Date
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.food.FoodServer

/** The ingredient barcode link opens the BDS scanner, scanning for an ingredient; a food the camera shows comes up to track. */
@RunWith(RobolectricTestRunner::class)
class BDSBarcodeScannerScreenTest {

    /**
     * member.app is the Application passed to the deep link plugin, the permission shadow and each
     * Intent below.
     */
    @get:Rule val member = FoodMember()

    @Test
    fun theIngredientLinkOpensTheScanner() {
        // getIntents is suspending, so runBlocking calls it from the test thread; single() fails
        // the test unless the link yields exactly one intent.
        val intent = runBlocking {
            BarcodeScannerDeepLinkPlugin.getIntents(member.app, Uri.parse("https://www.wellnessbrand.example/barcode-scanner/ingredient"), false)
        }.single()
        // The link must resolve to the BDS scanner activity and set the scan-for-ingredient extra;
        // the false default means a missing extra fails the check.
        assertEquals(BDSBarcodeScannerActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra(BDSBarcodeScannerActivity.EXTRA_SCAN_FOR_INGREDIENT, false))

        // setup() takes the activity through create, start and resume; the test then waits,
        // pumping the main looper, until any Compose node exists.
        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        waitFor("the scanner's content", step = ::pumpMainLooper) { composeNodes().isNotEmpty() }
        screen.pause().stop().destroy()
    }

    @Test
    fun aScannedFoodShowsForTrackingAndIsKeptAsScanned() {
        // The server gets one food whose upc equals the barcode shown to the camera below and
        // whose single portion is the default.
        val food = FoodServer().addFood(JSONObject("""{"_id":"w1","versionId":"wv1","sourceType":"WWFOOD","name":"Oat bar","_displayName":"Oat bar","upc":"0001234500017",""" +
            """"portions":[{"_id":"p1","name":"bar","default":true,"isActive":true,"size":1,"points":3,"nutrition":{}}]}"""))
        // Granted before the activity starts and denied again in finally, so later tests start
        // without it.
        shadowOf(member.app).grantPermissions(Manifest.permission.CAMERA)
        // Points the app's food requests at the local server; removed in finally.
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, Intent(member.app, BDSBarcodeScannerActivity::class.java)).setup()
        try {
            wakeComposeDispatcher()
            val root = screen.get().window.decorView
            // Each polling step runs pending main-thread work, measures and lays out the window at
            // a fixed 1080 by 1920 pixels, then lays out the Compose roots, so views and nodes
            // that appear only after layout can be found.
            val step = { pumpMainLooper(); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layoutComposeRoots() }
            // Depth-first search for the first ImageAnalysisView: a match returns itself, a
            // ViewGroup tries its children in index order, and any other view gives null.
            fun camera(view: View): ImageAnalysisView? = view as? ImageAnalysisView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { camera(group.getChildAt(it)) } }
            waitFor("the scanner's camera", step = step) { camera(root) != null }
            // The wait above is for camera(root) to be non-null, so the !! rests on it; the
            // barcode goes straight into that view.
            showBarcode(camera(root)!!, "0001234500017")

            // Unmerged nodes are searched so a child's Text is seen on its own; a node without
            // Text gives an empty list.
            waitFor("the scanned food", step = step) {
                composeNodes(merged = false).any { "Oat bar" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
            // Keeping the scan shows up as a POST to the scanned-foods path among the requests the
            // server has recorded.
            waitFor("the food kept as scanned") { "POST /api/v3/cmx/members/~/scanned-foods" in food.requests() }
        } finally {
            // The activity is destroyed and the looper flushed first, then the base URL override,
            // the camera permission and the server are removed, so nothing from this test reaches
            // the next.
            screen.pause().stop().destroy()
            pumpMainLooper()
            NetworkingSettings.remove(FOOD_BASE_URL)
            shadowOf(member.app).denyPermissions(Manifest.permission.CAMERA)
            food.stop()
        }
    }

    /**
     * The scan's sheet opens as the scanned food is handed to the screen's state, which reaches the sheet on a later frame
     * when the view model's thread is slow: the sheet's list then follows the food that came after it opened.
     */
    @Test
    fun theScannedListShowsAFoodThatComesAfterTheSheetOpened() {
        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, Intent(member.app, BDSBarcodeScannerActivity::class.java)).setup()
        try {
            // Starts null so the sheet first composes with no scanned food; the write below comes
            // after the sheet is up.
            val scanned = mutableStateOf<BarcodeLoadFoodsUiModel.WwFood?>(null)
            // Replaces the scanner's UI with only the sheet content in its ScannedFoodList state;
            // reading scanned.value here makes a later write recompose it, and onFinish does
            // nothing.
            screen.get().setContent {
                DetailsBottomSheetContent(foodItemUiModel = null, date = Date(), timeOfDay = TimeOfDay.MORNING, scannedWWFood = scanned.value,
                    contentState = BottomSheetContentState.ScannedFoodList, onFinish = { _, _, _ -> })
            }
            wakeComposeDispatcher()
            val nodes = { composeNodes(merged = false).map { it.config } }
            // The sheet counts as open once a node carries the MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG
            // test tag.
            waitFor("the sheet", step = ::pumpMainLooper) { nodes().any { it.getOrNull(SemanticsProperties.TestTag) == "MODAL_BOTTOM_SHEET_CONTENT_TEST_TAG" } }
            // The food arrives only now: food w1 with one default, active portion p1.
            scanned.value = BarcodeLoadFoodsUiModel.WwFood("0001234500017", Food(id = "w1", name = "Oat bar", displayName = "Oat bar",
                portions = listOf(Portion(internalName = "bar", isDefault = true, isActive = true, id = "p1", points = 3, size = 1f))))
            // Passes only if the open sheet recomposes to show the food's name; each step also
            // lays out the Compose roots.
            waitFor("the food in the sheet", step = { pumpMainLooper(); layoutComposeRoots() }) {
                nodes().any { "Oat bar" in it.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            }
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    /**
     * Measure spec forcing exactly size pixels, used for both width and height of the window.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
