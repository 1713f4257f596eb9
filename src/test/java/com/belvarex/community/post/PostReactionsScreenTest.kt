package com.belvarex.community.post

import android.net.Uri
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.post.presentation.reactions.FeedReactionDialog
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A long press on a post's like offers the reactions over it; the one picked is the member's reaction at the server. */
@RunWith(RobolectricTestRunner::class)
class PostReactionsScreenTest {

    private val server = CommunityServer()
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
    fun aReactionPickedOverTheLikeIsTheMembersReaction() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val uuid = JsonParser.parseString(server.post("Morning walk", null)).asJsonObject.getAsJsonObject("post").get("uuid").asString

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        val screen = Robolectric.buildActivity(SinglePostActivity::class.java, intent).setup()
        try {
            val root = screen.get().window.decorView
            waitFor("its like button", step = ::pumpMainLooper) { root.findViewById<View>(R.id.likeImage)?.isShown == true }
            root.findViewById<View>(R.id.likeImage).performLongClick()
            pumpMainLooper()
            val reactions = screen.get().supportFragmentManager.fragments.filterIsInstance<FeedReactionDialog>().single()
            reactions.requireView().findViewById<View>(R.id.claps_reaction).performClick()

            waitFor("the reaction on the server", step = ::pumpMainLooper) { server.postLikes(uuid).isNotEmpty() }
            assertEquals(listOf("Cheer"), server.postLikes(uuid).values.toList())
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }
}
