package com.belvarex.mobile

import android.net.Uri
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.profile.plugin.GlobalProfileDeepLinkPlugin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The global profile link opens the member's own Connect profile, loaded from the community server. */
@RunWith(RobolectricTestRunner::class)
class GlobalProfileTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    private var profile: ActivityController<UserProfileActivity>? = null

    @After
    fun stop() {
        profile?.pause()?.stop()?.destroy()
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        CommunitySingleton.logout()
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun theGlobalProfileLinkOpensTheMembersOwnProfile() = runBlocking {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }

        val intent = GlobalProfileDeepLinkPlugin().getIntents(app, Uri.parse("https://www.wellnessbrand.example/global-profile"), false)!!.single()
        // Created and resumed, not shown: its Compose content is not laid out (its spinner's frames never let the host's looper idle).
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, intent).also { profile = it }.create().start().resume().get()
        // The server names the first member it sees member1: the title is the loaded member's own name.
        waitFor("the member's own profile", step = ::pumpMainLooper) { screen.title?.toString() == "member1" }
    }
}
