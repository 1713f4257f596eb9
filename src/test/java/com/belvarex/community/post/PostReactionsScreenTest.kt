/*
 * Tests the reaction picker on a single-post screen opened from a post's deep link. openPost signs
 * in, has the server create a post, builds the screen and waits for the like button, and
 * shownDialog finds a dialog fragment of a given type on that screen. A long press on the like
 * opens either the popup or, with accessibility and touch exploration switched on through the
 * shadowed AccessibilityManager, the accessible sheet. The server's record of likes for the post
 * confirms which reaction was sent.
 */
package com.belvarex.community.post

import android.net.Uri
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.post.presentation.reactions.FeedReactionDialog
import com.belvarex.community.post.presentation.reactions.FeedReactionsAdaDialog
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A long press on a post's like offers the reactions (over it, or as a sheet to a screen reader); the one picked is the member's reaction at the server. */
@RunWith(RobolectricTestRunner::class)
class PostReactionsScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    /**
     * Kept in a field so the After method can tear the screen down even when a test fails partway.
     * It is null if openPost never ran.
     */
    private var screen: ActivityController<SinglePostActivity>? = null

    @After
    fun stop() {
        // Switched off before the screen is destroyed, so a test that turned it on leaves it off
        // for the tests that follow.
        accessibility(on = false) // the process-wide accessibility manager
        screen?.pause()?.stop()?.destroy()
        pumpMainLooper()
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /** Kim's post (made by the server) on its own screen, from the post's link, once its like button shows; the post's uuid. */
    private fun openPost(): String {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // The new post's uuid comes from the server's JSON answer at post.uuid.
        val uuid = JsonParser.parseString(server.post("Morning walk", null)).asJsonObject.getAsJsonObject("post").get("uuid").asString

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        screen = Robolectric.buildActivity(SinglePostActivity::class.java, intent).setup()
        // The like button appears only after the post loads, so the looper is pumped until it is
        // shown.
        waitFor("its like button", step = ::pumpMainLooper) { likeButton()?.isShown == true }
        return uuid
    }

    private fun likeButton() = screen?.get()?.window?.decorView?.findViewById<View>(R.id.likeImage)

    /**
     * Null when no fragment of type T is attached, and also when more than one is, since
     * singleOrNull is used.
     */
    private inline fun <reified T> shownDialog(): T? = screen!!.get().supportFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    @Test
    fun aReactionPickedOverTheLikeIsTheMembersReaction() {
        val uuid = openPost()
        // A long click opens the picker. The looper is pumped so the dialog fragment is attached
        // before it is looked up.
        likeButton()!!.performLongClick()
        pumpMainLooper()
        shownDialog<FeedReactionDialog>()!!.requireView().findViewById<View>(R.id.claps_reaction).performClick()

        waitFor("the reaction on the server", step = ::pumpMainLooper) { server.postLikes(uuid).isNotEmpty() }
        // The server records one reaction name per like. Picking the claps view must leave exactly
        // Cheer.
        assertEquals(listOf("Cheer"), server.postLikes(uuid).values.toList())
    }

    /** With a screen reader's touch exploration on, the reactions come as a sheet of their own (`FeedReactionsAdaDialog`). */
    @Test
    fun withTouchExplorationTheReactionsComeAsASheet() {
        val uuid = openPost()
        // Switched on after the post is open, so only the long press that follows sees it.
        accessibility(on = true)
        likeButton()!!.performLongClick()
        pumpMainLooper()
        assertNull(shownDialog<FeedReactionDialog>())
        // Cancel closes the sheet and gives the like button back; nothing is sent.
        shownDialog<FeedReactionsAdaDialog>()!!.requireView().findViewById<View>(R.id.reaction_ada_cancel).performClick()
        waitFor("the sheet closed", step = ::pumpMainLooper) { shownDialog<FeedReactionsAdaDialog>() == null && likeButton()!!.isShown }
        // Cancelling must send nothing, so no like may be recorded for the post.
        assertTrue(server.postLikes(uuid).isEmpty())

        likeButton()!!.performLongClick()
        pumpMainLooper()
        shownDialog<FeedReactionsAdaDialog>()!!.requireView().findViewById<View>(R.id.reaction_ada_laugh).performClick()
        waitFor("the reaction on the server", step = ::pumpMainLooper) { server.postLikes(uuid).isNotEmpty() }
        assertEquals(listOf("Laugh"), server.postLikes(uuid).values.toList())
        // Picking a reaction also closes the sheet. This is checked after the server has recorded
        // the reaction.
        waitFor("the sheet closed", step = ::pumpMainLooper) { shownDialog<FeedReactionsAdaDialog>() == null }
    }

    /**
     * Sets the enabled flag and the touch exploration flag together on the shadow of the app's
     * AccessibilityManager.
     */
    private fun accessibility(on: Boolean) = shadowOf(app.getSystemService(AccessibilityManager::class.java)).run {
        setEnabled(on)
        setTouchExplorationEnabled(on)
    }
}
