package com.belvarex.food.barcodescanner

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.barcodescanner.presentation.BarcodeScannerActivity
import com.belvarex.foundation.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The barcode scanner deep link opens the barcode scanner (the improvements experiment off). */
@RunWith(RobolectricTestRunner::class)
class BarcodeScannerScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theDeepLinkOpensTheScanner() {
        val link = Uri.parse("https://www.wellnessbrand.example/Barcode_Scanner")
        assertTrue(BarcodeScannerDeepLinkPlugin.shouldRoute(member.app, link))
        val intent = runBlocking { BarcodeScannerDeepLinkPlugin.getIntents(member.app, link, false) }.single()
        assertEquals(BarcodeScannerActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup()
        assertFalse(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    @Test
    fun fromOutsideTheAppTheMainScreenGoesUnderneath() {
        val link = Uri.parse("https://www.wellnessbrand.example/barcodescanner")
        val intents = runBlocking { BarcodeScannerDeepLinkPlugin.getIntents(member.app, link, true) }
        assertEquals(listOf((member.app as BaseApplication).getDefaultActivity().name, BarcodeScannerActivity::class.java.name),
            intents.map { it.component?.className })
    }
}
