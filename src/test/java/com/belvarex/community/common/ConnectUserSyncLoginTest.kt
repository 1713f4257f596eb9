/*
 * Logs in through the auth facade against a SignInServer, with community requests pointed at a
 * CommunityServer. It then runs the registered Connect user-sync login plugin and waits for its
 * job. On success the community user store must hold the member's server-side uuid. When the
 * community server is down, the plugin still completes and nothing is stored. After each test the
 * app logs out, both base-URL overrides are removed and both servers stop.
 */
package com.belvarex.community.common

import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.plugin.ConnectUserSyncLoginPlugin
import com.belvarex.community.connect.profile.store.CommunityUserStore
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.networking.NetworkingSettings
import com.belvarex.plugins.AndroidPlugin
import com.belvarex.plugins.Plugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The login's sync step (registered by the shell's PluginInitializer) keeps the member's own Connect profile. */
@RunWith(RobolectricTestRunner::class)
class ConnectUserSyncLoginTest {

    private val server = CommunityServer()
    /**
     * One account on the sign-in server, with a locale and a status, used by both tests to log in.
     */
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

    @Test
    fun theLoginKeepsTheMembersConnectProfile() {
        CommunitySingleton.logout()
        // Both URLs are set before authenticating, so sign-in and community calls both go to the
        // local servers.
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // A real login; the user it returns is the plugin's input, just as the login flow would
        // pass it.
        val user = offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }

        // join() waits for the job the plugin returns, so the store is read only after the sync
        // has finished.
        offMain { Plugins[ConnectUserSyncLoginPlugin::class.java].invoke(AndroidPlugin.Input(app, user)).join() }

        // The server maps the bearer the sync sent to this member's id, and the stored user's uuid
        // must equal it.
        val kim = server.member(server.lastBearer(), "kim")
        assertEquals(kim, CommunityUserStore(app).readUser()?.uuid)
    }

    @Test
    fun aFailedFetchLeavesTheLoginGoingWithoutAUser() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        val user = offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The community server is stopped only after login has succeeded, so only the community
        // fetch fails.
        server.stop()

        // The sync step ends (the login goes on) and keeps no community user.
        offMain { Plugins[ConnectUserSyncLoginPlugin::class.java].invoke(AndroidPlugin.Input(app, user)).join() }
        assertNull(CommunityUserStore(app).readUser())
    }
}
