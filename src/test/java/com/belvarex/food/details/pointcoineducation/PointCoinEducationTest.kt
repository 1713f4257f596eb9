/*
 * Checks the point coin explanation screen's three ways out. Each way is used on a fresh activity,
 * since each way finishes the activity it is used on.
 */
package com.belvarex.food.details.pointcoineducation

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.belvarex.food.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The point coin's explanation: "got it" answers RESULT_OK, the close button and back answer RESULT_CANCELED. */
@RunWith(RobolectricTestRunner::class)
class PointCoinEducationTest {

    /**
     * Looks the activity up by its full name with Class.forName, so the test does not import it;
     * asSubclass throws if the class is not an Activity.
     */
    private val screen = Class.forName("com.belvarex.food.details.pointcoineducation.PointCoinEducationActivity")
        .asSubclass(Activity::class.java)

    @Test
    fun gotItAcceptsAndCloseOrBackCancel() {
        val accepted = Robolectric.buildActivity(screen).setup().get()
        accepted.findViewById<Button>(R.id.got_it_button).performClick()
        assertTrue(accepted.isFinishing)
        // shadowOf reads the result code the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(accepted).resultCode)

        val closed = Robolectric.buildActivity(screen).setup().get()
        closed.findViewById<ImageView>(R.id.close_button).performClick()
        assertTrue(closed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)

        val backed = Robolectric.buildActivity(screen).setup().get()
        // onBackPressed is deprecated, hence the suppression; here it stands for the system back
        // button.
        @Suppress("DEPRECATION") backed.onBackPressed()
        assertTrue(backed.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backed).resultCode)
    }
}
