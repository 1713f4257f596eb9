/*
 * Checks the selection row in three ways: its label and its checkbox reach separate callbacks, a
 * disabled row reaches neither, and a caller's padding lands once. tapLabelAndCheckbox composes a
 * row in a fresh activity and walks the unmerged semantics tree to find the label text and the
 * node tagged "checkbox". It taps the center of each and returns the events logged. The first test
 * compares those events for an enabled and a disabled row.
 */
package com.belvarex.designsystem.lists

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import com.belvarex.host.composeNodes
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectionRowTest {

    /**
     * Shared by the callbacks of every row composed in this instance, and cleared at the start of
     * each tapLabelAndCheckbox.
     */
    private val events = mutableListOf<String>()

    /** Shows one row with a checkbox, taps its label, then its checkbox; returns what reached the callers. */
    private fun tapLabelAndCheckbox(enabled: Boolean): List<String> {
        events.clear()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                SelectionRow(
                    labelText = "Vegetarian",
                    onClick = { events += "row" },
                    inputItemState = CheckboxState(checked = false, onCheckedChange = { events += "checked=$it" }),
                    isEnabled = enabled,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose root two levels below the content frame; the cast before walk requires a
        // RootForTest.
        val view = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach(::walk)
        }
        walk((view as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        tap(view, nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Vegetarian" })
        // The checkbox starts unchecked, so an enabled tap reports "checked=true" after the label
        // tap's "row".
        tap(view, nodes.first { it.config.getOrNull(SemanticsProperties.TestTag) == "checkbox" })
        // A copy, so the next call's clear leaves the returned list intact.
        return events.toList()
    }

    private fun tap(view: View, node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theRowAndItsCheckboxAnswerSeparatelyAndNeitherWhileDisabled() {
        assertEquals(listOf("row", "checked=true"), tapLabelAndCheckbox(enabled = true))
        assertEquals(emptyList<String>(), tapLabelAndCheckbox(enabled = false))
    }

    @Test
    fun aCallersPaddingIsAppliedOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme { SelectionRow(labelText = "Vegetarian", onClick = {}, modifier = Modifier.padding(top = 24.dp)) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The label is found by its first text entry in the unmerged tree. Its top edge in pixels
        // is then compared with 40dp times the display density, within one pixel.
        val label = composeNodes(merged = false).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Vegetarian" }

        // The caller's 24dp, then the row's own 16dp.
        assertEquals(40 * activity.resources.displayMetrics.density, label.boundsInRoot.top, 1f)
    }
}
