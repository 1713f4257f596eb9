/*
 * Signs kim in, creates one post on the local server and opens the post report form for it. The
 * test then picks a reason and sends it. It checks that the server holds the report and that the
 * form has started the confirmation screen. The form is given only the post's uuid through
 * newIntent.
 */
package com.belvarex.community.connect

import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.connect.reportconfirmation.post.ReportPostConfirmationActivity
import com.belvarex.community.post.data.model.Post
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

/** The report form of a post: a reason picked and sent reaches the server, and the confirmation screen follows. */
@RunWith(RobolectricTestRunner::class)
class ReportPostScreenTest {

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
    fun aReasonSentReportsThePostAndOpensTheConfirmation() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("Buy pills here", null)
        // The server holds only this one post, so single() gives its uuid.
        val uuid = server.posts().keys.single()

        val screen = Robolectric.buildActivity(ReportPostActivity::class.java,
            ReportPostActivity.newIntent(app, Post(uuid = uuid))).setup().get()
        // The fifth option is the reason the server records as "Ad", as the assertion below
        // expects.
        screen.findViewById<android.widget.RadioButton>(R.id.reportOption5).performClick()
        screen.findViewById<android.view.View>(R.id.reportButton).performClick()

        waitFor("the report reached the server") { server.reports().isNotEmpty() }
        // A post's report is keyed "post:" plus its uuid, with the picked reason as its value.
        assertEquals("Ad", server.reports().values.single()["post:$uuid"])
        // After sending, the report form's next started activity is the post confirmation.
        assertEquals(ReportPostConfirmationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
