/*
 * Opens the chat web view in Robolectric under the prod environment for organization acme. The
 * tests check which navigator page it loads, that the session token reaches the URL but not the
 * log, and that page calls reach the plugin through the Cordova bridge. prod fakes a connected
 * Wi-Fi network and sets the environment before each test. open runs a launch function, builds an
 * InterAppView activity from the intent that function started, and returns the Cordova web view at
 * the root of its content. Results are read from the shadow's last loaded URL, which also carries
 * the plugin's JavaScript callbacks.
 */
package com.welvitix.interapp

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import interapp.InterAppView
import org.apache.cordovaIA.CordovaWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** The expert chats' web view: the start page of their navigator and the plugin bridge of its pages. */
@RunWith(RobolectricTestRunner::class)
class InterAppViewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun prod() {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        InterAppOverrideConfig.getInstance().apply {
            SetRuntimeEnvironment("prod")
            SetOrganizationName("acme")
        }
    }

    private fun open(launch: (Application) -> Unit): CordovaWebView {
        launch(app)
        // The launch function only starts an activity, and its intent is taken from the shadow
        // application's queue. Each open therefore consumes the next started activity.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(InterAppView::class.java, intent).setup().get()
        // The cast assumes the web view is the first child of the content frame, and fails
        // otherwise.
        return activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CordovaWebView
    }

    private fun CordovaWebView.loaded(): String = shadowOf(this).lastLoadedUrl

    @Test
    fun chatsLoadTheStartPageOfTheirNavigator() {
        val support = open(InterAppView::launchTechSupportChat)
        assertTrue(support.loaded(), support.loaded().startsWith("https://webnav.vendorapp-prod.example/pages/navigator.aspx?org=acme&nav=wwsupport&auth="))
        // The page bridge is expected to be registered as a JavaScript interface under this name.
        assertNotNull(shadowOf(support).getJavascriptInterface("JSController"))

        val coaching = open(InterAppView::launchCoachingChat)
        // The coaching chat uses its own nav value in the same start page address.
        assertTrue(coaching.loaded(), coaching.loaded().contains("&nav=wwnav&"))
    }

    @Test
    fun startPageKeepsTheSessionTokenOutOfTheLog() {
        InterAppAuthToken.getInstance().setValue("d4c1e0a2-7b3f-4e55-9a61-0c2f8e9b1a77")
        val support = open(InterAppView::launchTechSupportChat)

        assertTrue(support.loaded(), support.loaded().endsWith("&auth=d4c1e0a2-7b3f-4e55-9a61-0c2f8e9b1a77"))
        // The token must appear in the loaded URL yet in none of the captured log messages. Null
        // messages count as empty.
        assertTrue(ShadowLog.getLogs().none { it.msg.orEmpty().contains("d4c1e0a2-7b3f-4e55-9a61-0c2f8e9b1a77") })
    }

    @Test
    fun pagesReachTheInterAppPluginThroughTheBridge() {
        val view = open(InterAppView::launchCoachingChat)

        // exec returns true when the plugin accepts the action. The callback id and the JSON
        // argument array follow the Cordova call shape.
        assertTrue(view.exec("IACordovaPlugin", "newAuth", "cb1", "[\"token-1\"]"))
        // The plugin answers from the web view's thread pool.
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the cb1 callback to be loaded as JavaScript, idling the main looper
        // so that results posted there run.
        while (!view.loaded().contains("'cb1'") && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("token-1", InterAppAuthToken.getInstance().toString())
        assertTrue(view.loaded(), view.loaded().startsWith("javascript:cordova.callbackFromNative('cb1', true"))

        // An unknown action is refused at once. Its failure callback is loaded only after the main
        // looper runs.
        assertFalse(view.exec("IACordovaPlugin", "unknown", "cb2", "[]"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.loaded(), view.loaded().startsWith("javascript:cordova.callbackFromNative('cb2', false"))
    }
}
