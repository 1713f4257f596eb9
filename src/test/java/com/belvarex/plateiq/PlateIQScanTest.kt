/*
 * Drives PlateIQUseCase.processImage against a local PlateIQServer registered with one food and
 * one colour value. The test launches the app host, points PLATE_IQ_BASE_URL at the server and
 * stores tokens, then sends three files. A solid-colour photo must give the food and an extraction
 * id, a second colour must give no foods, and a text file must raise PlateIQError.UploadFailed.
 * The tear-down removes the URL setting and stops the server.
 */
package com.belvarex.plateiq

import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.host.AppHost
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plateiq.data.PLATE_IQ_BASE_URL
import com.belvarex.plateiq.data.PlateIQApi
import com.belvarex.plateiq.data.PlateIQRepository
import com.belvarex.plateiq.domain.PlateIQError
import com.belvarex.plateiq.domain.PlateIQUseCase
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.plateiq.PlateIQServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The plate photo's recognition through the app's use case: a recognised plate, an unrecognised one, a failed scan. */
@RunWith(RobolectricTestRunner::class)
class PlateIQScanTest {

    /**
     * The server returns this food for photos it recognises; the test expects the photo of
     * 0xC83228 to match and the one of 0x2040E0 not to.
     */
    private val server = PlateIQServer().add(
        JSONObject().put("_id", "f1").put("sourceType", "WWFOOD").put("_displayName", "Tomato").put("points", 0), 0xD03020)

    @After
    fun tearDown() {
        NetworkingSettings.remove(PLATE_IQ_BASE_URL)
        server.stop()
    }

    @Test
    fun aRecognisedPlateGivesItsFoodsAnUnrecognisedOneNoneAndAFailedScanItsError() {
        AppHost().launch()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        NetworkingSettings.putString(PLATE_IQ_BASE_URL, server.baseUrl())
        // offMain runs the suspending storeTokens off the main thread and waits for it, so the
        // tokens are in place before the first processImage call.
        offMain { app.appComponent.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access")) }
        val useCase = PlateIQUseCase(PlateIQRepository(PlateIQApi(app)))

        val recognised = offMain { useCase.processImage(photo(0xC83228)) }
        assertEquals(listOf("Tomato"), recognised.foodAndMeals.map { it._displayName })
        assertNotNull(recognised.extractionId)

        assertTrue(offMain { useCase.processImage(photo(0x2040E0)) }.foodAndMeals.isEmpty())

        // A text file with a .jpg name cannot be decoded as an image; this case must surface as
        // UploadFailed rather than as an empty result.
        val broken = File(app.cacheDir, "broken.jpg").apply { writeText("not an image") }
        assertThrows(PlateIQError.UploadFailed::class.java) { offMain { useCase.processImage(broken) } }
    }

    /**
     * Writes an 8 by 8 PNG of one solid colour to the cache directory; the file name carries the
     * colour value, so different colours never overwrite each other.
     */
    private fun photo(rgb: Int): File {
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, rgb)
        return File(RuntimeEnvironment.getApplication().cacheDir, "plate_$rgb.png").also { ImageIO.write(image, "png", it) }
    }
}
