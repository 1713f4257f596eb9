/*
 * Drives the comment screen's suggestion list. signIn() prepares kim and three members; typed()
 * opens the comment screen the way a feed does, inserts text, waits for the suggestion rows, hands
 * screen and list to a check and always tears the screen down. The tests pick a row and read the
 * field, limit suggestions to a group's members, switch from member to hashtag suggestions, and
 * make an older search answer after a newer one. stop() first waits out the requests begun since
 * this instance was built, then logs out and stops the servers.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.replies.ReplyActivity
import com.belvarex.community.post.data.model.Group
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

/** A comment's suggestions: "@na" lists the members whose names hold it (in a group's post, its members only), "#wa" the hashtags; the one picked goes into the text. */
@RunWith(RobolectricTestRunner::class)
class MentionSuggestionTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Snapshot of the requests already running when this instance is made, so later waits cover
     * only this test's searches.
     */
    private val earlier = runningRequests()

    @After
    fun stop() {
        // Let this test's searches finish first, so none meets a stopped server or a logged-out
        // app.
        waitForRequestsBegunSince(earlier)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /** Kim signed in; nadia, nate and lee are members. */
    private fun signIn() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // nadia and nate both hold "na" while lee holds no "n" at all, so "@na" and "@n" list
        // nadia and nate but never lee.
        server.member("nadia-token", "nadia")
        server.member("nate-token", "nate")
        server.member("lee-token", "lee")
    }

    /** Opens the comments of [post] (in [group]), as a feed does, types [text] into the comment field and waits for [suggested]. */
    private fun typed(post: String, group: Group?, text: String, suggested: List<String>, then: (ReplyActivity, RecyclerView) -> Unit) {
        // A bare activity plays the feed: startWith launches from it, and the started intent is
        // read back from its shadow to build the comment screen.
        val feed = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReplyActivity.startWith(feed, Post(uuid = post), null, null, group, 0)
        val controller = Robolectric.buildActivity(ReplyActivity::class.java, shadowOf(feed).nextStartedActivity).setup()
        try {
            val screen = controller.get()
            val field = screen.findViewById<EditText>(R.id.commentEditText)
            // at once (as pasted): one search for the whole text
            field.text.insert(field.selectionEnd.coerceAtLeast(0), text)
            val container = screen.findViewById<View>(R.id.suggestionContainer)
            val list = container.findViewById<RecyclerView>(R.id.recyclerView)
            fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.suggestionUsername).text.toString() }
            // Both the container's visibility and the exact names in order must match, so a
            // partial or stale list keeps the wait going.
            waitFor("$suggested suggested for \"$text\"") { container.visibility == View.VISIBLE && shown() == suggested }
            then(screen, list)
        } finally {
            // Runs even when the wait or the check fails, so no comment screen outlives its test.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun aMemberPickedFromTheSuggestionsIsMentioned() {
        signIn()
        val post = server.post("A long walk", null)
        typed(post, null, "Hi @na", listOf("nadia", "nate")) { screen, list ->
            list.getChildAt(1).performClick()
            assertEquals("Hi @nate ", screen.findViewById<EditText>(R.id.commentEditText).text.toString())
        }
    }

    @Test
    fun aHashtagPickedFromTheSuggestionsIsTagged() {
        signIn()
        val post = server.post("A long #walk, then a #wander", null)
        typed(post, null, "Hi #wa", listOf("#walk", "#wander")) { screen, list ->
            list.getChildAt(1).performClick()
            assertEquals("Hi #wander ", screen.findViewById<EditText>(R.id.commentEditText).text.toString())
        }
    }

    @Test
    fun aGroupPostSuggestsOnlyTheGroupsMembers() {
        signIn()
        // Only nadia's token owns walkers, so in its post "@na" suggests nadia and not nate.
        server.addGroup("walkers", "Walkers", true).ownGroup("walkers", "nadia-token")
        val post = server.post("A long walk", "walkers")
        typed(post, Group(_uuid = "walkers", title = "Walkers"), "Hi @na", listOf("nadia")) { _, _ -> }
    }

    @Test
    fun hashtagsSuggestedAfterMembersShowAsHashtags() {
        signIn()
        val post = server.post("A long #walk, then a #wander", null)
        typed(post, null, "Hi @na", listOf("nadia", "nate")) { screen, list ->
            val field = screen.findViewById<EditText>(R.id.commentEditText)
            fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.suggestionUsername).text.toString() }
            // Each round clears the field and types anew; "#wa" matches both hashtags in the post
            // text, "#wan" only #wander.
            for ((text, suggested) in listOf("Hi #wa" to listOf("#walk", "#wander"), "Hi #wan" to listOf("#wander"))) {
                field.setText("")
                field.text.insert(0, text)
                waitFor("$suggested suggested for \"$text\"") { shown() == suggested }
            }
        }
    }

    @Test
    fun anEarlierSearchsLateAnswerLeavesTheLatestSuggestions() {
        signIn()
        val post = server.post("A long walk", null)
        typed(post, null, "Hi @n", listOf("nadia", "nate")) { screen, list ->
            val field = screen.findViewById<EditText>(R.id.commentEditText)
            fun shown() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.suggestionUsername).text.toString() }
            // "na" is answered after "nad", as the next letter's search
            server.answerLate("na")
            // One letter at a time, each letter starting its own search: "@na", then "@nad".
            field.text.insert(field.selectionEnd, "a")
            field.text.insert(field.selectionEnd, "d")
            // Wait until both searches have answered, then drain the main looper so their results
            // are applied.
            waitForRequestsBegunSince(earlier)
            shadowOf(Looper.getMainLooper()).idle()
            // Rows are counted only after layout, when childCount matches the adapter.
            waitFor("the suggestions laid out") { !list.isLayoutRequested && list.childCount == list.adapter!!.itemCount }
            // Only nadia holds "nad"; the late "na" answer, which would add nate, must not replace
            // it.
            assertEquals(listOf("nadia"), shown())
        }
    }
}
