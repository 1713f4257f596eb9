/*
 * Shows the error fragment through the FragmentManager extension showErrorFragment, in a host
 * activity that implements the recovery listener and counts its calls. The first test checks
 * several things: a second show call returns the fragment already shown, the text and button label
 * come from the first call, the button reaches the host, and dismiss removes the fragment tagged
 * error_fragment_tag. The second test checks that with recovery off the button is GONE.
 */
package com.belvarex.foundation.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvarex.foundation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The error page a screen shows in its container through showErrorFragment. */
@RunWith(RobolectricTestRunner::class)
class ErrorFragmentTest {

    /**
     * Declared as the listener interface, so the fragment's recovery button can call back into the
     * activity; recoveries counts those calls.
     */
    class Host : FragmentActivity(), ErrorFragment.OnErrorRecoveryInteractionListener {
        var recoveries = 0
        override fun onErrorRecoveryClick() {
            recoveries++
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun errorIsShownOnceAndItsRecoveryButtonCallsTheHostBack() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragments = host.supportFragmentManager

        val shown = fragments.showErrorFragment(android.R.id.content, "Could not load", true, "Retry")
        // Commits the pending fragment transaction, so the fragment has its view and the second
        // call can find it.
        idle()
        // The second call has other arguments but must return the same instance, and the view
        // still shows the first call's text and label.
        assertSame(shown, fragments.showErrorFragment(android.R.id.content, "Other", false, null))

        val view = shown.requireView()
        assertEquals("Could not load", view.findViewById<TextView>(R.id.error_view_text).text.toString())
        val button = view.findViewById<Button>(R.id.error_view_recovery_button)
        assertEquals("Retry", button.text.toString())
        button.performClick()
        assertEquals(1, host.recoveries)

        shown.dismiss()
        // dismiss is committed only after the looper idles, and then no fragment remains under the
        // tag.
        idle()
        assertNull(fragments.findFragmentByTag("error_fragment_tag"))
    }

    @Test
    fun errorWithoutRecoveryHidesTheButton() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        val shown = host.supportFragmentManager.showErrorFragment(android.R.id.content, "Gone", false, null)
        idle()

        assertEquals(View.GONE, shown.requireView().findViewById<Button>(R.id.error_view_recovery_button).visibility)
    }
}
