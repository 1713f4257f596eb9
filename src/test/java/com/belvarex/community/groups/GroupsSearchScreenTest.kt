/*
 * Drives the Compose groups search screen end to end against the sign-in and community servers.
 * The test points the networking settings at both servers, signs in off the main thread, and then
 * builds the activity. Nodes are found by their semantics, the search text goes in through the
 * field's SetText action once it holds focus, and the opened screen is read from the activity's
 * shadow. The After method undoes the sign-in, the settings and the servers so later tests in the
 * process start clear.
 */
package com.belvarex.community.groups

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
import com.belvarex.community.groups.search.presentation.GroupsSearchActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The groups search: the groups whose title holds the text typed are listed; one not joined opens its group info. */
@RunWith(RobolectricTestRunner::class)
class GroupsSearchScreenTest {

    /**
     * The two group titles differ, so the text walk matches Morning walkers but not Weekend
     * bakers.
     */
    private val server = CommunityServer()
        .addGroup("walkers", "Morning walkers", true, "fitness")
        .addGroup("bakers", "Weekend bakers", true, "food")
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // The sign-in and both base URL entries live beyond this test's app, so each is undone
        // here for the next test.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /**
     * Finds a clickable node whose text list holds exactly the given title. It returns null when
     * no such row is composed, and the absence check below relies on that.
     */
    private fun row(title: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
    }

    @Test
    fun aTypedTitleListsItsGroupWhichOpens() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // setup() takes the activity through create, start and resume before the first composition
        // is waited on.
        val screen = Robolectric.buildActivity(GroupsSearchActivity::class.java, GroupsSearchActivity.newIntent(app)).setup()
        wakeComposeDispatcher()

        // The field takes the focus (the keyboard) 100 ms after it shows, on the main looper's clock; the member types after that.
        waitFor("the search field focused", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) {
            composeNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.Focused) == true }
        }
        // Once focus is confirmed, the first node that accepts SetText is the search field.
        // Invoking its action replaces the field's text with walk.
        composeNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("walk"))
        // Results come back from the server asynchronously, so the main looper is pumped until the
        // matching row appears. Only after that is the other title's absence meaningful.
        waitFor("the group found", step = ::pumpMainLooper) { row("Morning walkers") != null }
        assertTrue(row("Weekend bakers") == null)

        row("Morning walkers")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The click starts an activity, which Robolectric records instead of creating, so the
        // shadow's next started intent names the screen that was opened.
        val info = shadowOf(screen.get()).nextStartedActivity
        assertEquals(GroupInfoActivity::class.java.name, info.component!!.className)
        // The screen is torn down here because the After method resets only the sign-in, the
        // settings and the servers.
        screen.pause().stop().destroy()
    }
}
