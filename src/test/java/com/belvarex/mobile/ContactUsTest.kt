/*
 * Launches ContactUsActivity with a subject extra and reads the first activity it started. That
 * activity must be a chooser wrapping an ACTION_SEND draft. The draft's subject, single recipient
 * and body are checked against the caller's extra and the app's strings, and the activity must
 * then be finishing.
 */
package com.belvarex.mobile

import android.content.Intent
import com.belvarex.mobile.ui.activity.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Contact us hands an e-mail draft (the caller's subject, the app's recipient, a body naming the device) to a
 * mail app's chooser and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    @Test
    fun contactUsHandsADraftToAMailAppAndCloses() {
        // Only the subject extra matters here; the ACTION_VIEW action itself is not checked.
        val start = Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_SUBJECT, "Question")
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java, start).setup().get()

        // nextStartedActivity returns the first intent the activity started; if nothing was
        // started, the call on action fails.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped getParcelableExtra is deprecated, and the suppression covers only this line.
        @Suppress("DEPRECATION") val draft = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, draft.action)
        assertEquals("Question", draft.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(activity.getString(R.string.contactUsMailTo), draft.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body is checked with contains, because it also carries text naming the device.
        assertTrue(draft.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.getString(R.string.contactUsText)))
        assertTrue("the activity closes", activity.isFinishing)
    }
}
