/*
 * Drives ConnectSearchActivity's Compose screen under Robolectric and reads it through semantics
 * nodes. Posts and members are placed on the local CommunityServer first, with the same sign-in
 * setup and teardown as the other server tests. texts, hashtagRows and row find tappable nodes by
 * the text they show. Taps invoke a node's OnClick or SetText action directly, and the activity a
 * tap started is read from the Robolectric shadow. waitFor repeats its step, which pumps the main
 * looper and sometimes lays out the Compose roots, until the condition holds.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.layoutComposeRoots
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * The Connect search, opened with no query: the top hashtags of the community server's stand-in, a tag opens its topic;
 * a query lists the members and hashtags that hold it, a member found opens its profile, and one blocked there leaves them.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectSearchTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @Before
    fun signInAndPointAtStandIns() {
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
    }

    @After
    fun stop() {
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /**
     * Returns the text values of a node, or an empty list when the node has no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The tappable rows' hashtags, top to bottom. */
    private fun hashtagRows() = composeNodes()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .mapNotNull { node -> node.texts().firstOrNull { it.startsWith("#") }?.let { it to node } }

    @Test
    fun topHashtagsMostUsedFirstAndATagOpensItsTopic() {
        // "#walk" and "#Walk" count as one tag, so walk is used twice while friends and yoga are
        // used once each; the assertion below expects exactly that order.
        server.post("Morning #walk with #friends", null)
        server.post("Evening #Walk", null)
        server.post("#yoga time", null)
        val screen = Robolectric.buildActivity(ConnectSearchActivity::class.java, ConnectSearchActivity.newIntent(app)).setup()
        wakeComposeDispatcher()

        waitFor("the top hashtags", step = ::pumpMainLooper) { hashtagRows().size == 3 }
        // The tag is listed in lower case even though one post wrote "#Walk".
        assertEquals(listOf("#walk", "#friends", "#yoga"), hashtagRows().map { it.first })

        // The click action of the top row, #walk, is invoked directly instead of a touch.
        hashtagRows().first().second.config[SemanticsActions.OnClick].action!!.invoke()
        val topic = shadowOf(screen.get()).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        // The topic extra holds the tag without its leading #.
        assertEquals("walk", topic.getStringExtra("arg_topic_tag"))
        screen.pause().stop().destroy()
    }

    /** The tappable row that shows [text]. */
    private fun row(text: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null && node.texts().any { it == text }
    }

    @Test
    fun aQueryListsItsMembersAndHashtagsAndAMemberOpensItsProfile() {
        // walter's uuid is kept so that it can be sent back later as the blocked member.
        val walter = server.member("walt-token", "walter")
        server.member("amy-token", "amy")
        server.post("Morning #walk", null)
        server.post("#yoga time", null)
        val screen = Robolectric.buildActivity(ConnectSearchActivity::class.java, ConnectSearchActivity.newIntent(app)).setup()
        wakeComposeDispatcher()
        try {
            // The search field is found as the one node that accepts SetText.
            waitFor("the search field", step = ::pumpMainLooper) { composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
            composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("wa"))
            // Results for "wa" arrive asynchronously; laying out the Compose roots on each step
            // makes the new rows show up as nodes.
            waitFor("the member found", step = { pumpMainLooper(); layoutComposeRoots() }) { row("walter") != null }
            // "wa" matches walter and #walk, but not amy or #yoga.
            assertTrue(row("#walk") != null && row("amy") == null && row("#yoga") == null)

            row("walter")!!.config[SemanticsActions.OnClick].action!!.invoke()
            val profile = shadowOf(screen.get()).nextStartedActivity
            assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
            // The profile is opened by username, not by uuid.
            assertEquals("walter", profile.getStringExtra("ARG_USERNAME"))

            // Blocked there, the member leaves the results.
            shadowOf(screen.get()).receiveResult(profile, Activity.RESULT_OK, Intent().putExtra("uuid_blocked_from_profile_extra", walter))
            // The uuid returned under uuid_blocked_from_profile_extra removes walter from the
            // results, while the hashtag result stays.
            waitFor("the blocked member gone", step = { pumpMainLooper(); layoutComposeRoots() }) { row("walter") == null }
            assertTrue(row("#walk") != null)
        } finally {
            // The activity is torn down in finally, so it is destroyed even when a wait or an
            // assertion fails.
            screen.pause().stop().destroy()
        }
    }
}
