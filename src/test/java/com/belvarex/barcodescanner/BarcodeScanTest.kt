package com.belvarex.barcodescanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.test.core.app.ApplicationProvider
import com.belvarex.barcodescanner.presentation.BarcodeImageAnalyzer
import com.belvarex.camera.ImageAnalysisView
import com.belvarex.growth.monthlypass.activation.ui.MonthlyPassScannerActivity
import com.belvarex.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The barcode scanner's base screen as a scanner built on it runs: the camera (granted) is bound to the screen's
 * analyzer, and what the analyzer reads goes through the screen's own check to the scanner's result. ML Kit's
 * decoder is native and does not run here, so the test hands the analyzer's own callback the code it read.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

    @Test
    fun aReadCodeIsHandedBackAndAnInvalidOneKeepsTheScannerOpen() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(MonthlyPassScannerActivity::class.java).setup()
        try {
            val view = scanner.get().findViewById<ImageAnalysisView>(R.id.image_analysis_view)
            val analyzer = view.field<BarcodeImageAnalyzer>("analyzer")

            // A frame with no image is closed at once and reads nothing.
            var closed = false
            view.field<CameraController>("cameraController").showFrame(object : ImageProxy {
                override fun getImage(): Image? = null
                override fun getImageInfo(): ImageInfo = throw AssertionError("no image to rotate")
                override fun close() { closed = true }
            })
            waitFor("the empty frame closed") { closed }
            assertFalse(scanner.get().isFinishing)

            val onSuccess = analyzer.field<(String) -> Unit>("onSuccess")
            onSuccess("MP-100 ")
            assertFalse(scanner.get().isFinishing)

            onSuccess("0123456789012")
            assertTrue(scanner.get().isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).resultCode)
            assertEquals("0123456789012", shadowOf(scanner.get()).resultIntent.getStringExtra("EXTRA_MONTHLYPASS_SCANNER_RESULT"))
        } finally {
            scanner.pause().stop().destroy()
        }
    }
}
