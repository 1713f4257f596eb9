/*
 * Signs kim in, has lee comment on the one post and opens the comment report form for that
 * comment. The test then picks a reason and sends it. It checks that the server stored the report
 * and that the confirmation screen started. The form is given a Reply holding the comment's uuid
 * and a Post holding only the post's uuid.
 */
package com.belvarex.community.connect

import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.reply.ReportReplyActivity
import com.belvarex.community.connect.reportconfirmation.reply.ReportReplyConfirmationActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.data.model.Reply
import com.google.gson.JsonParser
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The report form of a comment: a reason picked and sent reaches the server, and the confirmation screen follows. */
@RunWith(RobolectricTestRunner::class)
class ReportReplyScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aReasonSentReportsTheCommentAndOpensTheConfirmation() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("A long walk", null)
        // Only one post exists, so single() yields its uuid.
        val post = server.posts().keys.single()
        server.member("lee-token", "lee")
        // The comment's uuid is read from the JSON the server answers with, under comment.uuid.
        val uuid = JsonParser.parseString(server.comment("lee-token", post, "Buy pills here"))
            .asJsonObject.getAsJsonObject("comment").get("uuid").asString

        // The Reply carries its post too, so the form knows both the comment and the post it
        // belongs to.
        val screen = Robolectric.buildActivity(ReportReplyActivity::class.java,
            ReportReplyActivity.newIntent(app, Reply(uuid, post = Post(uuid = post)))).setup().get()
        // Option five maps to the reason "Ad", as on the post form.
        screen.findViewById<android.widget.RadioButton>(R.id.reportOption5).performClick()
        screen.findViewById<android.view.View>(R.id.reportButton).performClick()

        waitFor("the report reached the server") { server.reports().isNotEmpty() }
        // A comment's report is keyed "comment:" plus the comment's own uuid, not its post's.
        assertEquals("Ad", server.reports().values.single()["comment:$uuid"])
        // Sending opens the comment confirmation screen, read back as the form's next started
        // activity.
        assertEquals(ReportReplyConfirmationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
