/*
 * Checks the tab row by driving it with raw touches under Robolectric. Each test builds a bare
 * ComponentActivity, sets Compose content inside WWTheme, then idles the main looper so
 * composition and layout finish before anything is read or touched. The first test taps at
 * fractions of the view width and records each index passed to onItemSelected. The second expects
 * composing a single tab to throw.
 */
package com.belvarex.designsystem.button

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabButtonsTest {

    /**
     * Sends a down and an up at the same point 50 ms apart, sharing one down time so they form one
     * gesture. It then idles the looper so the click and any recomposition run before the caller
     * checks results.
     */
    private fun tap(view: View, xFraction: Float) {
        val x = view.width * xFraction
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tappingATabSelectsItByPositionAndReportsEachSelection() {
        val selected = mutableListOf<Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                TabButtons(
                    buttons = persistentListOf(
                        TabButton("Day", null, null),
                        TabButton("Week", null, null),
                        TabButton("Month", null, null),
                    ),
                    onItemSelected = { selected += it },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The first child of the content frame is the view that setContent added; touches go
        // straight to it.
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

        tap(view, 0.85f)
        tap(view, 0.15f)

        // With three tabs across the full width, 0.85 of the width is expected to hit the third
        // tab (index 2) and 0.15 the first (index 0), reported in tap order.
        assertEquals(listOf(2, 0), selected)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aSingleTabIsRefused() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme { TabButtons(persistentListOf(TabButton("Day", null, null)), onItemSelected = {}) }
        }
        // The test passes only if the IllegalArgumentException escapes setContent or this idle.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
