package com.belvarex.community.connect

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.connect.search.ui.ConnectSearchActivity
import com.belvarex.community.connect.tag.TopicActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The Connect search, opened with no query: the top hashtags of the community server's stand-in, a tag opens its topic. */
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

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The tappable rows' hashtags, top to bottom. */
    private fun hashtagRows() = composeNodes()
        .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        .mapNotNull { node -> node.texts().firstOrNull { it.startsWith("#") }?.let { it to node } }

    @Test
    fun topHashtagsMostUsedFirstAndATagOpensItsTopic() {
        server.post("Morning #walk with #friends", null)
        server.post("Evening #Walk", null)
        server.post("#yoga time", null)
        val screen = Robolectric.buildActivity(ConnectSearchActivity::class.java, ConnectSearchActivity.newIntent(app)).setup()
        wakeComposeDispatcher()

        waitFor("the top hashtags", step = ::pumpMainLooper) { hashtagRows().size == 3 }
        assertEquals(listOf("#walk", "#friends", "#yoga"), hashtagRows().map { it.first })

        hashtagRows().first().second.config[SemanticsActions.OnClick].action!!.invoke()
        val topic = shadowOf(screen.get()).nextStartedActivity
        assertEquals(TopicActivity::class.java.name, topic.component!!.className)
        assertEquals("walk", topic.getStringExtra("arg_topic_tag"))
        screen.pause().stop().destroy()
    }
}
