/*
 * Registers the connect-device placeholder plugin in the shared placeholder registry, looks it up
 * by its card key, and composes it in an activity. It then walks the resulting semantics tree and
 * collects every text and test tag. The test passes when the texts are exactly the title and the
 * description, in that order, and the connect-card test tag is present.
 */
package com.belvarex.cards

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.cards.device.ConnectDevicePlaceholderPlugin
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity hub's connect-a-device placeholder: registered as the shell does, it shows the connect-device banner. */
@RunWith(RobolectricTestRunner::class)
class ConnectDevicePlaceholderTest {

    @Test
    fun theRegisteredPlaceholderShowsTheConnectDeviceBanner() {
        // The registry outlives a test class in this JVM: registered once, as the shell registers it at start.
        if (!MolePlaceholderPlugin.pluginMap.containsKey("ActivityHubConnectADeviceCard")) MolePlaceholderPlugin.register(ConnectDevicePlaceholderPlugin)
        // getValue throws if the key is absent, so a missing registration fails the test at this
        // point and not later.
        val plugin = MolePlaceholderPlugin.pluginMap.getValue("ActivityHubConnectADeviceCard")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The app theme wraps the plugin's composable here, as it would on a real screen.
        activity.setContent { WWTheme { plugin.compose(Modifier) } }
        // Drains queued main-looper work so composition and layout finish before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // setContent places a ComposeView under android.R.id.content, and that view's first child
        // is the Compose owner, which implements RootForTest and exposes the semantics owner.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
        val texts = mutableListOf<String>()
        val tags = mutableListOf<String>()
        // Depth-first walk over the unmerged tree that appends texts in visit order. The equality
        // check below therefore tests both the order and that no other text is shown.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.TestTag)?.let { tags += it }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // Both expected strings are resolved through the activity, so the check follows whatever
        // locale the resources resolve to.
        assertEquals(listOf(R.string.app_ia_activity_connect_device_card_title, R.string.app_ia_activity_connect_device_card_description)
            .map(activity::getString), texts)
        assertTrue(tags.contains("CONNECT_CARD_TEST_TAG"))
    }
}
