/*
 * Drives the web view screen's chrome and view clients by hand to check location prompts and
 * mailto links. A location prompt queues a permission request; the test waits for the screen to
 * ask, grants the permissions, feeds the result back and waits for the page's callback answer. A
 * mailto link with no app to handle it queues a snackbar. After a resolver for ACTION_SENDTO is
 * registered, the same link starts that intent instead. until polls while idling the main looper,
 * because delivery crosses threads.
 */
package com.belvarex.foundation.ui.activity

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.webkit.GeolocationPermissions
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The web view screen's mail links and location prompts, whose snackbar and permission dialog wait
 * in coop's app-wide message queue until the screen shows them.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the queue and each screen's message job are process-wide, and Robolectric
// never stops the screens that earlier tests resumed, whose jobs would take the messages.
@Config(instrumentedPackages = ["com.belvarex.coop"])
class WebViewMessagesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * setup() takes the screen through create, start and resume before any prompt is sent.
     */
    private fun screen(): ActivityController<CustomWebViewActivity> = Robolectric.buildActivity(
        CustomWebViewActivity::class.java, CustomWebViewActivity.getIntent(app, "https://example.test/meetings")).setup()

    /** The queue runs on other threads and the main looper: waits for [condition]. */
    private fun until(condition: () -> Boolean) {
        // Polls for up to 10 seconds; the condition is checked once more after the loop, so a
        // timeout fails as an assertion and not by hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Builds a main-frame request with a user gesture, for the WebResourceRequest overload of
     * shouldOverrideUrlLoading.
     */
    private fun link(uri: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(uri)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun aLocationPromptAsksForThePermissionsAndAMailLinkWithoutAMailAppSaysItCannotOpen() {
        val controller = screen()
        val screen = controller.get()
        val web = screen.findViewById<WebView>(R.id.webview)
        val chrome = shadowOf(web).webChromeClient
        val answers = mutableListOf<String>()
        // Each answer is recorded as one string of origin, allow and retain, so both the count and
        // the values of the answers can be compared.
        val answer = GeolocationPermissions.Callback { origin, allow, retain -> answers += "$origin $allow $retain" }

        chrome.onGeolocationPermissionsShowPrompt("https://example.test", answer)
        until { shadowOf(screen).lastRequestedPermission != null }
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(setOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), request.requestedPermissions.toSet())
        // The page gets no answer while the permission request is still pending.
        assertTrue(answers.isEmpty())

        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        // Permissions are granted in Robolectric and a matching all-granted result is passed back.
        // The pending origin is then answered with allow true and retain false.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        until { answers.isNotEmpty() }
        assertEquals(listOf("https://example.test true false"), answers)
        // Granted before: the page is answered at once, with nothing queued.
        chrome.onGeolocationPermissionsShowPrompt("https://other.test", answer)
        assertEquals("https://other.test true false", answers.last())

        val client = shadowOf(web).webViewClient
        val snackbarText = { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        // The mailto link is consumed (true) even with no app to open it, and the failure shows as
        // a snackbar with open_link_failure.
        assertTrue(client.shouldOverrideUrlLoading(web, link("mailto:coach@example.test")))
        until { snackbarText() != null }
        assertEquals(app.getString(R.string.open_link_failure), snackbarText().text.toString())

        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:coach@example.test"))
        // Registering a resolve info makes the SENDTO intent resolvable, so the second tap starts
        // it instead of queuing a snackbar.
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.test"; name = "mail.test.Compose" }
        })
        assertTrue(client.shouldOverrideUrlLoading(web, link("mailto:coach@example.test")))
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals(Uri.parse("mailto:coach@example.test"), started.data)
        // Leaves this screen paused and stopped, not resumed, when the test ends.
        controller.pause().stop()
    }
}
