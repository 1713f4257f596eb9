package com.belvarex.foundation.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.R
import com.belvarex.foundation.outages.data.LocalizedServerReport
import com.belvarex.foundation.outages.ui.ServerDownActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Foundation's screens, each started the way the app starts it. */
@RunWith(RobolectricTestRunner::class)
class FoundationActivitiesTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Builds the activity of the intent the app just started. */
    private inline fun <reified A : Activity> startedActivity(): A {
        val intent = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Test
    fun upgradeScreenCannotBeLeftButByItsCallToAction() {
        UpgradeActivity.start(app)
        val upgrade = startedActivity<UpgradeActivity>()

        upgrade.onBackPressed()
        assertFalse(upgrade.isFinishing)

        upgrade.findViewById<TextView>(R.id.cta).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(upgrade.isFinishing)
        assertEquals(Activity.RESULT_OK, upgrade.result)
    }

    @Test
    fun serverDownScreenShowsTheReportAndBlocksBack() {
        ServerDownActivity.start(app, LocalizedServerReport(isServerOutage = true, message = "Back soon", ctaTitle = "Retry", status = "Down"))
        val screen = startedActivity<ServerDownActivity>()

        screen.onBackPressed()

        assertEquals("Down", screen.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Back soon", screen.findViewById<TextView>(R.id.message).text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun webViewUpgradesHttpAndOpensPdfThroughTheViewer() {
        val web = Robolectric.buildActivity(CustomWebViewActivity::class.java,
            CustomWebViewActivity.getIntent(app, "http://example.test/plan.pdf", title = "Plan")).setup().get()

        assertEquals("http://docs.google.com/gview?embedded=true&url=https://example.test/plan.pdf",
            shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        assertEquals("Plan", web.title.toString())
    }
}
