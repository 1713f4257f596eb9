/*
 * Tests ZappAppActivity.start: the request code, the target class, and the transition animations
 * picked by its last argument. It also checks that relaunching the open activity with new fragment
 * arguments hands them to the same main fragment rather than a new one.
 */
package us.zoom.meeting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zapp.fragment.ZappAppActivity
import us.zoom.zapp.fragment.ZappAppFragment

@RunWith(RobolectricTestRunner::class)
class ZappAppActivityTest {

    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun startsTheAppPageWithItsArgumentsAndHandsItTheArgumentsOfARelaunch() {
        val first = Bundle().apply { putString("appId", "first") }
        // Arguments are the fragment class name, the bundle, request code 7 and animation type 3,
        // which gives the enlarge animations.
        ZappAppActivity.start(host, ZappAppFragment::class.java.name, first, 7, 3)

        // Takes the start that Robolectric recorded on the host, so the intent can be reused to
        // build the activity.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals(ZappAppActivity::class.java.name, started.intent.component?.className)
        assertEquals(R.anim.zm_enlarge_in, shadowOf(host).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.zm_enlarge_out, shadowOf(host).pendingTransitionExitAnimationResourceId)

        val controller = Robolectric.buildActivity(ZappAppActivity::class.java, started.intent).setup()
        val page = controller.get().findMainFragment() as ZappAppFragment
        assertEquals("first", page.startArguments?.getString("appId"))

        val second = Bundle().apply { putString("appId", "second") }
        // The relaunch intent's "fragmentArguments" extra is replaced with the second bundle.
        controller.newIntent(started.intent.putExtra("fragmentArguments", second))
        assertSame(page, controller.get().findMainFragment())
        assertEquals("second", page.startArguments?.getString("appId"))
    }

    @Test
    fun anUnknownAnimationTypeSlidesLikeTheDefault() {
        // Null arguments, request code -1 and animation type 9, which falls back to the slide
        // animations.
        ZappAppActivity.start(host, ZappAppFragment::class.java.name, null, -1, 9)
        assertEquals(R.anim.zm_slide_in_right, shadowOf(host).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.zm_slide_out_left, shadowOf(host).pendingTransitionExitAnimationResourceId)
    }
}
