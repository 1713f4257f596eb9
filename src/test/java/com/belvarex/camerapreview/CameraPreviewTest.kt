/*
 * Runs the group chat's camera flow against a local ChatServer. A member is signed in, a channel
 * is created and its ChannelFragment is hosted in a bare activity. openCamera presses the input's
 * + button and the Camera option and returns the intent sent to CameraActivity. The test answers
 * that intent with a result pointing at a small JPEG, which opens CameraPreviewDialogFragment, and
 * Compose buttons are found and clicked through their semantics nodes. tearDown closes the screen,
 * waits on requests, disconnects the chat, logs out, clears the chat URL and stops the server.
 */
package com.belvarex.camerapreview

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.camera.ui.CameraActivity
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.composeNodes
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.runningRequests
import com.belvarex.host.waitFor
import com.belvarex.host.waitForRequestsBegunSince
import com.belvarex.host.wakeComposeDispatcher
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.belvarex.wwchat.WWChatFragmentFactory
import com.belvarex.wwchat.common.di.CHAT_BASE_URL
import com.sendbird.android.SendbirdChat
import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.message.FileMessage
import com.sendbird.android.params.GroupChannelCreateParams
import com.sendbird.android.params.InitParams
import com.sendbird.uikit.fragments.ChannelFragment
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.chat.ChatServer

/**
 * The camera's preview, as the group chat opens it: the member picks the camera from the input's upload options, the
 * app's camera hands a picture back, and the preview shows it; Retake asks the camera again, Send uploads the picture
 * (to the chat's media stand-in, `chat_base_url`) and sends it to the channel as a file message; a failed upload sends
 * nothing and tells the member.
 */
