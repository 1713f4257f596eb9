package com.belvarex.community.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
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

/** A comment's mention suggestions: "@na" lists the members whose names hold it; the one picked goes into the text. */
@RunWith(RobolectricTestRunner::class)
class MentionSuggestionTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    private val earlier = runningRequests()

    @After
    fun stop() {
        waitForRequestsBegunSince(earlier)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aMemberPickedFromTheSuggestionsIsMentioned() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("A long walk", null)
        val uuid = server.posts().keys.single()
        server.member("nadia-token", "nadia")
        server.member("nate-token", "nate")
        server.member("lee-token", "lee")

        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReplyActivity.startWith(feed, Post(uuid = uuid), null, null, null, 0)
        val controller = Robolectric.buildActivity(ReplyActivity::class.java, shadowOf(feed).nextStartedActivity).setup()
        try {
            val screen = controller.get()
            val field = screen.findViewById<EditText>(R.id.commentEditText)
            "Hi @na".forEach { field.text.insert(field.selectionEnd.coerceAtLeast(0), it.toString()) }

            val container = screen.findViewById<View>(R.id.suggestionContainer)
            val list = container.findViewById<RecyclerView>(R.id.recyclerView)
            fun names() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.suggestionUsername).text.toString() }
            waitFor("the members holding \"na\" suggested") { container.visibility == View.VISIBLE && names() == listOf("nadia", "nate") }

            list.getChildAt(1).performClick()
            assertEquals("Hi @nate ", field.text.toString())
        } finally {
            controller.pause().stop().destroy()
        }
    }
}
