package com.belvarex.growth.gxp

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.growth.R
import com.belvarex.host.pumpMainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guest experience as the welcome screen's learn-more opens it (ACTION_OPEN_GXP_LEARN_MORE, the manifest's
 * GxpActivity): the four pages (rewards off), the overview's next goes a page on, back a page back, and the toolbar's sign-up
 * hands over to the native sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class GxpTest {

    @Test
    fun learnMoreOpensThePagesAndTheirSignUp() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        pumpMainLooper()
        login.findViewById<Button>(com.belvarex.foundation.R.id.learnMoreCta).performClick()
        val learnMore = shadowOf(login).nextStartedActivity
        assertEquals("com.belvarex.mobile.ACTION_OPEN_GXP_LEARN_MORE", learnMore.action)
        val screen = login.packageManager.resolveActivity(learnMore, 0)!!.activityInfo.name
        assertEquals(GxpActivity::class.java.name, screen)

        val gxp = Robolectric.buildActivity(GxpActivity::class.java, learnMore.setClassName(login, screen)).setup().get()
        pumpMainLooper()
        val pages = gxp.findViewById<ViewPager>(R.id.gxpViewpager)
        assertEquals(4, pages.adapter!!.count)
        gxp.findViewById<Button>(R.id.nextCta).performClick()
        pumpMainLooper()
        assertEquals(1, pages.currentItem)
        gxp.onBackPressed()
        pumpMainLooper()
        assertEquals(0, pages.currentItem)

        gxp.findViewById<Button>(R.id.gxpToolbarSignupButton).performClick()
        assertEquals("com.belvarex.mobile.ACTION_NATIVE_SIGNUP", shadowOf(gxp).nextStartedActivity?.action)
    }
}
