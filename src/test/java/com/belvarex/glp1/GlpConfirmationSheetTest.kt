/*
 * Drives the GLP switch deep link end to end under Robolectric. A member with GLP is signed in
 * through the app component, and the confirmation plugin is registered so the link resolves. The
 * top intent of the resolved route is then started as the confirmation activity. Compose semantics
 * nodes are found by their text, the sheet's cancel action is clicked, and the test checks that
 * the activity finishes while the stored member keeps GLP. Plugins is a shared registry, so
 * tearDown removes the plugin after each test.
 */
package com.belvarex.glp1

import android.app.Application
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.glp1.plugin.GlpConfirmationPlugin
import com.belvarex.glp1.settings.GlpConfirmationActivity
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The GLP switch link opens the confirmation sheet for the member's setting; "not ready" closes it unchanged. */
@RunWith(RobolectricTestRunner::class)
class GlpConfirmationSheetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // The registry outlives this test instance, so without this removal later tests in the
        // process would still resolve the switch link through this plugin.
        Plugins.remove(GlpConfirmationPlugin)
    }

    /**
     * Returns a predicate rather than a boolean so it can be passed straight to any or first; a
     * node with no Text property is treated as empty and never matches.
     */
    private fun shows(text: String): (SemanticsNode) -> Boolean = { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    @Test
    fun aGlpMemberIsOfferedPointsAndNotReadyLeavesTheSetting() {
        // The member is signed in before the plugin is added and the link is resolved; the stored
        // user has hasGlp true, which is why the Core sheet is expected below.
        offMain {
            val component = app.getAppComponent()
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "robin21", hasGlp = true))!!.toResponseBody())
        }
        Plugins.add(GlpConfirmationPlugin)
        // getIntents runs inside runBlocking and may return null, which the !! below turns into a
        // failure; the result is a stack of intents.
        val intents = runBlocking { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("belvarex://app/glp1-switch")) }
        // Only the last intent in the stack, the one on top, is the sheet; any intents before it
        // are not started here.
        val sheet = intents!!.last()
        assertEquals(GlpConfirmationActivity::class.java.name, sheet.component?.className)
        val activity = Robolectric.buildActivity(GlpConfirmationActivity::class.java, sheet).setup().get()
        // Called after setup so that the composition the activity starts can make progress while
        // the main looper is pumped in the waits below.
        wakeComposeDispatcher()

        // A GLP member is asked to confirm switching to points (the Core sheet).
        waitFor("the points confirmation", step = ::pumpMainLooper) {
            composeNodes().any(shows(app.getString(R.string.glp1_health_settings_confirmation_core_title)))
        }
        val notReady = app.getString(R.string.glp1_health_settings_confirmation_cancel)
        // The text and the click action are matched on the same node, since a node that only shows
        // the text may carry no OnClick.
        val button = composeNodes().first { shows(notReady)(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the sheet to close", step = ::pumpMainLooper) { activity.isFinishing }
        // hasGlp still being true shows that "not ready" closed the sheet without saving a change
        // to the setting.
        assertTrue(app.getAppComponent().userManager().userFlow.value.hasGlp)
    }
}
