/*
 * Drives the scheduled-posts screens under Robolectric against local sign-in and community
 * servers. Each test clears any old session, points NetworkingSettings at both servers and signs
 * in off the main thread. It then builds each activity itself from the intent the previous screen
 * recorded as started, pumping the main looper until the expected text shows. Every controller a
 * test builds goes into screens, so the teardown can destroy them all before it signs out, clears
 * the base URLs and stops the servers.
 */
package com.belvarex.community.feed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.view.View.MeasureSpec
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.feed.group.GroupFeedActivity
import com.belvarex.community.feed.group.scheduledposts.ui.ScheduledPostsActivity
import com.belvarex.community.feed.group.scheduledposts.ui.SingleScheduledPostActivity
import com.belvarex.community.groups.plugins.deeplink.GroupsDetailDeepLinkPlugin
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.community.post.data.model.Group
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.PostUploadManager
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * A group's scheduled post stays out of its feed; the feed's scheduled posts row lists it, and the post opens on a page
 * of its own. From the empty list, a post written and given its date is held for that date.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPostsScreenTest {

    /**
     * Holds one group under the key "bakers"; both tests reach it by that key, one through a deep
     * link and one through a Group they build.
     */
    private val server = CommunityServer().addGroup("bakers", "Weekend bakers", true, "food")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Controllers of every activity a test builds, in build order, so the teardown can destroy
     * them whether or not the test got to its end.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        // Walks the list newest first, so each screen is destroyed before the screen that opened
        // it.
        screens.reversed().forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        // The upload provider is process-wide static state, so clearing it keeps any provider from
        // carrying into the next test.
        PostUploadManager.postUploadProvider = null
        // Signs out off the main thread, as sign-in was done, so the next test starts signed out.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /**
     * Searches depth first and returns the first shown TextView whose whole text equals the given
     * string; null means no such view is visible, so a null check also serves as a visibility
     * check.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs parents until it reaches a direct child of a RecyclerView, so a click lands on the
     * whole row rather than its label; the view must sit inside a RecyclerView.
     */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    @Test
    fun theFeedsScheduledPostsRowListsThePostAndOpensIt() {
        // Any earlier session is cleared, and both base URLs are set before sign-in, so that
        // authentication reaches the local sign-in server.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("Sourdough tips", "bakers")
        // The third argument is a time in epoch seconds: now in seconds plus 86 400, which is one
        // day ahead, so this post is scheduled while the one above is published.
        server.post("Bake-off on Saturday", "bakers", System.currentTimeMillis() / 1000 + 86_400)

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_group_path) + "/bakers")
        // single() fails the test unless the link resolves to exactly one intent.
        val intent = runBlocking { GroupsDetailDeepLinkPlugin.getIntents(app, link, false) }.single()
        val feed = Robolectric.buildActivity(GroupFeedActivity::class.java, intent).also { screens += it }.setup().get()
        val root = feed.window.decorView
        val rowTitle = app.getString(R.string.post_scheduled)
        // Waits for both the published post and the scheduled-posts row, so the check that follows
        // is not made on a feed that is still loading.
        waitFor("the feed and its scheduled posts row", step = ::pumpMainLooper) {
            textView(root, "Sourdough tips") != null && textView(root, rowTitle) != null
        }
        // The scheduled post must be absent from the feed itself.
        assertNull(textView(root, "Bake-off on Saturday"))
        row(textView(root, rowTitle)!!).performClick()
        // Robolectric records the start rather than launching it, so the test builds the next
        // screen from the recorded intent.
        val list = shadowOf(feed).nextStartedActivityForResult.intent
        assertEquals(ScheduledPostsActivity::class.java.name, list.component!!.className)

        val scheduled = Robolectric.buildActivity(ScheduledPostsActivity::class.java, list).also { screens += it }.setup().get()
        val listRoot = scheduled.window.decorView
        waitFor("the scheduled post listed", step = ::pumpMainLooper) { textView(listRoot, "Bake-off on Saturday") != null }
        row(textView(listRoot, "Bake-off on Saturday")!!).performClick()
        val single = shadowOf(scheduled).nextStartedActivityForResult.intent
        assertEquals(SingleScheduledPostActivity::class.java.name, single.component!!.className)

        val page = Robolectric.buildActivity(SingleScheduledPostActivity::class.java, single).also { screens += it }.setup().get()
        waitFor("the scheduled post's page", step = ::pumpMainLooper) { textView(page.window.decorView, "Bake-off on Saturday") != null }
    }

    @Test
    fun aPostWrittenFromTheEmptyListIsHeldForTheDatePicked() {
        // Same sign-in steps as the other test; no post exists on the server, so the list opens
        // empty.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val group = Group(_uuid = "bakers", title = "Weekend bakers", isOwner = true)
        // Opens the list straight from its own newIntent with a Group built by hand, skipping the
        // feed.
        val list = Robolectric.buildActivity(ScheduledPostsActivity::class.java, ScheduledPostsActivity.newIntent(app, group, null))
            .also { screens += it }.setup().get()
        val emptyButton = list.findViewById<Button>(R.id.empty_button)
        // The empty-state button shows only once the list has loaded with no posts.
        waitFor("the empty list", step = ::pumpMainLooper) { emptyButton.isShown }
        emptyButton.performClick()
        val editor = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent)
            .also { screens += it }.setup().get()
        editor.findViewById<EditText>(R.id.post_content).setText("Bake-off on Saturday")
        val postButton = editor.findViewById<Button>(R.id.saveButton)
        val options = editor.findViewById<RecyclerView>(R.id.options_list)
        // The poll row, the schedule switch (on, fixed), the date.
        waitFor("the date row", step = ::pumpMainLooper) { options.adapter!!.itemCount == 3 }
        // Posting stays disabled while the schedule switch is on and no date has been picked.
        assertFalse("no date yet", postButton.isEnabled)
        // Without a measure and layout pass the list has bound no rows, and
        // findViewHolderForAdapterPosition would return null; the width is fixed at 480 and the
        // height may be at most 1600.
        options.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.AT_MOST))
        options.layout(0, 0, 480, options.measuredHeight)
        // Position 2 is the third row, the date row.
        options.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val tomorrow = LocalDate.now().plusDays(1)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            // DatePicker months count from zero, so a LocalDate month of 3 is passed as 2.
            updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the time picker, which opens after the date is accepted, appear before it is read.
        pumpMainLooper()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the time picker's default leaves a moment tomorrow, which enables posting.
        waitFor("the date taken", step = ::pumpMainLooper) { postButton.isEnabled }

        postButton.performClick()
        // The editor finishes itself once the post is sent.
        waitFor("the post made") { editor.isFinishing }
        // single() holds because the server had no posts before this one.
        val held = server.posts().values.single()
        assertEquals("bakers", held.get("group_uuid").asString)
        // The stored date is in epoch seconds, so it is compared with now converted to seconds.
        assertTrue("held for a later date", held.get("date").asLong > System.currentTimeMillis() / 1000)
    }
}
