/*
 * Checks what a large title exposes to accessibility when no descriptions are given. The heading
 * and the body must each read as their own text, in that order. The test composes the title in a
 * bare activity and walks the unmerged semantics nodes that carry text.
 */
package com.belvarex.designsystem.titles

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.host.composeNodes
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TitleTest {

    @Test
    fun aTitleWithoutDescriptionsReadsItsHeadingAndBodyText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // No descriptions are passed, so each node should fall back to its text.
            WWTheme { TitleLarge(titleText = "Reset your password", bodyText = "We sent you a code") }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // What a screen reader announces: the description where one is set, else the text.
        val read = composeNodes(merged = false).mapNotNull { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
                ?.let { node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: it }
        }

        // Heading comes before body, and no other node carries text.
        assertEquals(listOf("Reset your password", "We sent you a code"), read)
    }
}
