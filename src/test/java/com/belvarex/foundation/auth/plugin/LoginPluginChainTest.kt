/*
 * Exercises LoginPlugin and LogoutPlugin through the global Plugins registry. Each test registers
 * its own syncs, routes or logout plugins alongside the app's, runs the chain off the main thread,
 * and reads what the plugins recorded in events and what the activity started. Plugins a test
 * registers are kept in added and removed after it, so the registry holds only the app's own
 * between tests.
 */
package com.belvarex.foundation.auth.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.ui.activity.CtaActivity
import com.belvarex.foundation.ui.activity.UpgradeActivity
import com.belvarex.foundation_util.SharedPreferencesType
import com.belvarex.foundation_util.get
import com.belvarex.mobile.main.presentation.MainActivity
import com.belvarex.networking.Region
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugin
import com.belvarex.plugins.Plugins
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login and logout plugin chain, with the plugins the app registers at its start. */
@RunWith(RobolectricTestRunner::class)
class LoginPluginChainTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val user = User(region = Region.UNITED_STATES, username = "kim", isProfileCompleted = true)
    /**
     * Synchronized because the sync jobs append from coroutine threads while the test thread reads
     * the list.
     */
    private val events = Collections.synchronizedList(mutableListOf<String>())
    private val added = mutableListOf<Plugin<*, *>>()

    /**
     * Returns the plugin itself, so a test can keep it for comparing with the registry's contents.
     */
    private fun <P : Plugin<*, *>> register(plugin: P): P = plugin.also { Plugins.add(it); added += it }

    @Before
    fun member() = com.belvarex.host.offMain { com.belvarex.host.firstSignInScreensSeen() }

    @After
    fun unregister() {
        Plugins.removeAll(added.toSet())
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /**
     * A null link gives a VIEW intent without data, which is the case with no deep link.
     */
    private fun activity(link: Uri? = null): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

    /**
     * Each sync waits 200 ms before recording, so its record shows up only if post-login waits for
     * the job to end.
     */
    private fun slowSync(name: String) = object : LoginPlugin.Sync() {
        override fun CoroutineScope.launchJob(context: Context, input: User): Job = launch {
            delay(200)
            events += "sync $name ${input.username}"
        }
    }

    /**
     * Records each time it is asked, so a test can see whether, and when, the chain consulted it.
     */
    private fun interstitial(routes: Boolean) = object : LoginPlugin.Route.Interstitial() {
        override fun shouldRoute(context: Context, input: User): Boolean {
            events += "interstitial asked"
            return routes
        }

        override suspend fun invoke(input: AndroidPlugin.Input<User>): Intent = Intent(input.context, UpgradeActivity::class.java)
    }

    /**
     * Matches on the link's host alone; getIntents returns a two-activity back stack, with
     * CtaActivity first and UpgradeActivity last.
     */
    private fun deepLink(host: String) = object : LoginPlugin.Route.DeepLink() {
        override fun shouldRoute(context: Context, input: Uri): Boolean = input.host == host

        override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
            events += "deep link $input"
            return arrayOf(Intent(context, CtaActivity::class.java), Intent(context, UpgradeActivity::class.java))
        }
    }

    @Test
    fun postLoginJoinsEverySyncThenFallsBackToMainAndFinishes() {
        register(slowSync("a"))
        register(slowSync("b"))
        register(interstitial(routes = false))
        val activity = activity()

        onWorker { LoginPlugin.invokePostLogin(activity, user) }

        // Both syncs are recorded before the interstitial is asked, in either order since they run
        // side by side; so routing starts only after every sync has finished.
        assertEquals(setOf("sync a kim", "sync b kim"), events.take(2).toSet())
        assertEquals(listOf("interstitial asked"), events.drop(2))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Exactly these two flags are set, so MainActivity starts as the root of a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun interstitialWinsOverDeepLinksAndKeepsTheStoredLink() {
        register(deepLink("offers.test"))
        register(interstitial(routes = true))
        val activity = activity(Uri.parse("app://offers.test/week"))
        // Stores the activity intent's link in the temp preferences under "deep_link", where the
        // assertion below reads it.
        LoginPlugin.Route.DeepLink.persistData(activity)

        onWorker { LoginPlugin.Route.route(activity, user) }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UpgradeActivity::class.java.name, next.component?.className)
        // Only this flag is checked; other flags may be set too.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        // With the interstitial routing, the deep link plugin is never asked for intents.
        assertFalse(events.any { it.startsWith("deep link") })
        // The stored link stays, so it is still there after the interstitial.
        assertEquals(Uri.parse("app://offers.test/week"),
            TempPreferencesManager(app).get(SharedPreferencesType.Extended.Uri, "deep_link"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun storedDeepLinkStartsItsBackStackOnceAndIsCleared() {
        register(deepLink("offers.test"))
        val activity = activity(Uri.parse("app://offers.test/week"))
        LoginPlugin.Route.DeepLink.persistData(activity)

        onWorker { LoginPlugin.Route.route(activity, user) }

        // The intent's link and the stored one are the same Uri, so it is routed once.
        assertEquals(listOf("deep link app://offers.test/week"), events.toList())
        // Most recent first: the last intent of the back stack is the one on top.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        // UpgradeActivity, the last of the back stack, comes out first.
        assertEquals(listOf(UpgradeActivity::class.java.name, CtaActivity::class.java.name), started)
        // The stored link is cleared after use; a missing key reads back as Uri.EMPTY, not null.
        assertEquals(Uri.EMPTY, TempPreferencesManager(app).get(SharedPreferencesType.Extended.Uri, "deep_link"))
        // The activity's own intent loses its link too.
        assertNull(activity.intent.data)
    }

    @Test
    fun unknownLinkGivesNoIntents() {
        register(deepLink("offers.test"))

        // The companion getIntents returns null when no registered deep link plugin takes the
        // host, and intents when one does.
        assertNull(onWorker { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("app://other.test/x")) })
        assertNotNull(onWorker { LoginPlugin.Route.DeepLink.getIntents(app, Uri.parse("app://offers.test/x")) })
    }

    @Test
    fun registryTellsTheExactClassFromItsSubtypesInOrder() {
        val first = register(slowSync("a"))
        val second = register(slowSync("b"))

        // withType lists plugins in the order they were added; the filter drops the app's own
        // syncs.
        assertEquals(listOf(first, second), Plugins.withType<LoginPlugin.Sync>().filter { it in added })
        assertTrue(Plugins.withType<LoginPlugin.Sync>().contains(ExperimentSyncLoginPlugin))
        // Lookup by exact class finds the registered object; lookup by the abstract Sync class
        // fails even though several Sync subtypes are registered.
        assertEquals(ExperimentSyncLoginPlugin, Plugins[ExperimentSyncLoginPlugin::class.java])
        assertTrue(runCatching { Plugins[LoginPlugin.Sync::class.java] }.isFailure)
    }

    @Test
    fun logoutHandsEveryPluginTheUserBeforeClearingIt() {
        val userManager = app.getAppComponent().userManager()
        // Stores kim through the user manager so logout has a user to hand out.
        onWorker { userManager.storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }
        register(object : LogoutPlugin() {
            override fun invoke(input: AndroidPlugin.Input<User>) {
                // Records whether the user was still stored at the moment the plugin ran.
                events += "logout ${input.value.username} stored=${userManager.containsUser()}"
            }
        })
        var completed = false

        onWorker { app.getAppComponent().authFacade().logoutInternal(app) { completed = true } }

        assertEquals(listOf("logout kim stored=true"), events.toList())
        // The user is cleared only after the plugin has seen it stored.
        assertFalse(userManager.containsUser())
        assertTrue(completed)
    }

    @Test
    fun logoutWithoutUserSkipsPluginsButCompletes() {
        register(object : LogoutPlugin() {
            override fun invoke(input: AndroidPlugin.Input<User>) {
                events += "logout"
            }
        })
        var completed = false

        // This test stores no user, so there is nothing to hand the plugins.
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) { completed = true } }

        assertTrue(events.isEmpty())
        // The completion callback runs even though no plugin was called.
        assertTrue(completed)
    }
}
