/*
 * Adds a ZeroPointFoodsDeepLinkPlugin to Plugins, registers the "ZpfCard" placeholder if it is
 * missing, and composes the card in a ComponentActivity. It then clicks the node that carries both
 * a click action and the card's title text. The shadow activity must then record a started
 * activity whose class is ZeroPointsFoodCategoriesActivity. The link is added before the card is
 * composed and is removed in tearDown, which also runs when the test fails.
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
import com.belvarex.food.zeropointfoods.presentation.ZeroPointFoodsDeepLinkPlugin
import com.belvarex.food.zpfcategories.ui.ZeroPointsFoodCategoriesActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.belvarex.theme.WWTheme
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My Day's zero-point foods card (`ZpfCard`), registered as the shell registers it: a tap opens the zero-point foods. */
@RunWith(RobolectricTestRunner::class)
class ZpfCardPlaceholderTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * One link is built per test instance from the app component's userManager, and the same
     * instance is later passed to Plugins.remove.
     */
    private val link = ZeroPointFoodsDeepLinkPlugin(app.getAppComponent().userManager())

    @After
    fun tearDown() {
        Plugins.remove(link)
    }

    @Test
    fun aTapOnTheCardOpensTheZeroPointFoods() {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "kim")) }
        Plugins.add(link)
        // Registration happens only when the key is missing, so an earlier registration under
        // "ZpfCard" in this process is reused.
        if (!MolePlaceholderPlugin.pluginMap.containsKey("ZpfCard")) MolePlaceholderPlugin.register(ZPFCardPlaceholderPlugin)
        val card = MolePlaceholderPlugin.pluginMap.getValue("ZpfCard")
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { WWTheme { card.compose(Modifier) } }
        pumpMainLooper()

        val title = app.getString(R.string.myday_zpf_title)
        // The clickable node must itself hold the exact title in the merged tree; first throws if
        // no node matches.
        composeNodes().first { node -> SemanticsActions.OnClick in node.config &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call that
        // follows reads the same one.
        waitFor("the zero-point foods", step = ::pumpMainLooper) { shadowOf(activity).peekNextStartedActivity() != null }
        // A started intent without a component gives a null className, so the assertion fails.
        assertEquals(ZeroPointsFoodCategoriesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The last frames run after destroy, so nothing is left queued on the main looper.
        controller.pause().stop().destroy()
        pumpMainLooper()
    }
}
