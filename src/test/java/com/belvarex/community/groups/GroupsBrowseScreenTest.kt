/*
 * Opens the main screen from the groups browse deep link and checks two things: its groups tab
 * shows the categories, and tapping one starts the category landing screen. The link is built from
 * the app's path resource and turned into an intent by the deep link plugin. The process keeps
 * static components built from an Application, so the test clears them through reflection before
 * it runs and again in teardown. That way each run builds them from its own Application.
 */
package com.belvarex.community.groups

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.groups.categories.presentation.GroupCategoryLandingActivity
import com.belvarex.community.groups.plugins.deeplink.GroupsBrowseDeepLinkPlugin
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.NetworkingSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The groups browse link opens Connect on its Groups tab, whose categories open their groups. */
@RunWith(RobolectricTestRunner::class)
class GroupsBrowseScreenTest {

    /**
     * No groups are added; only the category entries are looked for.
     */
    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Null until the test builds the screen, so teardown skips it if the test failed before that.
     */
    private var main: ActivityController<MainActivity>? = null

    /** Process-wide components made from an earlier test's Application are dropped. */
    private fun clearComponents() {
        // Sets the static component field on the foundation component's companion to null, through
        // reflection.
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // The main component's field may sit on its companion or on the class itself. The
        // companion is tried first, and the class is used when that lookup throws.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        // Also drops the community session, so nothing from an earlier user remains.
        CommunitySingleton.logout()
    }

    @After
    fun stop() {
        // The screen is destroyed and its pending main-thread work is run before logout and the
        // clearing of components.
        main?.pause()?.stop()?.destroy()
        pumpMainLooper()
        // The main looper is pumped while logout runs off the main thread, so work it posts to the
        // main thread can run.
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // Cleared only after logout, which still goes through the current component.
        clearComponents()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    private fun category(text: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    @Test
    fun theGroupsTabOpensACategory() {
        // Cleared before sign-in, so the components sign-in uses are built from this test's
        // Application.
        clearComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }

        // Only the link's path comes from the app's resources; the scheme and host are fixed.
        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_browse_groups_path))
        // The plugin call suspends, so it runs under runBlocking; single() fails unless exactly
        // one intent comes back.
        val intent = runBlocking { GroupsBrowseDeepLinkPlugin.getIntents(app, link, false) }.single()
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Lets the Compose dispatcher run, so the groups tab can compose its categories.
        wakeComposeDispatcher()
        val food = app.getString(R.string.community_groups_food)
        // The looper is pumped until the food category's node is composed.
        waitFor("the food category", step = ::pumpMainLooper) { category(food) != null }

        category(food)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The landing screen's start is read from the shadow, not launched.
        assertEquals(GroupCategoryLandingActivity::class.java.name, shadowOf(main!!.get()).nextStartedActivity.component!!.className)
    }
}
