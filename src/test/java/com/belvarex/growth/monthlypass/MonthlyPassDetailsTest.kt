package com.belvarex.growth.monthlypass

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.plugin.MonthlyPassDeepLinkPlugin
import com.belvarex.host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The monthly pass details, opened by the app's deep link /monthly-pass (MonthlyPassDeepLinkPlugin): the pass is asked
 * of the pass service, which is not here, so the screen tells that the pass could not be fetched and OK closes it.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyPassDetailsTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    private fun pump() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theDeepLinkOpensTheDetailsAndAFailedFetchClosesThem() {
        val plugin = MonthlyPassDeepLinkPlugin()
        val link = Uri.parse("https://www.belvarex.com/monthly-pass")
        assertTrue(plugin.shouldRoute(app, link))
        val intent = runBlocking { plugin.getIntents(app, link, false) }.single()
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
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
}
