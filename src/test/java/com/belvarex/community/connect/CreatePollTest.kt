/*
 * Checks when CreatePollActivity's OK button is enabled, and what the activity returns. The
 * activity is opened with "Which walk?" in its intent, and its option fields and question field
 * are found by id. The test then fills or blanks them one at a time and reads ok.isEnabled after
 * each change. Finally the clock is advanced so a click gets past the button's debounce, and the
 * test reads the result code, the result intent and whether the activity is finishing.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.R
import com.belvarex.community.connect.posting.poll.CreatePollActivity
import com.belvarex.community.connect.posting.poll.PollEditText
import com.belvarex.community.post.data.model.PollOption
import com.belvarex.host.pumpMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The poll editor: OK waits for a question and two options (a third of blanks is refused); the poll goes back. */
@RunWith(RobolectricTestRunner::class)
class CreatePollTest {

    @Test
    fun aPollNeedsAQuestionAndTwoOptions() {
        val intent = CreatePollActivity.newIntent(ApplicationProvider.getApplicationContext(), null, "Which walk?", null, 2)
        val controller = Robolectric.buildActivity(CreatePollActivity::class.java, intent).setup()
        try {
            val screen = controller.get()
            val ok = screen.findViewById<Button>(R.id.ok_button)
            fun option(id: Int) = screen.findViewById<PollEditText>(id)
            // OK starts disabled even though the intent carries the question, because no option is
            // filled yet.
            assertFalse(ok.isEnabled)

            option(R.id.edt_option1).setText("Park")
            assertFalse(ok.isEnabled)
            option(R.id.edt_option2).setText("River")
            assertTrue(ok.isEnabled)
            // A third option of only spaces disables OK even with two options filled; clearing it
            // to empty, as the next line does, lets the other checks decide again.
            option(R.id.edt_option3).setText("   ")
            assertFalse(ok.isEnabled)
            option(R.id.edt_option3).setText("")
            // A question of only whitespace also disables OK.
            screen.findViewById<EditText>(R.id.post_text).setText(" ")
            assertFalse(ok.isEnabled)
            screen.findViewById<EditText>(R.id.post_text).setText("Which walk?")

            // The button takes one tap a second (its debounce counts from the clock's start).
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
            ok.performClick()
            pumpMainLooper()
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val result = shadowOf(screen).resultIntent
            assertEquals("Which walk?", result.getStringExtra("post_content"))
            @Suppress("DEPRECATION")
            assertEquals(listOf("Park", "River"), result.getParcelableArrayListExtra<PollOption>("post_options")!!.map { it.title })
            assertTrue(screen.isFinishing)
        } finally {
            controller.pause().stop().destroy()
            // The main looper is pumped after teardown so that work queued on the main thread has
            // run before the next test.
            pumpMainLooper()
        }
    }
}
