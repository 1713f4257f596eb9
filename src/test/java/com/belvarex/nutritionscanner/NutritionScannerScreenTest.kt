package com.belvarex.nutritionscanner

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.waitFor
import com.belvarex.nutritionscanner.domain.NutritionScannerUseCaseImpl
import com.belvarex.nutritionscanner.domain.model.NutritionFactsUiModel
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity
import com.belvarex.nutritionscanner.presentation.NutritionScannerFragment
import com.belvarex.nutritionscanner.presentation.R
import com.belvarex.nutritionscanner.presentation.di.DaggerNutritionScannerComponent
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerComponent
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerSingleton
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The nutrition label scanner as the food calculator's scan button opens it (NutritionScannerLaunchHandler's intent):
 * its page, the help shown on the first launch only, and manual entry closing it with no facts for the calculator.
 * A frame (a JPEG picture) goes through the page's analyzer, the view model and ML Kit's InputImage to the use case; ML Kit's
 * text recognition model is not here, so the graph's recognizer is one that reads the test's label.
 */
@RunWith(RobolectricTestRunner::class)
class NutritionScannerScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    // The scanner's graph is process-wide and holds the app it was built on.
    @Before @After
    fun dropTheGraph() {
        NutritionScannerSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }.set(NutritionScannerSingleton, null)
    }

    private fun open() = Robolectric.buildActivity(NutritionScannerActivity::class.java, Intent(app, NutritionScannerActivity::class.java)).setup()

    private fun page(screen: Activity) =
        (screen as NutritionScannerActivity).supportFragmentManager.findFragmentById(R.id.container) as NutritionScannerFragment

    @Test
    fun theHelpShowsOnTheFirstLaunchOnlyAndManualEntryClosesWithNoFacts() {
        val first = open()
        waitFor("the help on the first launch") { page(first.get()).childFragmentManager.findFragmentByTag("nutrition_scanner_help") != null }
        assertEquals("Flash off", page(first.get()).requireView().findViewById<TextView>(R.id.toggle_flash_button).text.toString())
        first.pause().stop().destroy()

        val second = open()
        val screen = second.get()
        assertNull(page(screen).childFragmentManager.findFragmentByTag("nutrition_scanner_help"))
        page(screen).requireView().findViewById<View>(R.id.manual_entry_button).performClick()
        waitFor("the scanner to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertNull(shadowOf(screen).resultIntent)
        second.pause().stop().destroy()
    }

    @Test
    fun aLabelTheCameraShowsIsReadAndHandedToTheCalculator() {
        // ML Kit's text recognition model is not here: the scanner's graph gets a recognizer that reads this label.
        val label = listOf("Calories 250", "Total Fat 12g", "Saturated Fat 3g", "Sodium 470mg", "Total Carbohydrate 31g",
            "Dietary Fiber 4g", "Total Sugars 5g", "Includes 2g Added Sugars", "Protein 5g")
        val text = Text(label.joinToString("\n"), label.map { Text.TextBlock(it, Rect(), emptyList<android.graphics.Point>(), "en", null, emptyList<Text.Line>()) })
        val recognizer = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TextRecognizer::class.java)) { _, method, _ ->
            if (method.name == "process") Tasks.forResult(text) else null
        } as TextRecognizer
        val graph = DaggerNutritionScannerComponent.builder().appComponent(app.getAppComponent()).build()
        val useCase = NutritionScannerUseCaseImpl(recognizer, app.getAppComponent().userPreferencesManager())
        NutritionScannerSingleton::class.java.getDeclaredField("component").apply { isAccessible = true }
            .set(NutritionScannerSingleton, object : NutritionScannerComponent by graph {
                override fun nutritionScannerUseCase() = useCase
            })

        val scanner = open()
        val screen = scanner.get()
        val camera = NutritionScannerFragment::class.java.getDeclaredField("cameraController").apply { isAccessible = true }
            .get(page(screen)) as CameraController
        val frame = JpegFrame()
        // The camera hands the page frames (photos of the label), the next once the page has closed the last, until
        // the label has been read often enough.
        while (!screen.isFinishing) {
            assertTrue("the label read in full within 5 frames", frame.closed < 5)
            camera.showFrame(frame)
            val shown = frame.closed + 1
            waitFor("frame $shown read") { frame.closed == shown }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        @Suppress("DEPRECATION")
        val facts = shadowOf(screen).resultIntent.getParcelableExtra<NutritionFactsUiModel>("nutrition_facts_extra")!!
        assertEquals(listOf("250", "12", "470", "5"), listOf(facts.calories, facts.totalFat, facts.sodium, facts.protein))
        scanner.pause().stop().destroy()
    }

    /** A camera frame holding a JPEG picture. */
    private class JpegFrame : ImageProxy {
        @Volatile var closed = 0
        private val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = 64
            override fun getHeight() = 48
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
            })
            override fun close() {}
        }

        override fun getImage(): Image = image
        override fun getImageInfo() = object : ImageInfo { override fun getRotationDegrees() = 0 }
        override fun close() { closed++ }
    }
}
