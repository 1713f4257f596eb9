/*
 * Checks that the notification and guidance plugins do their work when a login's sync step and a
 * logout run, with the plugins added to the process-wide Plugins list. Each test registers its
 * plugins through register, which records them in added; tearDown removes exactly those and clears
 * any forced experiment flags. login stores the user, then starts each registered LoginPlugin.Sync
 * plugin and joins them all. logout stores the user, then runs the auth facade's internal logout.
 * Both run off the main thread through onWorker, and the guidance test swaps the
 * plugins-onboarding component's cached instance for one backed by a local Server, restoring it
 * afterwards.
 */
package com.belvarex.notifications

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belvarex.contextualonboarding.plugin.GuidanceLoginPlugin
import com.belvarex.contextualonboarding.plugin.GuidanceLogoutPlugin
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.waitFor
import com.belvarex.networking.Region
import com.belvarex.notifications.plugin.login.NotificationLoginPlugin
import com.belvarex.notifications.plugin.logout.NotificationLogoutPlugin
import com.belvarex.onboarding.tutorial.api.TutorialApi
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugin
import com.belvarex.plugins.Plugins
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepositoryImpl
import com.belvarex.plugins_onboarding.data.MemberGuidanceService
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.tutorial.model.Guidance
import com.belvarex.tutorial.model.GuidanceCollection
import com.belvarex.tutorial.model.GuidanceCollectionResponse
import com.belvarex.tutorial.model.GuidanceCollectionSlug
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.tutorial.model.GuidanceText
import com.belvarex.tutorial.model.GuidanceType
import com.belvarex.tutorial.model.SingleGuidanceCollectionResponse
import kotlinx.coroutines.joinAll
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification and guidance login/logout plugins, registered as the shell's PluginInitializer
 * registers them and run as the app's login (sync plugins joined) and logout (AuthFacade) run them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLogoutPluginsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Flags forced here reach the experiment settings the app reads; tearDown clears them so a
     * flag forced in one test does not leak into the next.
     */
    private val forced = MutableProviderSettings("experiments_forced")
    /**
     * Only these plugins are run by login and removed by tearDown, so plugins registered elsewhere
     * in the process are left in place.
     */
    private val added = mutableListOf<Plugin<*, *>>()

    private fun register(vararg plugins: Plugin<*, *>) {
        plugins.forEach { Plugins.add(it); added += it }
    }

    @After
    fun tearDown() {
        // Removes the whole recorded set in one call; plugins added twice in a test collapse to
        // one entry here.
        Plugins.removeAll(added.toSet())
        forced.clear()
    }

    /** Runs [block] off the main thread while the main looper keeps going, as in the app. */
    private fun <T> onWorker(block: suspend () -> T): T = com.belvarex.host.offMain(block = block)

    /** The user signs in (stored), then the login's sync step for this test's plugins: each started, then joined. */
    private fun login(user: User) = onWorker {
        // The user is stored before the plugins run so anything reading the current user from the
        // user manager sees this one; a null JSON fails at once through !!.
        app.getAppComponent().userManager().storeUser(User.JsonFactory.toJson(user)!!.toResponseBody())
        // Each invoke returns a job that is collected and joined together, so the assertions after
        // login see every plugin's work finished rather than merely started.
        Plugins.withType<LoginPlugin.Sync>().filter { it in added }
            .map { it.invoke(AndroidPlugin.Input(app, user)) }.joinAll()
    }

    /**
     * Storing and logging out are two separate worker calls, so the user is fully stored before
     * logoutInternal starts and has someone to sign out.
     */
    private fun logout(user: User) {
        val userManager = app.getAppComponent().userManager()
        onWorker { userManager.storeUser(User.JsonFactory.toJson(user)!!.toResponseBody()) }
        onWorker { app.getAppComponent().authFacade().logoutInternal(app) }
    }

    /**
     * Where the push SDK keeps its on/off switch (Braze.enableSdk/disableSdk). Braze.isDisabled reads
     * as disabled here whatever the switch says: the SDK is configured with its key by the shell's
     * start, which is not built yet.
     */
    private fun pushSdkDisabled(): Boolean? =
        app.getSharedPreferences("persistent.com.appboy.storage.sdk_enabled_cache", 0)
            .takeIf { it.contains("appboy_sdk_disabled") }?.getBoolean("appboy_sdk_disabled", false)

    @Test
    fun loginSetsUpChannelsAndSwitchesThePushSdkOnAndLogoutSwitchesItOff() {
        // The push SDK flag is forced before launch so it is already on when the app starts up.
        forced.store(ForcedFlag(3, ExperimentId(TrackerFeatures.PROFILE_ENABLE_PUSH_SDK.name), true))
        AppHost().launch()
        register(NotificationLoginPlugin(), NotificationLogoutPlugin())
        val user = User(region = Region.UNITED_STATES, username = "kim")

        login(user)
        // pushSdkDisabled returns null when the key was never written, so expecting false checks
        // that login wrote the switch as on, not only that nothing turned it off.
        assertEquals("login switches the push SDK on", false, pushSdkDisabled())
        val channels = app.getSystemService(NotificationManager::class.java)!!
        // getNotificationChannel returns null for an unknown id, so a non-null result means login
        // created this channel.
        assertNotNull("login sets up the default channel", channels.getNotificationChannel("WW_General"))

        logout(user)
        // Polled rather than read once, so a switch written after logoutInternal returns is still
        // seen.
        waitFor("logout switches the push SDK off") { pushSdkDisabled() == true }
    }

    /** The member's guidance on the server (v2 under the migration flag). */
    private class Server : MemberGuidanceService {
        /**
         * Holds one entry per fetch: the slug for a single-collection request, and "all" for the
         * v2 list.
         */
        val asked = mutableListOf<String>()
        val banner = Guidance("1", GuidanceSlug.MENOPAUSE_BANNER, GuidanceType.BANNER, GuidanceText("t"), GuidanceText("b"))
        private val collections = listOf(GuidanceCollection("a", GuidanceCollectionSlug.MENOPAUSE_BANNER, listOf(banner)))

        /**
         * Throws if the v1 list is asked for, so any fallback from v2 while the migration flag is
         * on fails the test.
         */
        override suspend fun getGuidanceCollections() = error("v1 asked while the migration flag is on")
        /**
         * Answers with no collection and records the slug, so the test can see which single
         * collections a login asked for.
         */
        override suspend fun getGuidanceCollection(slug: String) =
            SingleGuidanceCollectionResponse("ok", null).also { asked += slug }
        override suspend fun postGuidanceCollectionComplete(collectionId: String) = error("not asked")
        /**
         * Returns one collection, id "a", holding the banner, and records the request as "all".
         */
        override suspend fun getGuidanceCollectionsV2() = GuidanceCollectionResponse("ok", collections).also { asked += "all" }
        override suspend fun postGuidanceCollectionCompleteV2(collectionId: String) = error("not asked")
    }

    @Test
    fun loginFetchesTheMembersGuidanceAndLogoutDropsIt() {
        AppHost().launch()
        // Forced after launch but before any login, so the guidance plugins read it when they run.
        forced.store(ForcedFlag(4, ExperimentId(FoundationFeature.GUIDANCE_SERVICE_MIGRATION.name), true))
        // The guidance component's repository, talking to this test's server instead of the back end.
        val server = Server()
        // A real repository over the fake server, so what the login stores can be read back
        // through allGuidanceCollections.
        val queue = GuidanceQueueRepositoryImpl(server)
        // The companion's static instance field is read with a null receiver; its current value is
        // kept so the finally block can put it back.
        val cache = PluginsOnboardingComponent.Companion::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val original = cache.get(null)
        // tutorialApi throws if called, so the test fails should the guidance plugins reach for
        // it.
        cache.set(null, object : PluginsOnboardingComponent {
            override fun tutorialApi(): TutorialApi = error("not used")
            override val guidanceQueueRepository: GuidanceQueueRepository = queue
        })
        try {
            // GuidanceLogoutPlugin is passed as is, with no constructor call, unlike the login
            // plugin.
            register(GuidanceLoginPlugin(), GuidanceLogoutPlugin)

            login(User(region = Region.UNITED_STATES, username = "new", isProfileCompleted = false))
            // With isProfileCompleted false, the server must see only the plan overview slug and
            // no "all", so the full list is not fetched for a new member.
            assertEquals("a new member's login asks for the plan overview only", listOf("plan_overview"), server.asked)

            val user = User(region = Region.UNITED_STATES, username = "kim", isProfileCompleted = true)
            login(user)
            // A completed profile triggers the v2 list fetch, and the queue then holds exactly
            // collection "a".
            assertEquals(listOf("a"), queue.allGuidanceCollections.map { it.id })

            logout(user)
            // After logout the same queue instance is empty, so the logout plugin cleared what the
            // login stored.
            assertEquals(emptyList<String>(), queue.allGuidanceCollections.map { it.id })
        } finally {
            // Restored even when an assertion fails, so later tests get the component they would
            // otherwise build.
            cache.set(null, original)
        }
    }
}
