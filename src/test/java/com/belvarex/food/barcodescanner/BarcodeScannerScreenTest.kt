/*
 * Opens BarcodeScannerActivity from its deep links and drives it with barcodes shown to its
 * camera, for a member whom the FoodMember rule signs in. showBarcode waits for the scanner's
 * analyzer, replaces its ML Kit decoder with a proxy that reports the given code, and hands the
 * camera controller a JPEG frame. The scanner then asks FoodServer, set as the food base URL,
 * about the code. A miss offers the calculator through a snackbar; a hit starts the details bottom
 * sheet, whose Compose tree is laid out by hand until its Track action logs the food. Each scanner
 * test undoes the camera grant, base URL and server in finally.
 */
package com.belvarex.food.barcodescanner

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.belvarex.barcodescanner.R
import com.belvarex.camera.ImageAnalysisView
import com.belvarex.food.FoodMember
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.FOOD_BASE_URL
import com.belvarex.foundation.BaseApplication
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.food.FoodServer

/**
 * The barcode scanner deep link opens the barcode scanner (the improvements experiment off); a barcode the camera shows
 * that no food has is offered to the calculator.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensTheScanner() {
        val link = Uri.parse("https://www.wellnessbrand.example/Barcode_Scanner")
        assertTrue(BarcodeScannerDeepLinkPlugin.shouldRoute(member.app, link))
        // With false as the third argument, single() requires exactly one intent.
        val intent = runBlocking { BarcodeScannerDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(BarcodeScannerActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup()
        // The screen must still be open after setup; the camera itself is not checked here.
        assertFalse(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun fromOutsideTheAppTheMainScreenGoesUnderneath() {
        val link = Uri.parse("https://www.wellnessbrand.example/barcodescanner")
        // With true, the app's default activity comes first and the scanner second, which the list
        // comparison checks.
        val intents = runBlocking { BarcodeScannerDeepLinkPlugin.getIntents(member.app, link, true) }
        assertEquals(listOf((member.app as BaseApplication).getDefaultActivity().name, BarcodeScannerActivity::class.java.name),
            intents.map { it.component?.className })
    }

    @Test
    fun aScannedBarcodeNoFoodHasIsOfferedToTheCalculator() {
        val food = FoodServer()
        // Granted before the screen is built, and denied again in finally so later tests start
        // without it.
        shadowOf(member.app).grantPermissions(Manifest.permission.CAMERA)
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, Intent(member.app, BarcodeScannerActivity::class.java)).setup()
        try {
            showBarcode(screen.get().findViewById<ImageAnalysisView>(R.id.image_analysis_view), "0001234500017")

            // The offer is a snackbar action, found through the window's decor view; the lookup is
            // null until the snackbar is shown.
            fun createFood() = screen.get().window.decorView.findViewById<Button>(com.google.android.material.R.id.snackbar_action)
            // The screen holds a barcode no food has for 800 ms (on the main thread's clock) before it offers the calculator.
            waitFor("the create food offer", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { createFood() != null }
            createFood().performClick()
            val calculator = shadowOf(screen.get()).nextStartedActivity
            assertEquals(CalculatorActivity::class.java.name, calculator.component?.className)
            // The scanned code reaches the calculator as the BARCODE extra.
            assertEquals("0001234500017", calculator.getStringExtra("BARCODE"))
            // The server's request log must contain the lookup for this code.
            assertTrue(food.requests().contains("GET /api/v3/cmx/operations/composed/scanned-foods/0001234500017"))
        } finally {
            // Cleanup runs even when an assertion fails, so the permission, base URL and server do
            // not carry over into later tests.
            screen.pause().stop().destroy()
            NetworkingSettings.remove(FOOD_BASE_URL)
            shadowOf(member.app).denyPermissions(Manifest.permission.CAMERA)
            food.stop()
        }
    }

    /** A barcode a food has: the food's details sheet shows its name and points, and its Track logs it to the day. */
    @Test
    fun aScannedFoodsDetailsSheetShowsItAndTracksIt() {
        // The food's upc matches the code shown below, so the lookup finds it with 3 points for
        // its default portion.
        val food = FoodServer().addFood(JSONObject("""{"_id":"w1","versionId":"wv1","sourceType":"WWFOOD","name":"Oat bar","_displayName":"Oat bar","upc":"0001234500024",""" +
            """"portions":[{"_id":"p1","name":"bar","default":true,"isActive":true,"size":1,"points":3,"pointsPrecise":3.0,"nutrition":{}}]}"""))
        shadowOf(member.app).grantPermissions(Manifest.permission.CAMERA)
        NetworkingSettings.putString(FOOD_BASE_URL, food.baseUrl())
        val screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, Intent(member.app, BarcodeScannerActivity::class.java)).setup()
        var sheet: ActivityController<DetailsBottomSheetActivity>? = null
        try {
            showBarcode(screen.get().findViewById<ImageAnalysisView>(R.id.image_analysis_view), "0001234500024")
            // Captured inside the poll because nextStartedActivity removes the intent it returns.
            var details: Intent? = null
            waitFor("the food's details sheet", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { shadowOf(screen.get()).nextStartedActivity?.also { details = it } != null }
            assertEquals(DetailsBottomSheetActivity::class.java.name, details!!.component?.className)

            // The sheet is built from the captured intent; finally destroys it before the scanner.
            sheet = Robolectric.buildActivity(DetailsBottomSheetActivity::class.java, details).setup()
            wakeComposeDispatcher()
            val root = sheet.get().window.decorView
            // Each poll pumps the looper, measures and lays out the decor view at exactly 1080 by
            // 1920, then lays out the Compose roots, so the sheet's content gets a size.
            val step = { pumpMainLooper(); root.measure(exactly(1080), exactly(1920)); root.layout(0, 0, 1080, 1920); layoutComposeRoots() }
            // The points text is the plural resource for a quantity of 3 with "3" filled in; it is
            // matched against content descriptions below.
            val points = member.app.resources.getQuantityString(com.belvarex.designsystem.R.plurals.point_coin_points, 3, "3")
            val track = member.app.getString(com.belvarex.e2etrackingflow.R.string.track)
            fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            // The Track button is the first node that has a click action and carries the Track
            // text itself.
            fun trackButton() = composeNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && track in texts(it) }
            waitFor("the food's name, points and Track", step = step) {
                val nodes = composeNodes(merged = false)
                // The name is matched in Text and the points only in ContentDescription; the Track
                // button is found by trackButton.
                nodes.any { "Oat bar" in texts(it) } && nodes.any { points in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } &&
                    trackButton() != null
            }

            trackButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
            // tracked returns today's entries; the wait ends when the first one arrives.
            waitFor("the food tracked", step = step) { food.tracked(LocalDate.now().toString()).isNotEmpty() }
            // Each entry is reduced to name/portionId/points, so one tracked bar of portion p1 at
            // 3 points reads Oat bar/p1/3.
            assertEquals(listOf("Oat bar/p1/3"), food.tracked(LocalDate.now().toString()).map { "${it["name"]}/${it["portionId"]}/${it["points"]}" })
        } finally {
            sheet?.pause()?.stop()?.destroy()
            screen.pause().stop().destroy()
            pumpMainLooper()
            NetworkingSettings.remove(FOOD_BASE_URL)
            shadowOf(member.app).denyPermissions(Manifest.permission.CAMERA)
            food.stop()
        }
    }

    /**
     * A MeasureSpec that forces the view to exactly size pixels.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}

/**
 * Shows [code] to the camera of a scanner's [view], once its analyzer is bound: the camera stand-in hands the analyzer a
 * JPEG frame. ML Kit's decoder is native and does not run here, so the analyzer gets one that reads [code] from it.
 */
