/*
 * Checks the segmented picker's pager and tabs together. A horizontal swipe over the pages moves
 * both the visible page and the selected tab, and tapping a tab brings its page back. Each tab's
 * page is a full-size box holding "<name> page", so the texts ending in " page" show which pages
 * are composed. selectedTab reads the one tab node marked selected.
 */
package com.belvarex.designsystem.navigation.segmentedpicker

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.designsystem.typography.WWText
import com.belvarex.host.composeNodes
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.theme.WWTheme
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SegmentedPickerTest {

    /**
     * Runs main-looper work due within the next second, so page scrolls and their animations end
     * before the checks.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun texts() = composeNodes(merged = false).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /**
     * single throws if no node or more than one node is selected, and again if the selected node
     * holds anything other than exactly one text.
     */
    private fun selectedTab() = composeNodes().single { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .config[SemanticsProperties.Text].single().text

    @Test
    fun aSwipeMovesTheSelectedTabAndTappingTheFirstTabScrollsBack() {
        wakeComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        fun tab(name: String) = Tab(name) { Box(Modifier.fillMaxSize()) { WWText(text = "$name page") } }
        activity.setContent {
            WWTheme { SegmentedPicker(tabs = persistentListOf(tab("Day"), tab("Week"), tab("Month")), type = SegmentedPickerType.Primary.Light) }
        }
        settle()
        val view: View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

        // A swipe to the left across the pages, a move each frame.
        val y = view.height * 0.7f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.width * 0.9f, y, 0))
        // Ten moves 16 ms apart, idling one frame before each, take x from 0.82 to 0.10 of the
        // width in steps of 0.08.
        for (i in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, view.width * (0.9f - 0.08f * i), y, 0))
        }
        // The up comes 16 ms after the last move (at 160 ms) and stays at 0.10 of the width.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, view.width * 0.1f, y, 0))
        settle()
        // Once settled, only one page text is composed, and it belongs to the second tab.
        assertEquals(listOf("Week page"), texts().filter { it.endsWith(" page") })
        assertEquals("Week", selectedTab())

        // Center of the first node whose text holds "Day", tapped with a down and an up 50 ms
        // apart.
        val day = composeNodes().first { "Day" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.boundsInRoot.center
        val tap = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap, MotionEvent.ACTION_DOWN, day.x, day.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(tap, tap + 50, MotionEvent.ACTION_UP, day.x, day.y, 0))
        settle()
        assertEquals(listOf("Day page"), texts().filter { it.endsWith(" page") })
        assertEquals("Day", selectedTab())
    }
}
