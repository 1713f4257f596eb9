/*
 * Runs the first post's privacy screen against local community and sign-in servers. The test
 * points both base URLs at the servers, signs in off the main thread, and writes the draft's
 * content through the graph the screen is built from. The editor then opens the privacy screen.
 * The test waits until the skip button shows the public label, clicks it, and checks three things:
 * the server received exactly one post with that content, the stored privacy is private, and the
 * screen returned RESULT_OK. That result, fed back to the editor, makes the editor return the post
 * whose uuid the server holds and finish.
 */
package com.belvarex.community.connect

import android.app.Activity
import android.widget.TextView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.shareprivacy.ui.SharePrivacyActivity
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.preference.settings.PrivacyOption
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.PostUploadManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.community.CommunityServer
import standin.signin.SignInServer

/** A first post's privacy check, opened by the post editor: posted private, the post goes back to the editor. */
@RunWith(RobolectricTestRunner::class)
class SharePrivacyTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own servers and
     * application.
     */
    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application

    @After
    fun stop() {
        // The upload provider lives on a process-wide object, so it is cleared for later tests.
        PostUploadManager.postUploadProvider = null
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        // The base URLs are removed so later tests do not reach these stopped servers.
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    @Test
    fun aPostMadePrivateIsPostedAndHandedBack() {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        // Signing in waits on the sign-in server, so it runs off the main thread.
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val graph = CommunitySingleton.getComponent(app).connectComponent().sharePrivacyComponent()
        // The draft is set up on the same use case the privacy screen later reads, so the screen
        // posts this content.
        graph.createPostUseCase.getPost(null)
        graph.createPostUseCase.setPostContent("My first walk")

        val editor = Robolectric.buildActivity(CreatePostActivity::class.java).setup().get()
        SharePrivacyActivity.start(editor, 1002)
        val asked = shadowOf(editor).nextStartedActivityForResult
        // The privacy screen is built from the exact intent the editor started, request code
        // included.
        val screen = Robolectric.buildActivity(SharePrivacyActivity::class.java, asked.intent).setup().get()
        // The skip button's label changes to the public wording once the member's settings have
        // loaded, so clicking before then would test the wrong choice.
        waitFor("the public member's choices") {
            screen.findViewById<TextView>(R.id.skip).text.toString() == screen.getString(R.string.community_post_privacy_navative_button_public)
        }

        screen.findViewById<TextView>(R.id.skip).performClick()
        waitFor("the post made") { screen.isFinishing }
        // single() also fails if more or fewer than one post reached the server.
        assertEquals("My first walk", server.posts().values.single().get("content").asString)
        assertEquals(PrivacyOption.PRIVATE, graph.connectSettingsPreferences.privacyOption)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        // The privacy screen's own result intent is handed to the editor, as Android would hand it
        // back.
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        // The post the editor returns must carry the uuid under which the server stored the post.
        assertEquals(server.posts().keys.single(),
            shadowOf(editor).resultIntent.getParcelableExtra<Post>("create_post_extra")!!.uuid)
        assertEquals(true, editor.isFinishing)
    }
}
