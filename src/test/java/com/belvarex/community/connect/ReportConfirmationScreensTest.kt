/*
 * Opens each report confirmation screen directly with a hand-built post or comment whose author is
 * lee. Each test taps one button and reads the result the screen sets through Robolectric's
 * shadow. No server or sign-in is set up; the screens get their post or comment from the intent.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.connect.reportconfirmation.post.ReportPostConfirmationActivity
import com.belvarex.community.connect.reportconfirmation.reply.ReportReplyConfirmationActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The confirmations that follow a report (as the report forms open them): done hands the post back, block asks for the block. */
@RunWith(RobolectricTestRunner::class)
class ReportConfirmationScreensTest {

    private val app = AppHost().application

    @Test
    fun postConfirmationNamesTheAuthorAndDoneHandsThePostBack() {
        val post = Post(uuid = "post-1", user = CommunityUser(uuid = "lee", username = "lee"))
        val intent = android.content.Intent(app, ReportPostConfirmationActivity::class.java).putExtra("report_post", post)
        val screen = Robolectric.buildActivity(ReportPostConfirmationActivity::class.java, intent).setup().get()
        // The block button's text names the author from the intent's username, with an @ in front.
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.blockButton).text.contains("@lee"))

        screen.findViewById<View>(R.id.doneButton).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The post handed back under post_extra is the one passed in, and done sets no block_user
        // flag.
        assertEquals("post-1", shadowOf(screen).resultIntent.getParcelableExtra<Post>("post_extra")!!.uuid)
        assertFalse(shadowOf(screen).resultIntent.hasExtra("block_user"))
    }

    @Test
    fun replyConfirmationsBlockAsksForTheBlock() {
        val reply = Reply(uuid = "comment-1", user = CommunityUser(uuid = "lee", username = "lee"))
        val screen = Robolectric.buildActivity(ReportReplyConfirmationActivity::class.java,
            ReportReplyConfirmationActivity.newIntent(app, reply)).setup().get()

        // Tapping block on the comment confirmation finishes the screen with block_user set to
        // true.
        screen.findViewById<View>(R.id.blockButton).performClick()
        assertTrue(screen.isFinishing)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("block_user", false))
    }
}
