/*
 * Checks the whole path of one personal assessment link. The deep-link plugin must accept the link
 * and yield exactly one intent, and the app's manifest must resolve that intent to the assessment
 * screen. Once set up, that screen must start the native sign-up at once, carrying the names and
 * email parsed from the link.
 */
package com.belvarex.growth.accountrecovery.deeplink

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.belvarex.growth.accountrecovery.deeplink.ui.AssessmentDeepLinkActivity
import com.belvarex.growth.common.plugins.GXPDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The personal assessment link, routed by GXPDeepLinkPlugin (the shell registers it) to the manifest's assessment
 * screen, which hands the assessment's names and email (a "+" kept) to the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class AssessmentDeepLinkTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theAssessmentLinkHandsItsNamesToTheSignUp() = runBlocking {
        // The path ends in a percent-encoded question mark, so the names sit in the fragment after
        // "#" rather than in a query. The email's "+" must survive, where form-style decoding
        // would turn it into a space.
        val link = Uri.parse("https://www.example.com/personal-assessment/update/%3F#firstName=Kim&lastName=Lee&email=kim+1@example.com")
        assertTrue(GXPDeepLinkPlugin.shouldRoute(app, link))
        // setPackage limits resolution to this app, and single() fails if the plugin yields no
        // intent or more than one.
        val intent = GXPDeepLinkPlugin.getIntents(app, link, false).single().setPackage(app.packageName)
        val screen = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(AssessmentDeepLinkActivity::class.java.name, screen)

        // setClassName makes the intent explicit for Robolectric. setup() runs the screen to
        // resumed, so the sign-up it forwards to is the next started activity.
        val activity = Robolectric.buildActivity(AssessmentDeepLinkActivity::class.java, intent.setClassName(app, screen)).setup().get()
        val signUp = shadowOf(activity).nextStartedActivity
        assertEquals("com.belvarex.mobile.ACTION_NATIVE_SIGNUP", signUp.action)
        assertEquals("Kim", signUp.getStringExtra("EXTRA_SIGNUP_REGISTERED_FIRST_NAME"))
        assertEquals("Lee", signUp.getStringExtra("EXTRA_SIGNUP_REGISTERED_LAST_NAME"))
        assertEquals("kim+1@example.com", signUp.getStringExtra("EXTRA_SIGNUP_REGISTERED_EMAIL"))
    }
}
