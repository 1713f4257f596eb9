/*
 * Two checks of a post's header and options menu. The first test signs in, has the server create a
 * post, turns the post's deep link into an intent through the plugin, and opens the single-post
 * screen. It then opens the options dialog and picks its first row, and the screen is destroyed in
 * finally. The second test needs no server: it binds UserInfoItem rows through a Groupie adapter,
 * recycling one holder from another group's post to a post of the group being shown.
 */
package com.belvarex.community.post

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.plugin.CommunityPostDeepLinkPlugin
import com.belvarex.community.connect.report.post.ReportPostActivity
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.feedoption.FeedOptionsDialogFragment
import com.belvarex.community.post.presentation.views.items.UserInfoItem
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.viewTexts
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.google.gson.JsonParser
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlinx.coroutines.MainScope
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
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A post's options (its three dots) on another member's post: report, report the member, block; Report opens the post's report. */
@RunWith(RobolectricTestRunner::class)
class PostOptionsScreenTest {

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
    fun anotherMembersPostOffersReportAndReportOpensThePostsReport() {
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        // server.post answers with JSON text, and the new post's uuid sits at post.uuid. That uuid
        // ends the link's path.
        val uuid = JsonParser.parseString(server.post("Morning walk", null)).asJsonObject.getAsJsonObject("post").get("uuid").asString

        val link = Uri.parse("https://www.wellnessbrand.example" + app.getString(R.string.deeplink_community_post_path) + "/" + uuid)
        // getIntents is a suspend call, hence runBlocking. With false as the third argument,
        // single() requires exactly one intent.
        val intent = runBlocking { CommunityPostDeepLinkPlugin.getIntents(app, link, false) }!!.single()
        val screen = Robolectric.buildActivity(SinglePostActivity::class.java, intent).setup()
        try {
            val root = screen.get().window.decorView
            // The options button is shown only after the post has loaded, so the looper is pumped
            // until it is.
            waitFor("the post's options", step = ::pumpMainLooper) { root.findViewById<View>(R.id.postOptions)?.isShown == true }
            root.findViewById<View>(R.id.postOptions).performClick()
            pumpMainLooper()
            val options = screen.get().supportFragmentManager.fragments.filterIsInstance<FeedOptionsDialogFragment>().single()
            val list = options.requireView().findViewById<RecyclerView>(R.id.optionsList)
            // The dialog's list gets no layout pass here, so it is sized by hand into 480 by 800
            // for getChildAt to return rows.
            list.measure(0, 0)
            list.layout(0, 0, 480, 800)
            // Report, report the member, block; Report first.
            assertEquals(3, list.adapter!!.itemCount)
            val first = list.getChildAt(0)
            assertEquals(app.getString(R.string.report_post_button_text), first.findViewById<TextView>(R.id.optionButton).text.toString())
            first.performClick()

            // The report screen is recorded rather than created, so the shadow's next started
            // intent is checked.
            assertEquals(ReportPostActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component?.className)
            pumpMainLooper()
            // After the pick, no FeedOptionsDialogFragment may remain that is still added and not
            // being removed.
            assertEquals(emptyList<Any>(), screen.get().supportFragmentManager.fragments.filterIsInstance<FeedOptionsDialogFragment>().filter { it.isAdded && !it.isRemoving })
        } finally {
            // Runs even when an assertion fails, so neither the activity nor its queued work
            // reaches the next test.
            screen.pause().stop().destroy()
            pumpMainLooper()
        }
    }

    @Test
    fun aRowReusedForAPostOfTheGroupShownDropsTheOtherGroupsLink() {
        val bakers = Group(_uuid = "bakers", title = "Weekend bakers")
        // Every header is given bakers as the group being shown, and only the post's group id and
        // title vary. Position 0 is therefore the other group's post, and position 1 is a post of
        // the same group.
        fun header(group: String, title: String) = UserInfoItem(Post(groupId = group, groupTitle = title), "", null, bakers,
            roundedCornerDesign = false, coroutineScope = MainScope())
        val adapter = GroupAdapter<GroupieViewHolder>().apply { add(header("walkers", "Morning walkers")); add(header("bakers", "Weekend bakers")) }
        // One header row shows another group's post, is recycled and shows a post of the group shown.
        val row = adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0))
        val bio = row.itemView.findViewById<TextView>(R.id.userBio)
        // The colour taken from the layout before any bind is the baseline the recycled row must
        // return to.
        val layoutColour = bio.currentTextColor
        adapter.onBindViewHolder(row, 0, mutableListOf())
        assertTrue(bio.hasOnClickListeners())
        adapter.onViewRecycled(row)
        adapter.onBindViewHolder(row, 1, mutableListOf())
        assertEquals("Weekend bakers", bio.text.toString())
        // After rebinding, the bio must have neither a click listener nor clickable set, and its
        // colour must be back to the layout's.
        assertFalse(bio.hasOnClickListeners() || bio.isClickable)
        assertEquals(layoutColour, bio.currentTextColor)
    }
}
