package com.belvarex.community.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A post's comments, as a feed opens them: another member's comment is listed, and a comment written joins it. */
@RunWith(RobolectricTestRunner::class)
class ReplyScreenTest {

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

    /** Whether a listed view (not the comment field) shows [text]. */
    private fun shows(screen: Activity, text: String) = ArrayList<View>().also {
        screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.any { it !is EditText }

    @Test
    fun aCommentWrittenJoinsTheListedOnes() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("A long walk", null)
        val uuid = server.posts().keys.single()
        server.member("lee-token", "lee")
        server.comment("lee-token", uuid, "Nice walk")

        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReplyActivity.startWith(feed, Post(uuid = uuid), null, null, null, 0)
        val screen = Robolectric.buildActivity(ReplyActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
        waitFor("lee's comment") { shows(screen, "Nice walk") }

        screen.findViewById<EditText>(R.id.commentEditText).setText("Thanks")
        screen.findViewById<View>(R.id.commentButton).performClick()
        waitFor("kim's comment listed") { shows(screen, "Thanks") && shows(screen, "Nice walk") }
    }
}
