/*
 * Robolectric tests for the launching screen. request() asks the launching activity to start for
 * an action and returns the intent it would have started, and each test builds a fresh activity
 * from that intent. The tests check three things. A prepare action keeps the screen open with a
 * progress bar until a later launch intent arrives on the same instance. A launch intent on its
 * own starts the target and finishes. Back on the prepare screen calls the callback's abort once.
 */
package us.zoom.meeting

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMBLLaunchingActivity

@RunWith(RobolectricTestRunner::class)
class BLLaunchingTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Calls the real request path with FragmentActivity as the target, then takes the intent it
     * queued on the application's shadow. Nothing is launched automatically under Robolectric, so
     * the caller must build the activity from this intent itself.
     */
    private fun request(action: String, callback: ZMBLLaunchingActivity.ILaunchingCallback? = null): Intent {
        ZMBLLaunchingActivity.requestDoingAction(app, action, callback, FragmentActivity::class.java)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun prepareScreenStaysUntilTheLaunchRequestThenStartsTheActivityAndCloses() {
        val controller = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java,
            request(ZMBLLaunchingActivity.ACTION_SHOW_PREPARE)).setup()
        val activity = controller.get()
        // The content frame's first child is the activity's root layout. A ProgressBar as that
        // layout's first child is what marks the prepare screen.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertTrue(content.getChildAt(0) is ProgressBar)
        assertFalse(activity.isFinishing)

        // newIntent hands the second request to the already running instance instead of building a
        // new one. The launch then happens from the prepare screen.
        controller.newIntent(request(ZMBLLaunchingActivity.ACTION_LAUNCH_BL_ACTIVITY))

        assertEquals(FragmentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLaunchRequestOnItsOwnStartsTheActivityAndCloses() {
        val activity = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java,
            request(ZMBLLaunchingActivity.ACTION_LAUNCH_BL_ACTIVITY)).setup().get()

        assertEquals(FragmentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    private class Abort : ZMBLLaunchingActivity.ILaunchingCallback {
        override fun onAbortLaunching() {
            aborted++
        }
    }

    private companion object {
        /**
         * Kept in a companion object so every Abort instance and every test share one counter. The
         * back test therefore compares against the value read just before pressing back, not
         * against zero.
         */
        var aborted = 0
    }

    @Test
    fun backOnThePrepareScreenAbortsTheLaunching() {
        val activity = Robolectric.buildActivity(ZMBLLaunchingActivity::class.java,
            request(ZMBLLaunchingActivity.ACTION_SHOW_PREPARE, Abort())).setup().get()
        val before = aborted
        activity.onBackPressed()
        assertEquals(before + 1, aborted)
        assertTrue(activity.isFinishing)
    }
}
