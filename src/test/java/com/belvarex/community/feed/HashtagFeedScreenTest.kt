/*
 * Opens topic screens through HashtagFeedDeepLinkPlugin links and reads the texts of the
 * TopicActivity window. Each test signs in against the test servers, posts hashtag texts, and
 * builds the topic intent from a /feed/tag/<tag> link. The first test checks that the topic lists
 * the posts whose tag matches in any letter case, newest first, and leaves others out. The second
 * test sends the open activity a second topic through newIntent, recreates it, and checks that the
 * second topic is the one restored. Both tests destroy the activity in finally and then pump the
 * main looper, so teardown runs before @After stops the servers.
 */
package com.belvarex.community.feed

import android.net.Uri
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.community.feed.hashtag.plugin.HashtagFeedDeepLinkPlugin
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A hashtag's link opens its topic, which lists the posts that carry the tag (any case), newest first. */
@RunWith(RobolectricTestRunner::class)
class HashtagFeedScreenTest {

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
    fun theTopicListsThePostsOfItsTag() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Three posts: two carry the tag in different letter cases, and one carries another tag.
        server.post("Morning #walk", null)
        server.post("Pool laps #swim", null)
        server.post("Evening #Walk by the sea", null)

        val link = Uri.parse("https://www.wellnessbrand.example/feed/tag/walk")
        val intent = runBlocking { HashtagFeedDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        val screen = Robolectric.buildActivity(TopicActivity::class.java, intent).setup()
        // finally destroys the activity even when a wait or an assertion fails.
        try {
            val root = screen.get().window.decorView
            waitFor("the tag's posts", step = ::pumpMainLooper) { viewTexts(root).contains("Morning #walk") }
            val posts = viewTexts(root).filter { it in setOf("Morning #walk", "Pool laps #swim", "Evening #Walk by the sea") }
            // Of the three posts, the swim post is dropped. "#Walk", posted last, comes before
            // "#walk", posted first.
            assertEquals(listOf("Evening #Walk by the sea", "Morning #walk"), posts)
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun aTopicOpenedFromAnotherStaysAfterTheScreenIsRecreated() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        server.post("Morning #walk", null)
        server.post("Pool laps #swim", null)

        // Each call resolves a fresh link for the given tag and fails unless exactly one intent
        // comes back.
        fun topic(tag: String) =
            runBlocking { HashtagFeedDeepLinkPlugin.getIntents(app, Uri.parse("https://www.wellnessbrand.example/feed/tag/$tag"), false) }!!.single()
        val screen = Robolectric.buildActivity(TopicActivity::class.java, topic("walk")).setup()
        try {
            waitFor("the walk posts", step = ::pumpMainLooper) { viewTexts(screen.get().window.decorView).contains("Morning #walk") }
            // newIntent delivers the second topic to the same activity instance instead of
            // starting a new one.
            screen.newIntent(topic("swim"))
            waitFor("the swim posts", step = ::pumpMainLooper) { viewTexts(screen.get().window.decorView).contains("Pool laps #swim") }

            // Destroys the activity and builds it again, so the topic shown afterward has to come
            // from what was kept across recreation.
            screen.recreate()
            // Either topic's post ends the wait. That way a wrong topic is reported by the
            // assertions below rather than as a timeout.
            waitFor("a topic's posts", step = ::pumpMainLooper) {
                viewTexts(screen.get().window.decorView).any { it == "Morning #walk" || it == "Pool laps #swim" }
            }
            val texts = viewTexts(screen.get().window.decorView)
            assertTrue("the swim topic still shown", "Pool laps #swim" in texts)
            assertFalse("the walk topic not back", "Morning #walk" in texts)
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }
}
