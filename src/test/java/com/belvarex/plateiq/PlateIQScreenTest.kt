/*
 * Exercises the plate photo flow through its UI under Robolectric with native graphics. The
 * capture-food link must resolve to exactly one PlateIQActivity intent. The test waits for the
 * camera prompt, clicks choose photo and answers the picker with a file URI to a generated PNG. It
 * then confirms the photo and waits until the recognised food's name shows. Compose content is
 * read through semantics nodes, whose click actions are invoked directly, and the results sheet is
 * reached by laying out every Compose root the window manager holds.
 */
package com.belvarex.plateiq

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plateiq.data.PLATE_IQ_BASE_URL
import com.belvarex.plateiq.deeplink.CaptureFoodDeeplinkPlugin
import com.belvarex.plateiq.ui.PlateIQActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.plateiq.PlateIQServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The plate photo screen, opened by the capture-food link: a picked photo, accepted, is recognised into its foods. Real
 * bitmaps (as the README's start runs the app): the screen scales and compresses the photo before it is sent.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlateIQScreenTest {

    /**
     * Besides the fields the scan needs, this food carries a quantity and a portion list whose p1
     * entry is marked default, matching its portionId.
     */
    private val server = PlateIQServer().add(
        JSONObject().put("_id", "f1").put("sourceType", "WWFOOD").put("_displayName", "Tomato").put("points", 0)
            .put("quantity", 1).put("portionId", "p1").put("portionDisplayName", "medium")
            .put("portions", JSONArray().put(JSONObject().put("_id", "p1").put("name", "medium").put("default", true).put("size", 1))),
        0xD03020)

    @After
    fun tearDown() {
        NetworkingSettings.remove(PLATE_IQ_BASE_URL)
        server.stop()
    }

    /**
     * Empty when a node has no Text property, so flatMapping over all nodes simply skips such
     * nodes.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    /**
     * merged = false asks composeNodes for unmerged nodes, so text inside a merged parent still
     * appears as its own entry.
     */
    private fun texts() = composeNodes(merged = false).flatMap { it.texts() }
    /**
     * Picks the first clickable node whose content description list contains the exact string and
     * invokes its OnClick; first throws NoSuchElementException if no such node is shown yet, so
     * callers wait for the node before clicking.
     */
    private fun click(description: String) = composeNodes()
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null && description in it.description() }
        .config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aPickedPhotoOfThePlateIsRecognisedIntoItsFoods() {
        AppHost().launch()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        NetworkingSettings.putString(PLATE_IQ_BASE_URL, server.baseUrl())
        offMain { app.appComponent.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access")) }
        // CAMERA is granted on the shadow application before the screen opens, so the waited-for
        // camera prompt can be reached.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val link = Uri.parse("https://app.example/photo_tracking?mealTime=morning")
        // single() asserts that the link yields exactly one intent; the className check then pins
        // it to PlateIQActivity.
        val intents = offMain { CaptureFoodDeeplinkPlugin.getIntents(app, link, false) }
        assertEquals(PlateIQActivity::class.java.name, intents.single().component!!.className)

        val screen = Robolectric.buildActivity(PlateIQActivity::class.java, intents.single()).setup()
        wakeComposeDispatcher()
        waitFor("the camera", step = ::pumpMainLooper) { "Plate iq take or upload photo message" in texts() }

        click("Plate iq choose photo content description")
        pumpMainLooper()
        // The click started the picker for a result; the shadow records that start, and
        // receiveResult replays it with RESULT_OK and the photo's file URI, as a picker would.
        val picker = shadowOf(screen.get()).nextStartedActivityForResult
        shadowOf(screen.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo(0xC83228))))
        waitFor("the photo to review", step = ::pumpMainLooper) {
            composeNodes().any { "Plate iq confirm photo" in it.description() }
        }
        click("Plate iq confirm photo")
        // The results sheet is a window of its own: its content is measured and laid out as a frame would.
        waitFor("the plate's foods", step = { pumpMainLooper(); layoutComposeWindows() }) { "Tomato" in texts() }
        // The final pump runs the work queued by the activity's teardown before the test ends.
        screen.pause().stop().destroy()
        pumpMainLooper()
    }

    /**
     * Reads WindowManagerGlobal's private mViews list by reflection, so it depends on that field
     * name in the Android framework Robolectric runs.
     */
    private fun layoutComposeWindows() {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Walks a window's view tree depth first and returns each Compose root it meets; a
        // RootForTest is collected whole and not searched further.
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Every collected root is measured and laid out, so content in windows other than the
        // activity's own is laid out too.
        views.flatMap(::roots).forEach { it.measureAndLayoutForTest() }
    }

    /**
     * The same 8 by 8 solid PNG as in PlateIQScanTest, named by the colour value so different
     * colours do not share a file.
     */
    private fun photo(rgb: Int): File {
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, rgb)
        return File(RuntimeEnvironment.getApplication().cacheDir, "plate_$rgb.png").also { ImageIO.write(image, "png", it) }
    }
}
