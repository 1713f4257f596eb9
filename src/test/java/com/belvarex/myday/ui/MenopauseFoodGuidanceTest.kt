/*
 * Tests MenopauseFoodGuidancePlugin as a router: shouldRoute accepts the menopause_food_guidance
 * link and rejects the roadmap link, and getIntents must yield exactly one intent. That intent
 * launches MenopauseFoodGuidanceActivity, whose Compose texts are checked. The test then clicks
 * the clickable ancestor of the close icon, and the activity must be finishing afterwards. No
 * sign-in or server is involved.
 */
package com.belvarex.myday.ui

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.belvarex.host.composeNodes
import com.belvarex.myday.R
import com.belvarex.myday.plugin.MenopauseFoodGuidancePlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The menopause food guidance deep link opens the guidance sheet; its close button finishes it. */
@RunWith(RobolectricTestRunner::class)
class MenopauseFoodGuidanceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun theLinkOpensTheGuidanceAndCloseFinishesIt() {
        val link = Uri.parse("belvarex://app/menopause_food_guidance")
        assertTrue(MenopauseFoodGuidancePlugin.shouldRoute(app, link))
        assertFalse(MenopauseFoodGuidancePlugin.shouldRoute(app, Uri.parse("belvarex://app/roadmap")))
        // single() throws unless exactly one intent comes back.
        val intent = runBlocking { MenopauseFoodGuidancePlugin.getIntents(app, link, false) }.single()

        val activity = Robolectric.buildActivity(MenopauseFoodGuidanceActivity::class.java, intent).setup().get()
        // Idling the main looper runs the queued work, so the composition is in place before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = composeNodes(merged = false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // texts.toString() is the failure message, so a failing run lists every text that was
        // found.
        assertTrue(texts.toString(), texts.containsAll(listOf(R.string.menopause_onb_title, R.string.menopause_food_guidance_salmon,
            R.string.menopause_food_guidance_processed_meats).map(app::getString)))

        val close = composeNodes(merged = false).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(app.getString(R.string.accessibility_close)) == true }
        // The sequence starts at the close node itself and walks up through its parents until it
        // finds a click action, so the icon can sit inside a clickable container.
        generateSequence(close) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The activity is built from the intent whatever its component, so this checks separately
        // that the intent names the guidance activity.
        assertEquals(MenopauseFoodGuidanceActivity::class.java.name, intent.component?.className)
    }
}
