package com.belvarex.nutritionscanner

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.waitFor
import com.belvarex.nutritionscanner.presentation.NutritionScannerActivity
import com.belvarex.nutritionscanner.presentation.NutritionScannerFragment
import com.belvarex.nutritionscanner.presentation.R
import com.belvarex.nutritionscanner.presentation.di.NutritionScannerSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The nutrition label scanner as the food calculator's scan button opens it (NutritionScannerLaunchHandler's intent):
 * its page, the help shown on the first launch only, and manual entry closing it with no facts for the calculator.
 * (A frame's recognition needs ML Kit's native runtime: NutritionLabelScanTest hands the use case its answer.)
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
}
