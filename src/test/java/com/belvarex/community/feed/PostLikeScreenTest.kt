/*
 * Three tests on the single-post screen, each opened from a post deep link that
 * CommunityPostDeepLinkPlugin resolves. The post's uuid comes from the JSON returned by
 * server.post, under "post" then "uuid". The link is deeplink_community_post_path plus that uuid.
 * The first test taps likeImage and reads the server's likes for the post. The other two share
 * openThePostLeeLiked, which seeds a second member's like before the screen opens, and
 * tapTheReactionsRow, which taps layoutReactions and returns the intent Robolectric recorded. They
 * then build ReactionsCategoryActivity from that intent themselves. Every test destroys the
 * screens it built in finally, the reactions screen before the post screen, and then pumps the
 * main looper.
 */
package com.belvarex.community.feed

import android.content.Intent
import android.net.Uri
import android.view.View
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.feed.reactions.ReactionCategoryFragment
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * A post's link opens the post; its like button likes it on the server, once, as a love. Its reactions row opens the
 * post's likes, by reaction; likes that failed to load come with the retry.
 */
@RunWith(RobolectricTestRunner::class)
class PostLikeScreenTest {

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
    fun theLikeButtonLikesThePost() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // server.post returns the created post as a JSON string, and its uuid is read from it.
        val post = JsonParser.parseString(server.post("Morning walk", null)).asJsonObject.getAsJsonObject("post")
        val uuid = post.get("uuid").asString

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        // The link must resolve to exactly one intent, and it must target SinglePostActivity.
        assertEquals(SinglePostActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(SinglePostActivity::class.java, intent).setup()
        try {
            val root = screen.get().window.decorView
            waitFor("the post", step = ::pumpMainLooper) { viewTexts(root).contains("Morning walk") }
            // The like button is waited for separately, because the post text can appear before
            // the button is found.
            waitFor("its like button", step = ::pumpMainLooper) { root.findViewById<View>(R.id.likeImage) != null }
            root.findViewById<View>(R.id.likeImage).performClick()

            // The like reaches the server asynchronously, so the test polls until a like is
            // recorded.
            waitFor("the like on the server", step = ::pumpMainLooper) { server.postLikes(uuid).isNotEmpty() }
            // Exactly one value, "Love": a single tap records one like, and it is recorded as a
            // love.
            assertEquals(listOf("Love"), server.postLikes(uuid).values.toList())
        } finally {
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun theReactionsRowListsWhoLikedThePost() {
        val screen = openThePostLeeLiked()
        // Nullable, so finally only tears down the reactions screen if it was built.
        var reactions: ActivityController<ReactionsCategoryActivity>? = null
        try {
            val started = tapTheReactionsRow(screen)
            // Robolectric only records the started activity, so the test checks its target and
            // launches it itself below.
            assertEquals(ReactionsCategoryActivity::class.java.name, started.component!!.className)

            reactions = Robolectric.buildActivity(ReactionsCategoryActivity::class.java, started).setup()
            val likesRoot = reactions.get().window.decorView
            waitFor("lee among the likes", step = ::pumpMainLooper) { viewTexts(likesRoot).contains("lee") }
        } finally {
            reactions?.pause()?.stop()?.destroy()
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun likesThatFailedToLoadComeWithTheRetry() {
        val screen = openThePostLeeLiked()
        var reactions: ActivityController<ReactionsCategoryActivity>? = null
        try {
            val started = tapTheReactionsRow(screen)

            // The server cannot be reached when the likes first load.
            NetworkingSettings.putString(COMMUNITY_BASE_URL, "http://127.0.0.1:1")
            // The base URL changes only after the post screen has loaded and before this screen is
            // set up, so only the likes' first load fails.
            reactions = Robolectric.buildActivity(ReactionsCategoryActivity::class.java, started).setup()
            // The first ReactionCategoryFragment in the activity's fragment manager holds the
            // error view and the retry used below.
            val all = reactions.get().supportFragmentManager.fragments.filterIsInstance<ReactionCategoryFragment>().first()
            waitFor("the likes' error", step = ::pumpMainLooper) { all.view?.findViewById<View>(R.id.errorTapText)?.isShown == true }
            // The real server is restored before the retry is tapped, so the retried load can
            // succeed.
            NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
            // requireView throws if the fragment has no view at this point.
            all.requireView().findViewById<View>(R.id.errorTapText).performClick()
            waitFor("lee among the likes", step = ::pumpMainLooper) { viewTexts(all.requireView()).contains("lee") }
        } finally {
            reactions?.pause()?.stop()?.destroy()
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    /** Kim signed in; lee likes kim's new post, which its link opens. */
    private fun openThePostLeeLiked(): ActivityController<SinglePostActivity> {
        // Same order as the other tests: reset the community state, point both base URLs at the
        // test servers, then sign in.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val uuid = JsonParser.parseString(server.post("Morning walk", null)).asJsonObject.getAsJsonObject("post").get("uuid").asString
        // Registers a second member on the server under a token, and its like is recorded through
        // that token.
        server.member("lee-token", "lee")
        // The like is made on the server before the screen opens, so the post's first load already
        // has a reaction.
        server.likePost("lee-token", uuid)

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        return Robolectric.buildActivity(SinglePostActivity::class.java, intent).setup()
    }

    /** The screen the post's reactions row starts once it shows. */
    private fun tapTheReactionsRow(screen: ActivityController<SinglePostActivity>): Intent {
        val root = screen.get().window.decorView
        waitFor("the post's reactions", step = ::pumpMainLooper) { root.findViewById<View>(R.id.layoutReactions)?.isShown == true }
        root.findViewById<View>(R.id.layoutReactions).performClick()
        // nextStartedActivity removes and returns the most recent recorded start, or null if there
        // is none, which the callers' !! would then fail on.
        return shadowOf(screen.get()).nextStartedActivity
    }
}
