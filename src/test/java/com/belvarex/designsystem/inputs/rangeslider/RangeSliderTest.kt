/*
 * Checks the range slider's step snapping and its tap handling. show composes a slider over 0..12
 * step 3 that appends every onValueChange report to the caller's list, and returns the view to
 * touch. The test reads only the last report.
 */
package com.belvarex.designsystem.inputs.rangeslider

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.theme.WWTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RangeSliderTest {

    private fun show(value: IntRange, reported: MutableList<IntProgression>): View {
        wakeComposeDispatcher()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                RangeSlider(
                    value = value,
                    valueRange = 0..12 step 3,
                    onValueChange = { reported += it },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The view setContent added, stretched to full width; touches go to it.
        return activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
    }

    @Test
    fun anOffStepRangeIsReportedOnTheStepsAndATapMovesTheNearerThumb() {
        val reported = mutableListOf<IntProgression>()
        // No touch has happened yet, so any report here comes from the slider itself on first
        // composition; reported.last() throws if there is none.
        val view = show(4..11, reported)

        // 4 and 11 lie between the steps 0, 3, 6, 9, 12: each end goes to its nearest step.
        assertEquals(3..12 step 3, reported.last())

        // A tap near the track's start moves the start thumb to the first step; the end stays.
        val x = view.width * 0.05f
        // Vertical middle of the view. The tap is a down and an up at the same point 50 ms apart,
        // followed by an idle.
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // The start moves from 3 to 0 while the end stays at 12.
        assertEquals(0..12 step 3, reported.last())
    }
}
