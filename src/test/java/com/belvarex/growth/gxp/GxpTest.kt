package com.belvarex.growth.gxp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.belvarex.foundation.auth.login.ui.LoginActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.R
import com.belvarex.growth.di.GrowthSingleton
import com.belvarex.growth.gxp.ui.ActivityFragment
import com.belvarex.growth.gxp.ui.GxpFragmentPagerAdapter
import com.belvarex.growth.gxp.ui.connect.ConnectFragment
import com.belvarex.growth.gxp.ui.food.FoodFragment
import com.belvarex.growth.gxp.ui.rewards.RewardsFragment
import com.belvarex.growth.gxpv3.GxpV3Activity
import com.belvarex.host.pumpMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The guest experience as the welcome screen's learn-more opens it (ACTION_OPEN_GXP_LEARN_MORE, the manifest's
 * GxpActivity): the four pages (rewards off), the overview's next goes a page on, back a page back, and the toolbar's
 * sign-up and the last page's finish hand over to the native sign-up; with rewards on, a fifth page whose return closes
 * the tour. The third version (ACTION_OPEN_GXP_V3_LEARN_MORE, GxpV3Activity) shows its carousels and signs up the same
 * way.
 */
@RunWith(RobolectricTestRunner::class)
class GxpTest {

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** The screens' graph (GrowthSingleton) is built afresh on this test's app, as in a new process. */
    @Before
    fun freshGraph() = GrowthSingleton.logout()

    /** Closes the screens the test opened and drops the graph. */
    @After
    fun close() {
        opened.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        GrowthSingleton.logout()
        ApplicationProvider.getApplicationContext<Context>().getAppComponent().featureManager().clearOverrideConfig()
    }

    private fun <A : Activity> open(screen: ActivityController<A>): A = screen.also { opened += it }.setup().get()

    @Test
    fun learnMoreOpensThePagesAndTheirSignUp() {
        val login = open(Robolectric.buildActivity(LoginActivity::class.java))
        pumpMainLooper()
        login.findViewById<Button>(com.belvarex.foundation.R.id.learnMoreCta).performClick()
        val learnMore = shadowOf(login).nextStartedActivity
        assertEquals("com.belvarex.mobile.ACTION_OPEN_GXP_LEARN_MORE", learnMore.action)
        val screen = login.packageManager.resolveActivity(learnMore, 0)!!.activityInfo.name
        assertEquals(GxpActivity::class.java.name, screen)

        val gxp = open(Robolectric.buildActivity(GxpActivity::class.java, learnMore.setClassName(login, screen)))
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

        // With rewards off the connect page is the last: it finishes with the sign-up instead of going on.
        val adapter = pages.adapter as GxpFragmentPagerAdapter
        (0..2).forEach { adapter.getItem(it).requireView().findViewById<Button>(R.id.nextCta).performClick(); pumpMainLooper() }
        val connect = adapter.getItem(3).requireView()
        assertEquals(View.GONE, connect.findViewById<Button>(R.id.nextCta).visibility)
        connect.findViewById<Button>(R.id.finishCta).performClick()
        assertEquals("com.belvarex.mobile.ACTION_NATIVE_SIGNUP", shadowOf(gxp).nextStartedActivity?.action)
    }

    @Test
    fun theThirdVersionShowsItsCarouselsAndSignsUp() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val learnMore = Intent("com.belvarex.mobile.ACTION_OPEN_GXP_V3_LEARN_MORE").setPackage(app.packageName)
        val screen = app.packageManager.resolveActivity(learnMore, 0)!!.activityInfo.name
        assertEquals(GxpV3Activity::class.java.name, screen)

        val gxp = open(Robolectric.buildActivity(GxpV3Activity::class.java, learnMore.setClassName(app, screen)))
        pumpMainLooper()
        assertEquals(3, gxp.findViewById<RecyclerView>(R.id.mastheadCarousel).adapter!!.itemCount)
        assertEquals(3, gxp.findViewById<ViewPager>(R.id.activityViewPager).adapter!!.count)
        gxp.findViewById<Button>(R.id.gxpToolbarSignupButton).performClick()
        assertEquals("com.belvarex.mobile.ACTION_NATIVE_SIGNUP", shadowOf(gxp).nextStartedActivity?.action)
    }

    @Test
    fun withRewardsOnEachPageGoesOnToTheRewardsWhoseReturnClosesTheTour() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getAppComponent().featureManager().setEnabled(GrowthFeature.GuestExperienceRewards, true)
        val learnMore = Intent("com.belvarex.mobile.ACTION_OPEN_GXP_LEARN_MORE").setPackage(app.packageName)
        val screen = app.packageManager.resolveActivity(learnMore, 0)!!.activityInfo.name
        val gxp = open(Robolectric.buildActivity(GxpActivity::class.java, learnMore.setClassName(app, screen)))
        pumpMainLooper()
        val pager = gxp.findViewById<ViewPager>(R.id.gxpViewpager)
        val pages = pager.adapter as GxpFragmentPagerAdapter
        assertEquals(5, pages.count)

        // Each page pages on, connect too: it goes on rather than finishing while rewards are on.
        listOf(FoodFragment::class.java, ActivityFragment::class.java, ConnectFragment::class.java, RewardsFragment::class.java)
            .forEachIndexed { n, page ->
                pages.getItem(n).requireView().findViewById<Button>(R.id.nextCta).performClick()
                pumpMainLooper()
                assertEquals(n + 1, pager.currentItem)
                assertEquals(page, pages.getItem(n + 1).javaClass)
            }
        assertEquals(View.GONE, pages.getItem(3).requireView().findViewById<Button>(R.id.finishCta).visibility)
        pages.getItem(4).requireView().findViewById<Button>(R.id.returnCta).performClick()
        assertTrue(gxp.isFinishing)
    }
}
