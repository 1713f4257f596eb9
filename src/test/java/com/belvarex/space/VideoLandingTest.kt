/*
 * Hosts the video landing fragment in a bare FragmentActivity under Robolectric and checks that
 * the title and description it shows are the values passed to getArgs. It then drives the
 * thumbs-down flow: a click shows a negative-feedback child fragment, found by its tag, and
 * picking a reason removes it again. The main looper is run after each step because the fragment
 * work and the press animation are posted to it, and the asserts would see the old state without
 * it.
 */
package com.belvarex.space

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belvarex.space.contenthub.landingvideo.presentation.VideoLandingFragment
import com.belvarex.space.contenthub.landingvideo.presentation.VideoNegativeFeedbackFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The space video's landing page: its title and description from the arguments, and the thumbs-down sheet. */
@RunWith(RobolectricTestRunner::class)
class VideoLandingTest {

    @Test
    fun showsTheVideoAndTakesANegativeRating() {
        // setup() takes the activity through create, start and resume, so the fragment can be
        // added to a live content container.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The arguments are set before the fragment is added; the third value is passed through
        // but not checked.
        val landing = VideoLandingFragment().apply { arguments = VideoLandingFragment.getArgs("Walk talks", "Ten minutes on the move", "c-42") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, landing).commitNow()
        // commitNow adds the fragment at once, but anything it posts to the paused main looper
        // runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val view = landing.requireView()
        assertEquals("Walk talks", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ten minutes on the move", view.findViewById<TextView>(R.id.description).text.toString())

        // Thumbs down opens the follow-up sheet (after its press animation) and locks thumbs up.
        view.findViewById<ImageView>(R.id.thumbs_down).performClick()
        // idleFor moves Robolectric's clock on by a second so delayed messages, such as the end of
        // the press animation, also run; plain idle runs only messages already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The cast throws if no fragment carries that tag, so this line also checks that the sheet
        // was shown.
        val sheet = landing.childFragmentManager.findFragmentByTag("NEGATIVE_FEEDBACK_FRAGMENT") as VideoNegativeFeedbackFragment
        assertFalse(view.findViewById<View>(R.id.thumbs_up).isEnabled)

        // A reason closes the sheet.
        sheet.requireView().findViewById<View>(R.id.feedback2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(landing.childFragmentManager.findFragmentByTag("NEGATIVE_FEEDBACK_FRAGMENT"))
    }
}
