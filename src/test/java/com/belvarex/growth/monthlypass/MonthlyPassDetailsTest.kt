package com.belvarex.growth.monthlypass

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.growth.monthlypass.details.ui.MonthlyPassCardFragment
import com.belvarex.growth.monthlypass.details.ui.MonthlyPassDetailsActivity
import com.belvarex.growth.monthlypass.di.MONTHLY_PASS_BASE_URL
import com.belvarex.growth.monthlypass.plugin.MonthlyPassDeepLinkPlugin
import com.belvarex.host.offMain
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.util.TimeZone
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.monthlypass.MonthlyPassServer

/**
 * The monthly pass details, opened by the app's deep link /monthly-pass (MonthlyPassDeepLinkPlugin): the pass is asked
 * of the pass service; when it is not there, the screen tells that the pass could not be fetched and OK closes it.
 * On the stand-in (`monthly_pass_base_url`), the member's pass shows with its barcode (the pass number and its end
 * date as MMddyy), which a tap enlarges.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyPassDetailsTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun pump() = shadowOf(Looper.getMainLooper()).idle()

    /** The growth graph (GrowthSingleton) is built afresh on this test's app, as in a new process, and dropped after. */
    @Before
    @After
    fun freshGraph() = GrowthSingleton.logout()

    private fun openTheLink(): org.robolectric.android.controller.ActivityController<Activity> {
        val plugin = MonthlyPassDeepLinkPlugin()
        val link = Uri.parse("https://www.belvarex.com/monthly-pass")
        assertTrue(plugin.shouldRoute(app, link))
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    @Test
    fun theDeepLinkOpensTheDetailsAndAFailedFetchClosesThem() {
        val screen = openTheLink()
        var dialog: AlertDialog? = null
        waitFor("the fetch failure", step = ::pump) {
            (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null
        }
        assertEquals(app.getString(R.string.monthly_pass_fetch_failure_msg), shadowOf(dialog!!).message.toString())
        dialog!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pump()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }

    /**
     * Robin, signed in, holds pass 4711 ending at [endsAt]: the link opens its details, and [check] is handed the screen
     * and the pass it shows.
     */
    private fun theMembersPass(endsAt: String, check: (MonthlyPassDetailsActivity, MonthlyPassUiModel) -> Unit) {
        val server = MonthlyPassServer().addPass("4711", "R-12", true).givePass("4711", "Robin Day", endsAt)
        NetworkingSettings.putString(MONTHLY_PASS_BASE_URL, server.baseUrl())
        try {
            offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42")) }
            val controller = openTheLink()
            val screen = controller.get() as MonthlyPassDetailsActivity
            waitFor("the member's pass") { withState(screen.viewModel) { it.getMonthlyPass is Success } }
            check(screen, withState(screen.viewModel) { it.getMonthlyPass()!!.monthlyPassUiModel })
            // The franchise's request (the API host, not here) ends before the test does.
            waitFor("the franchise's answer") { withState(screen.viewModel) { it.loadedFranchise.complete } }
            controller.pause().stop().destroy()
        } finally {
            NetworkingSettings.remove(MONTHLY_PASS_BASE_URL)
            server.stop()
        }
    }

    @Test
    fun theMembersPassShowsWithItsBarcodeWhichATapEnlarges() = theMembersPass("2027-03-05T12:00:00.000Z") { screen, pass ->
        assertEquals("Robin Day", pass.monthlyPass?.memberName)
        assertEquals("4711030527", pass.barcodeImage)

        screen.onBarcodeImageClicked(pass.barcodeImage)
        pump()
        val card = screen.supportFragmentManager.findFragmentByTag(MonthlyPassCardFragment::class.java.simpleName)
        assertTrue((card as DialogFragment).requireDialog().isShowing)
    }

    @Test
    fun aPassEndingAtUtcMidnightKeepsItsEndDateWestOfUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            theMembersPass("2027-03-05T00:00:00.000Z") { _, pass ->
                assertEquals("4711030527", pass.barcodeImage)
                assertEquals("3/5/27", pass.formattedEndDate)
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