fun showBarcode(view: ImageAnalysisView, code: String) {
    // Reads a private field by reflection; getDeclaredField finds only fields declared on the
    // object's own class, not inherited ones.
    fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    // The analyzer field stays null until the camera side binds it, so it is polled while the
    // looper is pumped.
    waitFor("the scanner's analyzer", step = ::pumpMainLooper) { field(view, "analyzer") != null }
    val analyzer = field(view, "analyzer")!!
    // A dynamic proxy implements ML Kit's internal BarcodeSource. Its value getters return code,
    // its format is EAN-13, its type is product, and every other method returns null.
    val source = Proxy.newProxyInstance(BarcodeSource::class.java.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) { "getDisplayValue", "getRawValue" -> code; "getFormat" -> Barcode.FORMAT_EAN_13; "getValueType" -> Barcode.TYPE_PRODUCT; else -> null }
    } as BarcodeSource
    // The decoder proxy answers process with an already completed Task holding one Barcode built
    // on that source, and answers any other call with null.
    val decoder = Proxy.newProxyInstance(BarcodeScanner::class.java.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, _ ->
        if (method.name == "process") Tasks.forResult(listOf(Barcode(source))) else null
    } as BarcodeScanner
    // The analyzer's scanner field is replaced before the frame is shown, so the frame goes to
    // this decoder.
    analyzer.javaClass.getDeclaredField("scanner").apply { isAccessible = true }.set(analyzer, decoder)
    (field(view, "cameraController") as CameraController).showFrame(JpegFrame())
}

/** A camera frame holding a JPEG picture. */
private class JpegFrame : ImageProxy {
    /**
     * The frame's bytes are a new 64 by 48 bitmap compressed to JPEG at quality 90; the decoder
     * proxy never reads them.
     */
    private val jpeg = ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /**
     * The image reports JPEG format, the same 64 by 48 size, and one plane wrapping the JPEG
     * bytes.
     */
    override fun getImage(): Image = object : Image() {
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = 64
        override fun getHeight() = 48
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            // The strides are 0 because the single plane holds compressed bytes, not a grid of
            // pixels.
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun close() {}
    }
    override fun getImageInfo() = object : ImageInfo { override fun getRotationDegrees() = 0 }
    override fun close() {}
}
