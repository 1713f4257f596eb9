/*
 * Drives the post editor through its photo and poll flows against the sign-in and community
 * servers. openEditor signs in, has a bare host activity start the editor for a result, and builds
 * the editor from the recorded intent. Each controller is kept in screens so the After method can
 * destroy them all. The photo test stores a picture through the gallery use case and returns a
 * result to the editor. The poll test builds the poll activity from the editor's request and
 * copies its result back. Both tests then post and read what the server stored.
 */
package com.belvarex.community.post

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.community.R
import com.belvarex.community.client.COMMUNITY_BASE_URL
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.posting.gallery.ui.GalleryActivity
import com.belvarex.community.connect.posting.poll.CreatePollActivity
import com.belvarex.community.connect.posting.poll.PollEditText
import com.belvarex.community.post.data.model.Post
import com.belvarex.foundation.auth.di.SIGN_IN_BASE_URL
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.AppHost
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.postmanager.PostUploadManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.community.CommunityServer
import standin.signin.SignInServer

/**
 * The post editor: its photo button opens the gallery, whose picture is uploaded and posted; its poll row opens the poll
 * editor, whose question and options make the post a poll; posted, the server holds the poll.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostScreenTest {

    private val server = CommunityServer()
    private val signIn = SignInServer().addAccount("kim", "Secret123", "en-US", "online")
    private val app = AppHost().application
    /**
     * Every controller these tests build, host first. Teardown walks the list reversed, so a
     * started screen is destroyed before the one that started it.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        screens.reversed().forEach { it.pause().stop().destroy() }
        // Pumped after destroying, so work posted during teardown runs before the upload provider
        // is cleared and the sign-in is undone.
        pumpMainLooper()
        // The provider is set on PostUploadManager itself and so outlives this test's app.
        // Clearing it keeps one test's value out of the next.
        PostUploadManager.postUploadProvider = null
        offMain { app.getAppComponent().authFacade().logoutInternal(app) }
        NetworkingSettings.remove(COMMUNITY_BASE_URL)
        NetworkingSettings.remove(SIGN_IN_BASE_URL)
        server.stop()
        signIn.stop()
    }

    /** The post editor as a feed's write button opens it, for the member signed in. */
    private fun openEditor(): CreatePostActivity {
        // The graph is kept process-wide; an earlier test's app may have built it with its own member.
        CommunitySingleton.logout()
        NetworkingSettings.putString(SIGN_IN_BASE_URL, signIn.baseUrl())
        NetworkingSettings.putString(COMMUNITY_BASE_URL, server.baseUrl())
        offMain { app.getAppComponent().authFacade().authenticateAndGetUser("kim", "Secret123") }
        val feed = Robolectric.buildActivity(Activity::class.java).also { screens += it }.setup().get()
        // 1003 is the request code. Robolectric records the started activity instead of creating
        // it, so the editor is built from the intent read back off the host's shadow.
        CreatePostActivity.start(feed, 1003)
        return Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(feed).nextStartedActivityForResult.intent)
            .also { screens += it }.setup().get()
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndPosted() {
        val editor = openEditor()
        val postButton = editor.findViewById<Button>(R.id.saveButton)
        editor.findViewById<View>(R.id.gallery_icon).performClick()
        val asked = shadowOf(editor).nextStartedActivityForResult
        assertEquals(GalleryActivity::class.java.name, asked.intent.component?.className)
        // The gallery's next puts its picture, cropped, in the post manager's post (CameraScreenTest takes one there).
        val picture = File(app.cacheDir, "lake.jpg").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        CommunitySingleton.getComponent(app).connectComponent().galleryComponent().galleryUseCase.storeImagePost(picture.path)
        // Until the gallery's result arrives the post is empty and the button stays disabled. This
        // shows the stored picture is not picked up early.
        assertFalse(postButton.isEnabled)
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, Intent())

        waitFor("the photo in the post") { postButton.isEnabled }
        postButton.performClick()
        waitFor("the post made") { editor.isFinishing }
        // single() fails unless the server holds exactly one post. Its media URL must be the
        // server's base joined to the only upload's path, which ties the posted photo to the
        // uploaded file.
        val held = server.posts().values.single()
        assertEquals("PhotoPost", held.get("type").asString)
        assertEquals(server.baseUrl() + "/" + server.uploads().single(), held.getAsJsonObject("media").get("url").asString)
    }

    @Test
    fun aPollMadeInTheEditorIsPostedWithItsOptions() {
        val editor = openEditor()
        val options = editor.findViewById<RecyclerView>(R.id.options_list)
        waitFor("the poll row") { options.adapter!!.itemCount == 1 }
        // The list gets no layout pass from a parent, so it is measured and laid out by hand into
        // 480 by 800 for getChildAt(0) to return the poll row.
        options.measure(0, 0)
        options.layout(0, 0, 480, 800)
        options.getChildAt(0).performClick()

        val asked = shadowOf(editor).nextStartedActivityForResult
        val poll = Robolectric.buildActivity(CreatePollActivity::class.java, asked.intent).also { screens += it }.setup().get()
        poll.findViewById<EditText>(R.id.post_text).setText("Walk or swim?")
        poll.findViewById<PollEditText>(R.id.edt_option1).setText("Walk")
        poll.findViewById<PollEditText>(R.id.edt_option2).setText("Swim")
        // The poll editor's OK takes one tap a second (its debounce counts from the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        poll.findViewById<Button>(R.id.ok_button).performClick()
        pumpMainLooper()
        // Robolectric does not pass the poll activity's result to the editor, so its result code
        // and intent are handed to the editor by hand.
        shadowOf(editor).receiveResult(asked.intent, shadowOf(poll).resultCode, shadowOf(poll).resultIntent)

        val postButton = editor.findViewById<Button>(R.id.saveButton)
        // An enabled post button together with an emptied options list shows the poll was
        // attached. The poll's question becomes the post's text.
        waitFor("the poll in the post") { postButton.isEnabled && options.adapter!!.itemCount == 0 }
        assertEquals("Walk or swim?", editor.findViewById<EditText>(R.id.post_content).text.toString())
        postButton.performClick()
        waitFor("the post made") { editor.isFinishing }
        val held = server.posts().values.single()
        assertEquals("TextPollPost", held.get("type").asString)
        assertEquals(listOf("Walk", "Swim"), held.getAsJsonObject("poll").getAsJsonArray("poll_options").map { it.asJsonObject.get("title").asString })
        // The editor's result carries the created Post as a parcelable. A uuid equal to the
        // server's post ties the returned post to the stored one.
        assertEquals(held.get("uuid").asString, shadowOf(editor).resultIntent.getParcelableExtra<Post>("create_post_extra")!!.uuid)
    }
}
