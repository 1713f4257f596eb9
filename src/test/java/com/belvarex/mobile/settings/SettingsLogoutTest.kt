/*
 * Checks the settings screen under Robolectric against a local sign-in server, reading Compose
 * semantics nodes to find rows and invoking their actions directly. Each test first signs a member
 * in through the app component's auth facade and then builds activities; every controller it
 * builds is recorded so tearDown can take the activities down before logging out. setUp clears the
 * process-wide components by reflection and then sets the sign-in base URL, so anything built
 * during the test reads this server's address. The three tests follow the settings deep link and
 * confirm the logout dialog, route a launching link through the login plugin, and open food
 * settings.
 */
package com.belvarex.mobile.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.food.settings.ui.FoodSettingsActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.getBaseApplication
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.mobile.R
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.mobile.settings.ui.activity.SettingsActivity
import com.belvarex.networking.NetworkingSettings
import com.belvarex.tracking.extensions.routeToScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.signin.SignInServer
import com.belvarex.host.composeNodes

/**
 * Settings as a member opens them from the main screen (the side menu's settings deep link, routed by
 * SettingsDeepLinkPlugin, which PluginInitializer registers); "Log out" there, confirmed, signs the member out
 * through AuthFacade (every registered logout plugin) and returns to the login screen. A settings link that
 * started the app opens settings over the main screen once the member is signed in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    /**
     * One account on the sign-in server, used by every test's authenticateAndGetUser call; the
     * server is stopped at the end of tearDown.
     */
    private val server = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    /**
     * Every controller a test builds, so tearDown can pause, stop and destroy each one even when
     * the test fails partway.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * Nulls the static component fields by reflection, so a graph built in one test is not carried
     * into the next.
     */
    private fun clearComponents() {
        Class.forName("com.belvarex.foundation.di.FoundationComponent\$Companion")
            .getDeclaredField("component").apply { isAccessible = true }.set(null, null)
        // MainComponent's field is looked up on its companion first; if that lookup throws, it is
        // taken from the class itself.
        val holder = runCatching { Class.forName("com.belvarex.mobile.main.di.MainComponent\$Companion").getDeclaredField("component") }
            .getOrElse { Class.forName("com.belvarex.mobile.main.di.MainComponent").getDeclaredField("component") }
        holder.apply { isAccessible = true }.set(null, null)
        CommunitySingleton.logout()
    }

    @Before
    fun setUp() {
        // Clearing comes before the URL is set, so the base URL is in place before any component
        // is created in this test.
        clearComponents()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        // Reversed so the activity built last, such as settings over main, is destroyed before the
        // one under it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Lets the work posted by the destroy calls run before the logout.
        pumpMainLooper()
        val app = AppHost().application
        // The logout goes through getAppComponent, so it must run before clearComponents drops
        // that component.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        clearComponents()
        server.stop()
    }

    /**
     * A node without a Text property gives an empty list through orEmpty, so it never matches.
     */
    private fun SemanticsNode.hasText(text: String) =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }

    /**
     * getOrNull gives null for an untagged node, which never equals a tag string.
     */
    private fun SemanticsNode.hasTag(tag: String) = config.getOrNull(SemanticsProperties.TestTag) == tag

    @Test
    fun settingsOpenFromTheMainScreenAndLogOutReturnsToLogin() {
        val app = AppHost().application
        // Signed in before MainActivity is built, so the main screen opens for a member.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val main = Robolectric.buildActivity(MainActivity::class.java, app.getBaseApplication().getMainActivityIntent(app))
            .also { controllers += it }.setup().get()

        main.routeToScreen(R.string.deeplink_settings)
        var next: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so a non-null one is kept across
        // polls; the wait ends once the kept intent names SettingsActivity.
        waitFor("the settings screen's intent", step = ::pumpMainLooper) {
            next = shadowOf(main).nextStartedActivity ?: next
            next?.component?.className == SettingsActivity::class.java.name
        }
        // The settings activity is built from the captured intent, so it opens the way the deep
        // link started it.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, next).also { controllers += it }.setup().get()
        wakeComposeDispatcher()

        // Log out is the list's third item (settings, account, log out): scrolled to, as a member would.
        waitFor("the settings list", step = ::pumpMainLooper) { composeNodes().any { it.hasTag("settingsLazyColumnTag") } }
        // A lazy list composes only the items in view, so without scrolling to index 2 the Log out
        // node may not exist.
        composeNodes().first { it.hasTag("settingsLazyColumnTag") }.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        // Read from resources, so the text matches whatever locale Robolectric runs with.
        val logOut = settings.getString(R.string.nav_log_out)
        waitFor("the settings screen's Log out", step = ::pumpMainLooper) { composeNodes().any { it.hasText(logOut) } }
        // Several nodes can carry the same text, and only one that has an OnClick action can be
        // invoked.
        composeNodes().first { it.hasText(logOut) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the posted work so the confirmation dialog exists before getLatestDialog reads it.
        pumpMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The login screen is recognised by its intent action, not by a component class.
        waitFor("the login screen's intent", step = ::pumpMainLooper) {
            shadowOf(settings).nextStartedActivity?.action == "com.belvarex.mobile.ACTION_OPEN_LOGIN"
        }
        assertFalse("the member is signed out", app.getAppComponent().userManager().containsUser())
    }

    @Test
    fun aSettingsLinkThatStartedTheAppOpensSettingsOverTheMainScreenOnceSignedInAndAnUnknownOneTheMainScreen() {
        val app = AppHost().application
        val user = offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        offMain { com.belvarex.host.firstSignInScreensSeen() }
        // Builds a bare FragmentActivity whose VIEW intent carries the link, routes it for the
        // signed-in user, then drains every intent it started; generateSequence stops at the first
        // null.
        fun startedBy(link: String): List<String?> {
            val start = Robolectric.buildActivity(FragmentActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                .also { controllers += it }.setup().get()
            offMain { LoginPlugin.Route.route(start, user) }
            return generateSequence { shadowOf(start).nextStartedActivity }.map { it.component?.className }.toList()
        }

        // Most recent first: settings on top, the main screen under it.
        assertEquals(listOf(SettingsActivity::class.java.name, MainActivity::class.java.name), startedBy(app.getString(R.string.deeplink_settings)))
        // A link that no plugin of the app takes: the main screen alone, as after a sign-in without one.
        assertEquals(listOf(MainActivity::class.java.name), startedBy("/no-such-screen"))
    }

    @Test
    fun theFoodSettingsRowOpensFoodSettings() {
        val app = AppHost().application
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Built without an intent, so the settings screen opens directly.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).also { controllers += it }.setup().get()
        wakeComposeDispatcher()
        // A member without GLP-1 sees the row.
        val food = settings.getString(R.string.food_settings)
        waitFor("the food settings row", step = ::pumpMainLooper) { composeNodes().any { it.hasText(food) } }
        composeNodes().first { it.hasText(food) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Only the first started intent is read, so the row's click must start
        // FoodSettingsActivity before anything else.
        assertEquals(FoodSettingsActivity::class.java.name, shadowOf(settings).nextStartedActivity?.component?.className)
    }
}
