package com.belvarex.food.bdsbarcodescanner

import android.net.Uri
import com.belvarex.food.FoodMember
import com.belvarex.food.barcodescanner.BarcodeScannerDeepLinkPlugin
import com.belvarex.food.bdsbarcodescanner.presentation.BDSBarcodeScannerActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The ingredient barcode link opens the BDS scanner, scanning for an ingredient. */
@RunWith(RobolectricTestRunner::class)
class BDSBarcodeScannerScreenTest {

    @get:Rule val member = FoodMember()

    @Test
    fun theIngredientLinkOpensTheScanner() {
        val intent = runBlocking {
            BarcodeScannerDeepLinkPlugin.getIntents(member.app, Uri.parse("https://www.wellnessbrand.example/barcode-scanner/ingredient"), false)
        }.single()
        assertEquals(BDSBarcodeScannerActivity::class.java.name, intent.component?.className)
        assertTrue(intent.getBooleanExtra(BDSBarcodeScannerActivity.EXTRA_SCAN_FOR_INGREDIENT, false))

        val screen = Robolectric.buildActivity(BDSBarcodeScannerActivity::class.java, intent).setup()
        wakeComposeDispatcher()
        waitFor("the scanner's content", step = ::pumpMainLooper) { composeNodes().isNotEmpty() }
        screen.pause().stop().destroy()
    }
}
