/*
 * Stores tokens and a serialized member straight into the app component's managers, with no
 * sign-in server involved. It then registers the food search deep-link plugin and, if absent, the
 * FoodSearch placeholder, and composes that placeholder in a bare ComponentActivity. The test
 * finds the clickable semantics node showing search_for_food, invokes its click action, and checks
 * that the next started activity is BDSTrackingActivity. The deep-link plugin is removed after
 * each test. The placeholder registration stays in MolePlaceholderPlugin.pluginMap for the rest of
 * the process.
 */
package com.belvarex.myday.plugin

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.bdstrackingflow.presentation.BDSTrackingActivity
import com.belvarex.foundation.auth.networking.oidc.OidcResponse
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.food.tracking.FoodSearchDeepLinkPlugin
import com.belvarex.host.composeNodes
import com.belvarex.host.jwt
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.theme.WWTheme
import java.util.UUID
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My Day's food search placeholder (`FoodSearch`), registered as the shell registers it: its search bar opens the food search. */
@RunWith(RobolectricTestRunner::class)
class FoodSearchPlaceholderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Undoes the Plugins.add from the test so later tests in the process start without it.
        Plugins.remove(FoodSearchDeepLinkPlugin)
    }

    @Test
    fun theSearchBarOpensTheFoodSearch() {
        offMain {
            val component = app.getAppComponent()
            // Tokens and user are stored directly, so the placeholder finds a signed-in member
            // without a network sign-in.
            component.tokensManager().storeTokens(OidcResponse("openid", 3600, "Bearer", jwt(), jwt(), "access"))
            component.userManager().storeUser(User.JsonFactory.toJson(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES,
                username = "sam44"))!!.toResponseBody())
        }
        Plugins.add(FoodSearchDeepLinkPlugin)
        // The check avoids registering FoodSearch a second time when an earlier test has already
        // put it in the map.
        if (!MolePlaceholderPlugin.pluginMap.containsKey("FoodSearch")) MolePlaceholderPlugin.register(FoodSearchPlaceholderPlugin)
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("FoodSearch")

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { WWTheme { plugin.compose(Modifier) } }
        wakeComposeDispatcher()

        val searchText = app.getString(R.string.search_for_food)
        // A lambda rather than a value, so each call searches the current tree. A node matches
        // when it has a click action and either a Text entry or its EditableText equals the search
        // string.
        val search = { composeNodes().firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == searchText } ||
                node.config.getOrNull(SemanticsProperties.EditableText)?.text == searchText) } }
        // Pumping the main looper between checks lets composition and layout progress until the
        // bar appears.
        waitFor("the search bar", step = ::pumpMainLooper) { search() != null }
        search()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the food search", step = ::pumpMainLooper) { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent that peekNextStartedActivity only looked at.
        assertEquals(BDSTrackingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The screen ends, and its last frames run (see WaterTrackerPlaceholderTest).
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