@RunWith(RobolectricTestRunner::class)
class CameraPreviewTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = ChatServer()
    private var screen: ActivityController<AppCompatActivity>? = null
    /**
     * Taken when the test instance is built, before any screen exists; tearDown passes it to
     * waitForRequestsBegunSince.
     */
    private val earlierCalls = runningRequests()

    @After
    fun tearDown() {
        // screen stays null if openChannel failed before building it, hence the safe calls.
        screen?.pause()?.stop()?.destroy()
        // A second of main-looper time lets work posted by the destroyed screen run before
        // requests are awaited and the chat is disconnected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitForRequestsBegunSince(earlierCalls)
        SendbirdChat.disconnect(null)
        offMain(step = { pumpMainLooper() }) { app.getAppComponent().authFacade().logoutInternal(app) }
        // The chat URL is a stored setting, so it is removed to keep it out of the next test.
        NetworkingSettings.remove(CHAT_BASE_URL)
        server.stop()
    }

    private fun click(text: String) {
        // first throws when no node has the text, which fails the test. The node also needs an
        // OnClick action, or the !! fails.
        val node = composeNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pumpMainLooper()
    }

    private fun shows(text: String) = composeNodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** The member picks the camera from the input's upload options; the app's camera is asked for a picture. */
    private fun openCamera(activity: AppCompatActivity, fragment: Fragment): Intent {
        val input = (fragment as ChannelFragment).module.messageInputComponent.rootView as android.view.ViewGroup
        // Walks the input's views depth-first, collecting Buttons and descending only into groups.
        // The first button labelled + opens the upload options.
        fun buttons(group: android.view.ViewGroup): List<Button> = (0 until group.childCount).flatMap {
            when (val v = group.getChildAt(it)) { is Button -> listOf(v); is android.view.ViewGroup -> buttons(v); else -> emptyList() }
        }
        buttons(input).first { it.text == "+" }.performClick()
        wakeComposeDispatcher()
        waitFor("the upload options", step = ::pumpMainLooper) { shows("Camera") }
        click("Camera")
        // Takes the next recorded startActivityForResult, so each call uses up one request; the
        // Retake check below reads the one made after this.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component?.className)
        return camera.intent
    }

    /**
     * Lazy, so the file is written once per test on first use: a 16 by 16 red bitmap compressed as
     * JPEG at quality 90.
     */
    private val picture by lazy {
        File(app.cacheDir, "camera.jpg").apply {
            outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }
    /**
     * A new result intent on each read, all pointing at the same file.
     */
    private val taken get() = Intent().setData(Uri.fromFile(picture))

    /** A signed-in member's group chat channel, open on the chat's channel screen. */
    private fun openChannel(): Triple<AppCompatActivity, Fragment, String> {
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "sam")) }
        NetworkingSettings.putString(CHAT_BASE_URL, server.baseUrl())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The app ID is built from nanoTime, so no two inits share one.
        SendbirdChat.init(InitParams("app-${System.nanoTime()}", app), null)
        SendbirdChat.connect("member-1", null)
        var channel: GroupChannel? = null
        // channel has to be set by the callback before the next line reads it; otherwise channel!!
        // fails.
        GroupChannel.createChannel(GroupChannelCreateParams(listOf("friend-1"))) { c, _ -> channel = c }
        val fragment = WWChatFragmentFactory.newChannelFragment(channel!!.url, Bundle())
        screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen!!.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        pumpMainLooper()
        return Triple(activity, fragment, channel!!.url)
    }

    @Test
    fun aPictureFromTheChatsCameraIsPreviewedThenRetakenOrSent() {
        val (activity, fragment, channelUrl) = openChannel()

        shadowOf(activity).receiveResult(openCamera(activity, fragment), Activity.RESULT_OK, taken)
        pumpMainLooper()
        val preview = fragment.childFragmentManager.findFragmentByTag("CameraPreviewDialogFragment") as CameraPreviewDialogFragment
        // The preview's path has to match the file in the camera result's data URI.
        assertEquals(picture.path, preview.imgPath)
        wakeComposeDispatcher()
        waitFor("the preview's buttons", step = ::pumpMainLooper) { shows("Send") && shows("Retake") }

        // Retake closes the preview and asks the camera again (the permission is granted).
        click("Retake")
        // Retake has to remove the dialog fragment at once, before any looper pump.
        assertNull(fragment.childFragmentManager.findFragmentByTag("CameraPreviewDialogFragment"))
        val again = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, again.intent.component?.className)

        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, taken)
        pumpMainLooper()
        wakeComposeDispatcher()
        waitFor("the preview's buttons", step = ::pumpMainLooper) { shows("Send") }
        click("Send")
        var sent: FileMessage? = null
        waitFor("the picture sent to the channel", step = ::pumpMainLooper) {
            // Each poll fetches the channel again and keeps its last message only if it is a
            // FileMessage.
            GroupChannel.getChannel(channelUrl) { c, _ -> sent = c?.lastMessage as? FileMessage }
            sent != null
        }
        // The sent file's URL has to sit under the server's /v1/media/ path, and fetching it has
        // to give back the picture's exact bytes.
        assertEquals(true, sent!!.url.startsWith(server.baseUrl() + "/v1/media/"))
        assertArrayEquals("the uploaded picture, served back", picture.readBytes(), URL(sent!!.url).readBytes())
    }

    /** An upload the media service does not take sends nothing to the channel, and the member is told. */
    @Test
    fun aPictureWhoseUploadFailsIsNotSentAndTheMemberIsTold() {
        val (activity, fragment, channelUrl) = openChannel()
        // Nothing accepts connections on localhost port 1, so the upload fails. It is set after
        // openChannel, so the channel itself was created against the local server.
        NetworkingSettings.putString(CHAT_BASE_URL, "http://localhost:1")
        shadowOf(activity).receiveResult(openCamera(activity, fragment), Activity.RESULT_OK, taken)
        pumpMainLooper()
        wakeComposeDispatcher()
        waitFor("the preview's buttons", step = ::pumpMainLooper) { shows("Send") }
        click("Send")
        val error = app.getString(com.belvarex.wwchat.R.string.sendbird_generic_error)
        waitFor("the error told", step = ::pumpMainLooper) {
            // The error can show in any view under the window, so the whole decor view is searched
            // for its text.
            ArrayList<android.view.View>().also { activity.window.decorView.findViewsWithText(it, error, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        // No last message at all means nothing reached the channel.
        GroupChannel.getChannel(channelUrl) { c, _ -> assertNull(c?.lastMessage) }
    }
}
