/*
 * Starts Foundation's screens the way the app starts them and checks how they behave under
 * Robolectric. The upgrade and server-down screens go through their static start methods.
 * startedActivity then takes the intent those methods gave the application, checks its target
 * class and builds that activity from it. The web view screens are built straight from their
 * intents, and the WebViewClient read from the WebView's shadow is driven by hand to stand for
 * link taps and load failures.
 */
package com.belvarex.foundation.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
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
import org.robolectric.shadows.ShadowToast

/** Foundation's screens, each started the way the app starts it. */
@RunWith(RobolectricTestRunner::class)
class FoundationActivitiesTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** Builds the activity of the intent the app just started. */
    private inline fun <reified A : Activity> startedActivity(): A {
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // each call uses up one started intent.
        val intent = shadowOf(app as android.app.Application).nextStartedActivity
        // Checks the target class before building, so a start method that opens some other screen
        // fails here instead of at setup.
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    @Test
    fun upgradeScreenCannotBeLeftButByItsCallToAction() {
        UpgradeActivity.start(app)
        val upgrade = startedActivity<UpgradeActivity>()

        // Back is pressed first, and the screen must still be open afterwards.
        upgrade.onBackPressed()
        assertFalse(upgrade.isFinishing)

        upgrade.findViewById<TextView>(R.id.cta).performClick()
        // Runs anything the click posted to the main looper before the finishing state and result
        // code are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(upgrade.isFinishing)
        assertEquals(Activity.RESULT_OK, upgrade.result)
    }

    @Test
    fun serverDownScreenShowsTheReportAndBlocksBack() {
        // The report's status is expected as the title and its message as the body text; the
        // ctaTitle and isServerOutage values are not checked here.
        ServerDownActivity.start(app, LocalizedServerReport(isServerOutage = true, message = "Back soon", ctaTitle = "Retry", status = "Down"))
        val screen = startedActivity<ServerDownActivity>()

        // Back is pressed before the checks, so the last assertion also shows that back did not
        // finish the screen.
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
        // The title passed to getIntent becomes the activity's title.
        assertEquals("Plan", web.title.toString())
    }

    @Test
    fun assessmentWebViewClosesOnItsCloseLinkOrANetworkFailure() {
        // Nothing in the tree starts this manifest screen: it is started with the extras it reads.
        fun start() = Robolectric.buildActivity(GXPWebViewActivity::class.java,
            Intent(app, GXPWebViewActivity::class.java)
                .putExtra("extraUrl", "https://example.test/personal-assessment")
                .putExtra("extraTitle", "Assessment")).setup().get()
        // start() builds a fresh screen each call, so the network-failure case below gets its own
        // screen instead of the one already finished.
        val screen = start()
        val web = screen.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient

        assertEquals("https://example.test/personal-assessment", shadowOf(web).lastLoadedUrl)
        assertEquals("Assessment", screen.title.toString())
        // Outside the card flow the assessment link loads as a page.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.test/personal-assessment/update/"))
        assertFalse(screen.isFinishing)
        // A URL ending in /close/ is consumed by the client, and the screen finishes at once, with
        // no looper idle needed.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.test/personal-assessment/close/"))
        assertTrue(screen.isFinishing)

        val failed = start()
        val failedWeb = failed.findViewById<WebView>(R.id.webview)
        // Uses the four-argument onReceivedError with ERROR_HOST_LOOKUP; the screen must finish
        // and toast networkErrorMessage.
        shadowOf(failedWeb).webViewClient.onReceivedError(failedWeb, WebViewClient.ERROR_HOST_LOOKUP, "no host", "https://example.test/")
        assertTrue(failed.isFinishing)
        assertEquals(app.getString(R.string.networkErrorMessage), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun assessmentWebViewStaysOpenWhenAnImageFailsOrAPhoneLinkIsTapped() {
        val screen = Robolectric.buildActivity(GXPWebViewActivity::class.java,
            Intent(app, GXPWebViewActivity::class.java).putExtra("extraUrl", "https://example.test/personal-assessment")).setup().get()
        val web = screen.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        // A subresource request, since isForMainFrame is false, stands for an image on the page
        // failing to load.
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://cdn.example.test/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val noHost = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "no host"
        }

        // The host-lookup error on that subresource must not close the screen, and a tel: link is
        // not taken over by the client.
        client.onReceivedError(web, image, noHost)
        assertFalse(client.shouldOverrideUrlLoading(web, "tel:5550100"))
        assertFalse(screen.isFinishing)
    }
}
