/*
 * Signs kim in against local sign-in and community servers, has lee comment on a post, likes that
 * comment through the app's own reply use case, then opens the likers screen for the comment and
 * waits for kim's name in its row. Both base URLs are written into NetworkingSettings before
 * sign-in so the app's clients reach the local servers. stop() logs out and removes those
 * overrides again. The like is sent before the screen is built, so the list it loads can already
 * hold kim.
 */
package com.belvarex.community.connect

import android.content.Intent
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.client.communityClient
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.likedusers.LikesActivity
import com.belvarex.community.connect.replies.domain.impl.ReplyUseCaseImpl
import com.belvarex.community.connect.replies.network.ReplyService
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.Host
import com.belvarex.networking.NetworkingSettings
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.community.CommunityServer
import standin.signin.SignInServer

/** The likers of a comment, as the comment screen opens them: the member that liked it is listed. */
@RunWith(RobolectricTestRunner::class)
class LikesScreenTest {

    /**
     * Local community server; its base URL goes to the app in the test, and it is stopped in
     * stop().
     */
    private val server = CommunityServer()
    /**
     * Sign-in server holding the one account the test signs in with; addAccount returns the server
     * itself, so the call chains.
     */
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // Log out while the servers are still up, then drop the URL overrides so a later test does
        // not reach servers that are stopped.
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun theMemberThatLikedACommentIsListed() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // Sign-in runs off the main thread; every later community call relies on kim's session
        // being in place.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // Registers lee under a token the test picks, so that token can author the comment.
        server.member("lee-token", "lee")
        // server.comment answers with JSON text; the comment's uuid sits under comment.uuid and is
        // what both the like and the screen take.
        val comment = JsonParser.parseString(server.comment("lee-token", "post-1", "Nice walk"))
            .asJsonObject.getAsJsonObject("comment").get("uuid").asString
        // Builds the reply use case on the app's authenticated Retrofit, so the like goes out with
        // kim's bearer as the app sends it.
        val replies = ReplyUseCaseImpl(app.getAppComponent().authRetrofitFactory()
            .getRetrofit(Host.CONNECT.baseUrl, MoshiConverterFactory.create(), initBuilder = ::communityClient)
            .create(ReplyService::class.java))
        offMain { replies.likeReply(comment) }
        // The like carried kim's community bearer, known only to the server; naming that bearer
        // kim lets the likers list show her username.
        server.member(server.lastBearer(), "kim")

        // The comment's uuid travels in the arg_comment_id extra, which tells the likes screen
        // which comment to load.
        val screen = Robolectric.buildActivity(LikesActivity::class.java,
            Intent(app, LikesActivity::class.java).putExtra("arg_comment_id", comment)).setup().get()
        // The ?. calls keep the check false while the list has no row yet.
        waitFor("kim listed") { screen.findViewById<TextView>(R.id.likes_username)?.text?.toString() == "kim" }
    }
}
