/*
 * Exercises the water settings bottom sheet inside a plain FragmentActivity against a local water
 * server. signInAWaterDrinker clears the cached water component, stores tokens and a member with 8
 * fl oz servings, and points the water client at the server. Each test then shows the sheet and
 * uses waitFor until the views or dialogs reach the expected state. The first test picks a new
 * serving size and confirms a warning on close, then checks the saved settings and that today's
 * log is cleared. The second stops the server so that the save fails, and checks that the sheet
 * survives a recreation while the error shows.
 */
package com.belvarex.water

import com.belvarex.host.jwt
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.di.WATER_BASE_URL
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.water.WaterServer

/** The water tracker's settings sheet, shown as the tracker shows it, on the water service's stand-in. */
@RunWith(RobolectricTestRunner::class)
class WaterSettingsSheetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One server per test instance; tearDown stops it and removes the base URL so that a later
     * test's client does not reach it.
     */
    private val server = WaterServer()

    @After
    fun tearDown() {
        NetworkingSettings.remove(WATER_BASE_URL)
        server.stop()
    }

    /**
     * A depth-first search for the first view of the given class, the view itself included; it
     * reaches the NumberPicker inside the picker dialog.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(type) }
        else -> null
    }

    /** Signs a member in with water tracking on and 8 fl oz servings, against the stand-in. */
    private fun signInAWaterDrinker() {
        // The water graph is kept process-wide on the first app's component (an earlier test's, with its member).
        WaterSingleton::class.java.getDeclaredField("waterComponent").apply { isAccessible = true }.set(null, null)
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            // The member is stored from JSON, as a response body would carry it, with water
            // tracking on and a serving size of 8.
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "robin21", waterSettings = WaterSettings(enabled = true, servingSize = 8)))!!.toResponseBody())
        }
        // Points water requests at this test's server.
        NetworkingSettings.putString(WATER_BASE_URL, server.baseUrl())
    }

    @Test
    fun aNewServingSizeIsSavedAfterTheWarningAndClearsTodaysWater() {
        // Today as a LocalDate string, used both to log water on the server and to look the day up
        // afterwards.
        val today = LocalDate().toString()
        signInAWaterDrinker()
        // Three servings of 8 fl oz are logged today, so changing the size leaves logged water for
        // the warning to be about.
        server.track(today, 3, "fl oz", 8)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        // Created, themed with Theme_WW, then started and resumed, so the activity carries the
        // theme by the time the sheet is shown.
        val activity = controller.get().apply { setTheme(R.style.Theme_WW) }
        controller.start().resume()
        val sheet = WaterSettingsBottomSheetDialogFragment()
        sheet.show(activity.supportFragmentManager, "water_settings")
        // Running the pending transaction at once gives sheet.view a value for the waits below.
        activity.supportFragmentManager.executePendingTransactions()
        fun text(id: Int) = sheet.view?.findViewById<TextView>(id)?.text?.toString()
        // Waits until the sheet shows the 8 fl oz of the stored member.
        waitFor("the settings") { text(R.id.serving_size_value_text) == "8 fl oz" }
        assertEquals(app.getString(R.string.water_settings_water_tracker_on), text(R.id.water_tracker_value_text))

        // Serving size: the picker offers the region's sizes; 16 fl oz is picked.
        sheet.view!!.findViewById<View>(R.id.set_serving_size_view).performClick()
        // Waits for the picker itself, an AlertDialog holding a NumberPicker, and not just for any
        // dialog.
        waitFor("the picker") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.find(NumberPicker::class.java) != null }
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val numbers = picker.window!!.decorView.find(NumberPicker::class.java)!!
        assertEquals(listOf("4 fl oz", "6 fl oz", "8 fl oz", "10 fl oz", "12 fl oz", "16 fl oz", "20 fl oz", "24 fl oz", "32 fl oz"),
            numbers.displayedValues.toList())
        // Index 2 of the displayed list is 8 fl oz, the current size; setting 5 selects 16 fl oz.
        assertEquals(2, numbers.value)
        numbers.value = 5
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the new size") { text(R.id.serving_size_value_text) == "16 fl oz" }

        // Closing asks first (today's servings were of the old size); confirmed, the settings are saved and today is cleared.
        sheet.view!!.findViewById<View>(R.id.close_button).performClick()
        // The warning is told apart from the picker, which is also an AlertDialog, by identity.
        waitFor("the warning") { ShadowDialog.getLatestDialog() !== picker && ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until both hold: today's log is gone from the server and settings have been
        // stored.
        waitFor("the save") { server.day(today) == null && server.waterSettings() != null }
        // The stored settings carry the new size, 16, with its unit.
        assertEquals("""{"enabled":true,"servingSize":16,"servingUnit":"fl oz"}""", server.waterSettings())
        waitFor("the sheet closes") { sheet.dialog?.isShowing != true }
        assertNull(server.day(today))
        // The member held by the user manager also has 16, so the app's copy matches what was
        // saved.
        assertEquals(16, app.getAppComponent().userManager().getUserBlocking()!!.waterSettings.servingSize)
    }

    @Test
    fun theSheetStaysThroughARotationWhileItsSaveErrorShows() {
        signInAWaterDrinker()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val sheet = WaterSettingsBottomSheetDialogFragment()
        sheet.show(controller.get().supportFragmentManager, "water_settings")
        controller.get().supportFragmentManager.executePendingTransactions()
        waitFor("the settings") { sheet.view?.findViewById<TextView>(R.id.serving_size_value_text)?.text?.toString() == "8 fl oz" }

        // The save on closing fails (the service is gone), so its error shows over the sheet; then the screen turns.
        server.stop()
        sheet.view!!.findViewById<View>(R.id.close_button).performClick()
        // The error must be showing before the activity is recreated, so the rotation happens
        // while it is on screen.
        waitFor("the error") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // fragment manager restores its fragments.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // Found by the tag passed to show, so the sheet was restored and not dismissed.
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("water_settings"))
    }
}
