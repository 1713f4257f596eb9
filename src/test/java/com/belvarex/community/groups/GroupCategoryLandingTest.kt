/*
 * Drives the category landing screen against local community and sign-in servers. Two groups of
 * different categories are served, a user signs in, and the screen opened for the food category
 * must show only the food group. Its rows are Compose nodes found by their text and click action,
 * and clicking one must start the group info screen. The base URLs set in NetworkingSettings are
 * process-wide, so teardown logs out, removes them and stops both servers.
 */
package com.belvarex.community.groups

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.categories.presentation.GroupCategoryLandingActivity
import com.belvarex.community.groups.common.utils.GroupsUtils
import com.belvarex.community.groups.groupinfo.ui.GroupInfoActivity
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A category's screen lists the groups of that category only; a group not joined opens its group info. */
@RunWith(RobolectricTestRunner::class)
class GroupCategoryLandingTest {

    /**
     * There is one group per category, so a row from the other category showing up would fail the
     * filter check.
     */
    private val server = CommunityServer()
        .addGroup("walkers", "Morning walkers", true, "activity")
        .addGroup("bakers", "Weekend bakers", true, "food")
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

    /**
     * Returns the first clickable Compose node whose text list holds the title, or null while none
     * is composed yet.
     */
    private fun row(title: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == title }
    }

    @Test
    fun aCategoryListsItsGroupsWhichOpen() {
        // Clears any community session left by an earlier test before signing in again.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // Sign-in runs off the main thread and needs both base URLs set first, so its requests
        // reach the local servers.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val screen = Robolectric.buildActivity(GroupCategoryLandingActivity::class.java,
            GroupCategoryLandingActivity.newIntent(app, GroupsUtils.getCategoryFood())).setup()
        // Lets the Compose dispatcher run, so the screen's first composition and load can start.
        wakeComposeDispatcher()

        // The list loads asynchronously, so the main looper is pumped until the food group's row
        // appears.
        waitFor("the category's group", step = ::pumpMainLooper) { row("Weekend bakers") != null }
        // This is checked only after the food row exists, so an empty list cannot pass it.
        assertTrue(row("Morning walkers") == null)
        row("Weekend bakers")!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The started activity is read from the Robolectric shadow; the click does not launch it
        // for real.
        assertEquals(GroupInfoActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy()
    }
}
