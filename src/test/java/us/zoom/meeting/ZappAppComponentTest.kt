/*
 * Opens ZappAppActivity on the app page for one app id, the way start opens it. It then feeds the
 * activity-scoped ZappCommonViewModel a sequence of ZappContext protos. After each one it checks
 * the web views in the main fragment's view tree and whether the screen is finishing. A context
 * whose app matches and has a home URL loads that page in one web view; the same context again
 * reuses that view; another app with no URLs, or a null context, changes nothing; another app with
 * an install URL finishes the screen.
 */
package us.zoom.meeting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappStartArguments
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.fragment.ZappAppActivity
import us.zoom.zapp.fragment.ZappAppFragment
import us.zoom.zapp.protos.ZappProtos

@RunWith(RobolectricTestRunner::class)
class ZappAppComponentTest {

    /** The Zapp screen as ZappAppActivity.start opens it, on the app page of [appId]. */
    private fun openAppPage(appId: String): ZappAppActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Page type APP_PAGE for the given app id; the three null fields and the empty map are
        // left unset.
        val start = ZappStartArguments(ZappStartPageType.APP_PAGE, appId, null, null, null, HashMap())
        val arguments = Bundle().apply { putParcelable(ZappStartArguments.KEY, start) }
        // Request code 1 and animation type 0.
        ZappAppActivity.start(host, ZappAppFragment::class.java.name, arguments, 1, 0)
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ZappAppActivity::class.java, intent).setup().get()
    }

    /**
     * Collects every ZmSafeWebView in the tree, depth first, including nested ones.
     */
    private fun View.webViews(): List<ZmSafeWebView> = when (this) {
        is ZmSafeWebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    /**
     * URLs that are not given are built as empty strings.
     */
    private fun context(appId: String, homeUrl: String = "", installUrl: String = "") =
        ZappProtos.ZappContext.newBuilder().setAppId(appId).setHomeUrl(homeUrl).setInstallUrl(installUrl).build()

    @Test
    fun theAppsContextLoadsItsHomePageOnceAndAnAppToInstallClosesTheScreen() {
        val screen = openAppPage("calendar")
        val page = screen.findMainFragment()!!.requireView()
        // ViewModelProvider over the activity returns the instance scoped to it, which the page
        // reacts to.
        val engine = ViewModelProvider(screen)[ZappCommonViewModel::class.java]

        engine.onZappContextChanged(context("calendar", homeUrl = "https://apps.example/calendar"))
        // single fails unless the context produced exactly one web view.
        val webView = page.webViews().single()
        assertEquals("calendar", webView.appId)
        assertEquals("https://apps.example/calendar", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, (webView.parent as View).visibility)

        // The same app again is shown from its cached page, in the same web view.
        engine.onZappContextChanged(context("calendar", homeUrl = "https://apps.example/calendar"))
        // The same list, holding the same instance, so no second web view was added.
        assertEquals(listOf(webView), page.webViews())

        // Neither page: nothing opens and the screen stays.
        engine.onZappContextChanged(context("notes"))
        engine.onZappContextChanged(null)
        assertEquals(1, page.webViews().size)
        assertFalse(screen.isFinishing)

        // An app that must be installed first leaves the app page.
        engine.onZappContextChanged(context("notes", installUrl = "https://apps.example/install/notes"))
        assertTrue(screen.isFinishing)
    }
}
