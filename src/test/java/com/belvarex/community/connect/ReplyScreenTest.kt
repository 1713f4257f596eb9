package com.belvarex.community.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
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

/**
 * A post's comments, as a feed opens them: another member's comment is listed, and a comment written joins it; each
 * comment written is listed once.
 */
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

    /** Kim, signed in, opens the comments of a post of [others] as a feed does. */
    private fun openComments(vararg others: String): ReplyActivity {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("A long walk", null)
        val uuid = server.posts().keys.single()
        server.member("lee-token", "lee")
        others.forEach { server.comment("lee-token", uuid, it) }

        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReplyActivity.startWith(feed, Post(uuid = uuid), null, null, null, 0)
        return Robolectric.buildActivity(ReplyActivity::class.java, shadowOf(feed).nextStartedActivity).setup().get()
    }

    private fun write(screen: Activity, comment: String) {
        screen.findViewById<EditText>(R.id.commentEditText).setText(comment)
        screen.findViewById<View>(R.id.commentButton).performClick()
    }

    @Test
    fun aCommentWrittenJoinsTheListedOnes() {
        val screen = openComments("Nice walk")
        waitFor("lee's comment") { shows(screen, "Nice walk") }

        write(screen, "Thanks")
        waitFor("kim's comment listed") { shows(screen, "Thanks") && shows(screen, "Nice walk") }
    }

    @Test
    fun twoCommentsWrittenAreListedOnceEach() {
        val screen = openComments()
        write(screen, "First")
        waitFor("the first comment") { shows(screen, "First") }
        write(screen, "Second")
        waitFor("the second comment") { shows(screen, "Second") }

        // The grown list asks for the comments older than its last one: there are none.
        waitFor("the older comments") { withState(screen.viewModel) { it.repliesLoaded } is Success }
        pumpMainLooper()
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
