/*
 * Renders the primary button full-screen inside the theme in a bare ComponentActivity, taps its
 * centre with a synthetic down and up event, and counts how many times onClick ran. The two tests
 * differ only in the enabled flag, expecting one click when enabled and none when disabled.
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrimaryButtonTest {

    /**
     * Returns how many clicks one tap produced.
     */
    private fun tapButton(enabled: Boolean): Int {
        var clicks = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            WWTheme {
                PrimaryButton(
                    onClick = { clicks++ },
                    text = "Save",
                    size = ButtonSize.LARGE,
                    modifier = Modifier.fillMaxSize(),
                    enabled = enabled,
                )
            }
        }
        // Lets composition and layout finish so the view has its size before its centre is
        // computed.
        shadowOf(Looper.getMainLooper()).idle()
        // The Compose host view is the first child of the content frame.
        val view: View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // fillMaxSize makes the button fill the host view, so the view's centre lands on the
        // button.
        val x = view.width / 2f
        val y = view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down, at the same point, which makes a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Drains the main looper so any work the tap queued has run before clicks is read.
        shadowOf(Looper.getMainLooper()).idle()
        return clicks
    }

    @Test
    fun tappingThePrimaryButtonRunsItsAction() {
        assertEquals(1, tapButton(enabled = true))
    }

    @Test
    fun aDisabledPrimaryButtonIgnoresTaps() {
        assertEquals(0, tapButton(enabled = false))
    }
}
