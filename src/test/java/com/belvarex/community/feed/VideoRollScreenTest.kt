/*
 * Opens the video roll through its deep link under Robolectric, using posts created over HTTP on a
 * local community server and an account signed in on a local sign-in server. A test signs in,
 * creates its posts, resolves the roll link to a ConnectVideosActivity intent and builds that
 * activity, pumping the main looper until the roll's texts show. Each activity is destroyed in a
 * finally block, so it is torn down even when an assertion fails. The @After then signs out,
 * clears both base URLs and stops the servers.
 */
package com.belvarex.community.feed

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.community.feed.videoroll.VideoRollReplyActivity
import com.belvarex.community.feed.videoroll.deeplink.VideoRollDeepLink
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The video roll's link opens the roll on its post, followed by the other video posts; a text post is no part of it.
 * A post's comments open from the roll on the roll's own comments screen, which takes a comment.
 */
@RunWith(RobolectricTestRunner::class)
class VideoRollScreenTest {

    /**
     * No groups are set up; the tests post video posts, and one text post with a null second
     * argument.
     */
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

    /** A video post of [content], made as a member's app makes it; its uuid. */
    private fun videoPost(content: String): String {
        // Calls the server's post endpoint directly rather than going through the app.
        val create = URL(server.baseUrl() + "/api/v1/posts").openConnection() as HttpURLConnection
        create.requestMethod = "POST"
        create.doOutput = true
        // The content is put into the JSON without escaping, so it must contain no quote or
        // backslash.
        create.outputStream.use { it.write("{\"type\":\"VideoPost\",\"content\":\"$content\"}".toByteArray()) }
        // Reading the response sends the request; HttpURLConnection throws on an error status,
        // which fails the test.
        val answer = create.inputStream.bufferedReader().readText()
        // The answer is expected to have the shape {"post":{"uuid":...}}.
        return JsonParser.parseString(answer).asJsonObject.getAsJsonObject("post").get("uuid").asString
    }

    /**
     * Clears any earlier session and sets both base URLs before authenticating, so sign-in reaches
     * the local server.
     */
    private fun signedIn() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    /**
     * The roll link is the app's roll path resource followed by "/" and the post's uuid.
     */
    private fun rollLink(post: String) = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_video_roll) + "/" + post)

    @Test
    fun theRollsLinkShowsItsPostThenTheOtherVideos() {
        signedIn()
        // Only the second video post is opened by the link; the first must show up later in the
        // roll, after it.
        videoPost("Squats at home")
        val opened = videoPost("Stretching")
        server.post("Just text", null)

        val link = rollLink(opened)
        // The link must be accepted by shouldRoute before its intents are asked for.
        assertTrue(VideoRollDeepLink.shouldRoute(app, link))
        val intent = runBlocking { VideoRollDeepLink.getIntents(app, link, false) }.single()
        assertEquals(ConnectVideosActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ConnectVideosActivity::class.java, intent).setup()
        try {
            val root = screen.get().window.decorView
            waitFor("the roll's post", step = ::pumpMainLooper) { viewTexts(root).contains("Stretching") }
            // The screen is expected to hold one fragment, whose root view is the roll's list.
            val list = screen.get().supportFragmentManager.fragments.single().requireView() as RecyclerView
            // Each round scrolls to the current last item and pumps, so rows further down get
            // bound; if more posts load, itemCount grows and the next round scrolls further.
            waitFor("the next video", step = { list.scrollToPosition(list.adapter!!.itemCount - 1); pumpMainLooper() }) {
                viewTexts(root).contains("Squats at home")
            }
            // The text post is never bound anywhere in the roll.
            assertFalse(viewTexts(root).contains("Just text"))
            assertFalse(screen.get().isFinishing)
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun aPostsCommentsOpenFromTheRollAndTakeAComment() {
        signedIn()
        val opened = videoPost("Stretching")
        val intent = runBlocking { VideoRollDeepLink.getIntents(app, rollLink(opened), false) }.single()
        val roll = Robolectric.buildActivity(ConnectVideosActivity::class.java, intent).setup()
        try {
            waitFor("the roll's post", step = ::pumpMainLooper) { viewTexts(roll.get().window.decorView).contains("Stretching") }
            val list = roll.get().supportFragmentManager.fragments.single().requireView() as RecyclerView
            (0 until list.childCount).map(list::getChildAt).first { viewTexts(it).contains("Stretching") }.performClick()
            // The comments screen is started without asking for a result, so nextStartedActivity
            // is read rather than the for-result variant.
            val comments = shadowOf(roll.get()).nextStartedActivity
            assertEquals(VideoRollReplyActivity::class.java.name, comments.component!!.className)

            val screen = Robolectric.buildActivity(VideoRollReplyActivity::class.java, comments).setup()
            try {
                // Waits until the screen has loaded its post, before any comment is typed.
                waitFor("the comments", step = ::pumpMainLooper) { screen.get().post != null }
                screen.get().findViewById<EditText>(R.id.commentEditText).setText("Good form")
                screen.get().findViewById<View>(R.id.commentButton).performClick()
                // Listed (not only typed) once the server has taken it.
                waitFor("the comment listed", step = ::pumpMainLooper) {
                    // findViewsWithText matches text containing the string, ignoring case; leaving
                    // out EditText views skips the input box, which still holds the typed words.
                    ArrayList<View>().also { screen.get().window.decorView.findViewsWithText(it, "Good form", View.FIND_VIEWS_WITH_TEXT) }
                        .any { it !is EditText }
                }
            } finally {
                // The comments screen is destroyed before the roll that started it.
                screen.pause().stop().destroy()
            }
        } finally {
            roll.pause().stop().destroy()
            pumpMainLooper()
        }
    }
}
