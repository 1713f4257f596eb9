/*
 * Follows a badge shared from the rewards confirmation through the share post screen. The first
 * test clicks the fragment's share button and waits for the intent it starts. It checks that the
 * badge file was written and that the package manager resolves the intent to SharePostActivity. It
 * then confirms that the screen starts the gallery for a result and finishes when the gallery is
 * cancelled. The other two tests build the screen straight from the share action: a picked item is
 * handed back to the gallery when the media is changed, and a submit starts the feed and finishes
 * the screen. Teardown closes the screens, then logs out both process-wide graphs.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.SharePostActivity
import com.belvarex.community.connect.posting.gallery.data.model.SelectedGalleryItem
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.sharepost.SharePostFragment
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.redeemedconfirmation.ui.charity.RedeemCharityConfirmationFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A badge shared to Connect (the rewards' share button): the share badge action opens the share post screen, which starts in the gallery. */
@RunWith(RobolectricTestRunner::class)
class ShareBadgeScreenTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Pausing, stopping and destroying each screen first, then pumping the main looper, lets
        // work posted during destroy run before the graphs are logged out.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        CommunitySingleton.logout()
        // the rewards graph (process-wide) the confirmation was injected from holds this test's app
        RewardsSingleton.getInstance().logout()
    }

    @Test
    fun aSharedBadgeOpensTheGalleryAndClosesWhenTheGalleryIsCancelled() {
        // Both graphs are process-wide, so each is logged out before this test's screens inject
        // from them.
        CommunitySingleton.logout()
        RewardsSingleton.getInstance().logout()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().also { screens += it }.get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RedeemCharityConfirmationFragment.newInstance()).commitNow()
        host.findViewById<Button>(R.id.shareToConnectButton).performClick()
        var sent: Intent? = null
        // pumpMainLooper is the polling step. The condition stores the started intent in sent as a
        // side effect, because reading it takes it from the shadow's queue.
        waitFor("the share badge intent", step = ::pumpMainLooper) { shadowOf(host).nextStartedActivity?.also { sent = it } != null }
        // The badge file, named as the badge, must exist and be non-empty in the app's files
        // directory before the share intent is handled.
        assertTrue("the badge written first", File(app.filesDir, "WWGoodBadge").length() > 0)

        // the app's manifest resolves the action to the share post screen
        val handler = app.packageManager.resolveActivity(sent!!, 0)!!.activityInfo
        assertEquals(SharePostActivity::class.java.name, handler.name)
        // A copy of the sent intent with an explicit class keeps its action and extras while
        // letting Robolectric build the resolved screen.
        val share = Robolectric.buildActivity(SharePostActivity::class.java, Intent(sent).setClassName(app, handler.name)).setup().also { screens += it }.get()

        // Setting up the share screen is enough to start the gallery for a result, with the badge
        // name passed on as an extra.
        val gallery = shadowOf(share).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, gallery.intent.component?.className)
        assertEquals("WWGoodBadge", gallery.intent.getStringExtra("arg_badge_name"))

        // A cancelled result with no data intent is delivered as the gallery would deliver it.
        shadowOf(share).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null)
        assertTrue("a badge's share closes with its gallery", share.isFinishing)
    }

    @Test
    fun theMediaPickedInTheGalleryIsHandedBackWhenTheMediaIsChanged() {
        CommunitySingleton.logout()
        val badge = Intent("com.belvarex.mobile.ACTION_SHARE_BADGE").putExtra("arg_badge_name", "WWGoodBadge")
        val share = Robolectric.buildActivity(SharePostActivity::class.java, badge.setClass(app, SharePostActivity::class.java)).setup().also { screens += it }.get()
        val gallery = shadowOf(share).nextStartedActivityForResult
        // The nine floats are arbitrary values; only their equality after the round trip through
        // the intents is checked.
        val picked = SelectedGalleryItem(FloatArray(9) { it.toFloat() }, Uri.parse("content://media/external/images/media/7"))

        shadowOf(share).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().putExtra("gallery_selected_item", picked))
        // Pumping lets the fragment transaction started by the result commit before the fragments
        // are inspected.
        pumpMainLooper()
        assertTrue("the post's screen shown", share.supportFragmentManager.fragments.any { it is SharePostFragment })

        share.onChangeMedia()
        // onChangeMedia starts the gallery again for a result, carrying the earlier pick under the
        // same extra key.
        val again = shadowOf(share).nextStartedActivityForResult.intent
        assertEquals(GalleryActivity::class.java.name, again.component?.className)
        assertEquals("the gallery reopens on the media picked", picked, again.getParcelableExtra<SelectedGalleryItem>("gallery_selected_item"))
    }

    @Test
    fun aSubmittedPostOpensTheFeedAndClosesTheShareScreen() {
        CommunitySingleton.logout()
        val badge = Intent("com.belvarex.mobile.ACTION_SHARE_BADGE").putExtra("arg_badge_name", "WWGoodBadge")
        val share = Robolectric.buildActivity(SharePostActivity::class.java, badge.setClass(app, SharePostActivity::class.java)).setup().also { screens += it }.get()
        // Reads off the gallery launch made during setup, so the next started activity read below
        // is the one the submit triggers.
        shadowOf(share).nextStartedActivityForResult

        // the post's screen reports the post submitted; the feed is asked for (the default)
        share.onSubmitted(false)
        assertEquals("com.belvarex.mobile.ACTION_CONNECT_FEED", shadowOf(share).nextStartedActivity.action)
        assertTrue("the share screen closes behind the feed", share.isFinishing)
    }
}
