package com.belvarex.mobile

import android.net.Uri
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.plugin.UserProfileDeepLinkPlugin
import com.belvarex.deprecated.plugins.Plugins2
import com.belvarex.experiment.ExperimentId
import com.belvarex.experiment.MutableProviderSettings
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.Plugins
import com.belvarex.profile.plugin.GlobalProfileDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * The global profile link opens the member's own Connect profile, loaded from the community server; a profile link
 * naming the member then opens that full profile, not the half sheet other members get.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalProfileTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    private var profile: ActivityController<UserProfileActivity>? = null
    private val forced = MutableProviderSettings("experiments_forced")

    @After
    fun stop() {
        profile?.pause()?.stop()?.destroy()
        pumpMainLooper()
        forced.clear()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        CommunitySingleton.logout()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun theGlobalProfileLinkOpensTheMembersOwnProfileAndALinkToTheirNameTheFullProfile() = runBlocking {
        // Flags are looked up once per member, at the sign-in.
        forced.store(ForcedFlag(1, ExperimentId(CommunityFeature.PROFILE_HALF_SHEET.name), true))
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The app's next start, with the member signed in: a new process's graphs and registries, then App Startup's
        // plugin registration (the profile link keeps the member preferences of the graph it is given then).
        CommunitySingleton.logout()
        Plugins.clear()
        Plugins2.clear()
        MolePlaceholderPlugin.pluginMap.clear()
        PluginInitializer().create(app)

        val intent = GlobalProfileDeepLinkPlugin().getIntents(app, Uri.parse("https://www.wellnessbrand.example/global-profile"), false)!!.single()
        // Created and resumed, not shown: its Compose content is not laid out (its spinner's frames never let the host's looper idle).
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, intent).also { profile = it }.create().start().resume().get()
        // The server names the first member it sees member1: the title is the loaded member's own name.
        waitFor("the member's own profile", step = ::pumpMainLooper) { screen.title?.toString() == "member1" }

        // With the half sheet on, a profile link naming the member (the one the profile just kept) opens the full profile.
        assertTrue(CommunityFeature.PROFILE_HALF_SHEET.isEnabled())
        val own = Plugins[UserProfileDeepLinkPlugin::class.java]
            .getIntents(app, Uri.parse("https://www.wellnessbrand.example/user-profile/@Member1"), false)!!.single()
        assertEquals(UserProfileActivity::class.java.name, own.component?.className)
    }
}
