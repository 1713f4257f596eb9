/*
 * Checks the member half sheet behind a feature flag, using local community, sign-in and
 * experiment servers. signInKim signs in and then turns the flag on by fetching features for the
 * signed-in member. openLeesSheet has a second member like a comment over HTTP, opens the
 * comment's likes screen, taps that member's row, and builds the half sheet from the intent that
 * tap starts. The tests then press the sheet's compose buttons, found by their text: one opens the
 * full profile, the other follows the member. A third test routes profile links through the
 * deep-link plugin. Teardown closes the screens, turns the flag back off and stops the servers.
 */
package com.belvarex.community.connect

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.feature.CommunityFeature
import com.belvarex.community.connect.likedusers.LikesActivity
import com.belvarex.community.feed.userprofile.UserProfileActivity
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.feed.userprofile.plugin.UserProfileDeepLinkPlugin
import com.belvarex.experiment.ExperimentApi
import com.belvarex.experiment.api.EXPERIMENT_BASE_URL
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.plugins.Plugins
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import java.net.HttpURLConnection
import java.net.URL
import standin.experiment.ExperimentServer
import standin.signin.SignInServer

/**
 * A liker tapped on the likes screen opens the member's half sheet, whose full-profile button opens the member's profile and
 * whose follow button follows the member. A member's profile link opens the member's half sheet.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileHalfSheetTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val experiments = ExperimentServer()
    private val app = AppHost().application
    private val screens = mutableListOf<ActivityController<*>>()

    private fun halfSheetFlag(on: Boolean) {
        // Sets the flag on the experiment server for the en-US locale and the feature's name,
        // points the experiment client at that server, then fetches the features off the main
        // thread.
        experiments.setFlag("en-US", 3203, CommunityFeature.PROFILE_HALF_SHEET.name, on)
        NetworkingSettings.putString(EXPERIMENT_BASE_URL, experiments.baseUrl())
        // getUserBlocking may give no user, in which case the fetch is made with a null member.
        val member = app.getAppComponent().userManager().getUserBlocking()?.uuid
        offMain { ExperimentApi.fetchFeatures(member, region = Region.UNITED_STATES) }
    }

    @After
    fun stop() {
        // The screens are closed first, and the flag is turned off while the experiment server and
        // its URL are still available.
        screens.forEach { it.pause().stop().destroy() }
        pumpMainLooper()
        halfSheetFlag(false) // process-wide flags
        NetworkingSettings.remove(EXPERIMENT_BASE_URL)
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        experiments.stop()
        server.stop()
        signIn.stop()
    }

    /**
     * Walks up from the view to the child whose parent is the RecyclerView, the row itself. A view
     * outside any RecyclerView ends in a failed cast at the root.
     */
    private fun row(view: View): View = if (view.parent is RecyclerView) view else row(view.parent as View)

    private val viewProfile by lazy { app.getString(R.string.view_full_profile_cta) }

    /**
     * Returns the first compose node that is clickable and whose text entries include exactly the
     * given text, or null when none does.
     */
    private fun button(text: String) = composeNodes().firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }

    /**
     * The flag is fetched only after sign-in, so the fetch uses the signed-in member's uuid.
     */
    private fun signInKim() = run {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // The authentication result is the function's value; the flag fetch runs as a side effect.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }.also { halfSheetFlag(true) }
    }

    /** Waits for the sheet's member, [username], and its full-profile button. */
    private fun waitForSheet(username: String) {
        // The compose dispatcher is woken before polling, so the sheet's content can compose while
        // the main looper is pumped.
        wakeComposeDispatcher()
        waitFor("$username's sheet", step = ::pumpMainLooper) {
            // Unmerged nodes are searched for the name, so the username's own text node is
            // matched.
            button(viewProfile) != null && composeNodes(merged = false).any { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == username }
            }
        }
    }

    /** Kim (signed in) opens the half sheet of lee, a liker of a comment, from the comment's likes. */
    private fun openLeesSheet(): UserProfileHalfSheetActivity {
        signInKim()
        server.member("lee-token", "lee")
        // The server answers with JSON whose comment object holds the uuid that the likes request
        // and the likes screen need.
        val comment = JsonParser.parseString(server.comment("ann-token", "post-1", "Nice walk"))
            .asJsonObject.getAsJsonObject("comment").get("uuid").asString
        // Lee likes the comment, as lee's app would.
        val like = URL(server.baseUrl().trimEnd('/') + "/api/v1/comments/$comment/likes").openConnection() as HttpURLConnection
        like.requestMethod = "POST"
        like.setRequestProperty("Authorization", "Bearer lee-token")
        // A 204 means the server recorded the like.
        assertEquals(204, like.responseCode)

        val likes = Robolectric.buildActivity(LikesActivity::class.java,
            Intent(app, LikesActivity::class.java).putExtra("arg_comment_id", comment)).also { screens += it }.setup().get()
        // Returns null until the likes list shows the expected name.
        fun leeRow() = likes.findViewById<TextView>(R.id.likes_username)?.takeIf { it.text.toString() == "lee" }
        waitFor("lee listed", step = ::pumpMainLooper) { leeRow() != null }
        // The row itself is clicked, not its text view, because the row receives the click.
        row(leeRow()!!).performClick()
        val started = shadowOf(likes).nextStartedActivity
        assertEquals(UserProfileHalfSheetActivity::class.java.name, started.component!!.className)

        val sheet = Robolectric.buildActivity(UserProfileHalfSheetActivity::class.java, started).also { screens += it }.setup().get()
        waitForSheet("lee")
        return sheet
    }

    @Test
    fun aLikerOpensTheHalfSheetThenTheFullProfile() {
        val sheet = openLeesSheet()
        button(viewProfile)!!.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
        val profile = shadowOf(sheet).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        // The sheet finishes once it has started the full profile.
        assertTrue(sheet.isFinishing)
    }

    @Test
    fun theSheetsFollowButtonFollowsTheMember() {
        openLeesSheet()
        // The token of the server's most recent request, made under the signed-in account by the
        // screens opened above.
        val kim = server.lastBearer()
        button(app.getString(R.string.community_profile_follow_user))!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The follow must reach the server under the signed-in account's token.
        waitFor("kim following lee", step = ::pumpMainLooper) { server.follows(kim, "lee-token") }
        // Once the follow succeeds, the button's label changes to the following text.
        waitFor("the sheet showing it", step = ::pumpMainLooper) { button(app.getString(R.string.community_profile_following)) != null }
    }

    @Test
    fun aProfileLinkOpensTheMembersSheet() {
        signInKim()
        server.member("lee-token", "lee")
        // The plugin is looked up by its class among the registered plugins.
        val links = Plugins[UserProfileDeepLinkPlugin::class.java]
        // A link is built from a fixed host, the profile path resource and a member segment.
        fun link(path: String) = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_user_profile) + path)
        // Only a segment starting with @ is routed; a bare name is not.
        assertFalse(links.shouldRoute(app, link("/lee")))
        assertTrue(links.shouldRoute(app, link("/@lee")))

        // getIntents is a suspend call, so runBlocking waits for it. The link must yield exactly
        // one intent.
        val lees = runBlocking { links.getIntents(app, link("/@lee"), false) }!!.single()
        assertEquals(UserProfileHalfSheetActivity::class.java.name, lees.component!!.className)
        Robolectric.buildActivity(UserProfileHalfSheetActivity::class.java, lees).also { screens += it }.setup()
        waitForSheet("lee")
    }
}
