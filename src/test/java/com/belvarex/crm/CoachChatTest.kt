/*
 * Runs the help landing, coach chat, survey and image viewer screens under Robolectric against a
 * local chat server set up with a one-question rating survey. Before each test, setUp logs the CRM
 * singleton out and signs a user in. It also switches the chat-provider feature flag on and points
 * both the chat API URL (a system property) and the connectivity-check URL at the server. After
 * each test, tearDown disposes of any chat screen, pumps the looper and undoes each override. The
 * tests flip the server's online state and the device's network to drive sending, failure, resend,
 * survey and refused-chat paths.
 */
package com.belvarex.crm

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.article.ui.ArticleActivity
import com.belvarex.crm.chat.providers.bold.CHAT_CONNECTIVITY_CHECK_URL
import com.belvarex.crm.chat.ui.ChatActivity
import com.belvarex.crm.chat.ui.ChatSurveyFragment
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.help.ui.HelpLandingActivity
import com.belvarex.crm.imageviewer.ImageViewerActivity
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.boldchat.BoldChatServer

/**
 * The help landing, the coach chat, its survey and image viewer on the BoldChat provider (the app's BOLD360 flag on), against the
 * chat server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CoachChatTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The survey has one required Select question keyed rating, with options 1 to 5. The survey
     * test answers it through a rating bar and expects the string 4 under that key.
     */
    private val server = BoldChatServer().survey(JSONArray()
        .put(JSONObject().put("key", "rating").put("label", "How was your chat?").put("type", "Select").put("required", true)
            .put("options", JSONArray(listOf("1", "2", "3", "4", "5")))))
    /**
     * Set only by startChat, so that tearDown can pause, stop and destroy the chat screen. It
     * stays null in tests that never open the chat.
     */
    private var chat: ActivityController<ChatActivity>? = null

    @Before
    fun setUp() {
        // Logging out here as well as in tearDown means each test starts from a logged-out
        // singleton, whatever ran before it.
        CRMSingleton.logout()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42", firstName = "Robin")) }
        app.getAppComponent().featureManager().setEnabled(CRMFeature.SELF_SERVICE_CHAT_USE_BOLD360, true)
        System.setProperty("boldchat.api.url", server.baseUrl())
        NetworkingSettings.putString(CHAT_CONNECTIVITY_CHECK_URL, server.baseUrl())
    }

    @After
    fun tearDown() {
        // The chat screen is taken down before the server stops. The looper is pumped so that work
        // posted by that teardown runs inside this test.
        chat?.pause()?.stop()?.destroy()
        pumpMainLooper()
        app.getAppComponent().featureManager().clearOverrideConfig()
        System.clearProperty("boldchat.api.url")
        NetworkingSettings.remove(CHAT_CONNECTIVITY_CHECK_URL)
        server.stop()
        CRMSingleton.logout()
    }

    @Test
    fun theHelpLandingOpensTheCoachChatOnlyWhileCoachesAreOnline() {
        val landing = Robolectric.buildActivity(HelpLandingActivity::class.java).setup().get()
        landing.findViewById<TextView>(R.id.tech_support).performClick()
        // Tech support leads straight to the articles screen, without any chat-server check.
        assertEquals(ArticleActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)

        val leaderChat = landing.findViewById<TextView>(R.id.leader_chat)
        leaderChat.performClick()
        // The server has not been set online yet in this test. The wait ends when the row is
        // enabled again, and no started activity means the chat was not opened.
        waitFor("the check back later answer") { leaderChat.isEnabled }
        assertNull(shadowOf(landing).nextStartedActivity)

        server.online(true)
        leaderChat.performClick()
        // peek waits without consuming the started intent, so the next line can still read it.
        waitFor("the coach chat") { shadowOf(landing).peekNextStartedActivity() != null }
        assertEquals(ChatActivity::class.java.name, shadowOf(landing).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTypedMessageReachesTheCoachAndAnEmptyOneIsNotSent() {
        server.online(true)
        val screen = startChat()
        val send = screen.findViewById<TextView>(R.id.chat_send)
        send.performClick()
        // A tap with an empty field must not open a chat at the server, so no chat id is recorded.
        assertNull(server.lastChatId())

        sendMessage(screen, "How many points is an apple?")
        waitFor("the message at the chat server") {
            // lastChatId is null until a chat exists, and the safe call makes the condition false
            // rather than throwing until then.
            server.lastChatId()?.let { server.chat(it).visitorMessages.contains("How many points is an apple?") } == true
        }
    }

    @Test
    fun aMessageSentAsTheNetworkDropsShowsUnsentAndADoubleTapResendsItOnceBackOnline() {
        server.online(true)
        val screen = startChat()
        val field = screen.findViewById<EditText>(R.id.chat_field)
        field.setText("Is my plan right for me?")
        val send = screen.findViewById<TextView>(R.id.chat_send)
        // Each poll advances the main looper's clock by 100 ms, as sendMessage does, so the timed
        // work that comes before the send button is enabled can run.
        waitFor("the send button", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { send.isEnabled }

        // the connectivity check (every 10 s) finds the network gone; the member taps Send before the screen shows it
        internet(false)
        // Blocks the test thread until the provider's state stream emits 8, and fails with a
        // timeout after 30 s. The 30 s leaves room for the 10 s check period.
        screen.chatProvider.getChatStateObservable().filter { it == 8 }.timeout(30, TimeUnit.SECONDS).toBlocking().first()
        send.performClick()
        val list = screen.findViewById<RecyclerView>(R.id.chat_recycler_view)
        waitFor("the unsent message") { unsent(list) != null }
        assertEquals("Is my plan right for me?", unsent(list)!!.text.toString())
        // The chat exists at the server, but no visitor message reached it while the network was
        // down.
        assertTrue(server.chat(server.lastChatId()!!).visitorMessages.isEmpty())

        internet(true)
        waitFor("the chat back online") { field.isEnabled }
        // unsent lays the list out again on each call, so the row is looked up afresh after the
        // chat came back online.
        doubleTap(unsent(list)!!)
        waitFor("the resent message at the chat server") {
            server.chat(server.lastChatId()!!).visitorMessages.contains("Is my plan right for me?")
        }
        // After the resend, the list no longer holds any row of the unsent type.
        assertNull(unsent(list))
    }

    @Test
    fun whenTheCoachEndsTheChatTheSurveyIsAnsweredAndSent() {
        server.online(true)
        val screen = startChat()
        sendMessage(screen, "Thanks for the help")
        waitFor("the chat at the server") { server.lastChatId() != null }
        val chatId = server.lastChatId()!!
        // The server plays the coach: it answers the chat, posts one reply and ends the chat, and
        // the end is what brings up the survey.
        server.answer(chatId)
        server.say(chatId, 7, "Glad to help!")
        server.end(chatId)

        waitFor("the survey") { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChatSurveyFragment }
        val survey = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.requireView()
        val list = survey.findViewById<RecyclerView>(R.id.list)
        // The survey's list fills asynchronously, so the test waits for the rating bar before
        // setting it.
        waitFor("the survey's question") { list.findViewById<RatingBar>(R.id.rating_bar) != null }
        list.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        surveySubmit(survey).performClick()
        waitFor("the answers at the chat server") { server.chat(chatId).surveyAnswers != null }
        // A rating of 4f reaches the server as the string 4 under the question's rating key.
        assertEquals("4", server.chat(chatId).surveyAnswers!!.getString("rating"))
    }

    @Test
    fun theImageViewerShowsTheChatsPicture() {
        // An android.resource URI to one of the app's own drawables, so the viewer can load the
        // picture without the network.
        val picture = "android.resource://${app.packageName}/${R.drawable.chat_bubble_user}"
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ImageViewerActivity.start(launcher, arrayListOf(picture))

        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = viewer.findViewById<RecyclerView>(R.id.image_viewer_list)
        // The list is measured and laid out by hand at 480 by 800 so that its item view exists and
        // findViewById can reach the image.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        assertEquals(1, list.adapter!!.itemCount)
        assertNotNull(list.findViewById<android.widget.ImageView>(R.id.itemImage).drawable)
    }

    @Test
    fun aChatTheServerRefusesShowsTheErrorInsteadOfWaiting() {
        server.online(true)
        val screen = startChat()
        screen.findViewById<EditText>(R.id.chat_field).setText("Is anyone there?")
        val send = screen.findViewById<TextView>(R.id.chat_send)
        waitFor("the send button", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { send.isEnabled }

        // the coaches go offline before the member sends: the chat server refuses the chat
        server.online(false)
        send.performClick()
        waitFor("the error") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val texts = ArrayList<android.view.View>()
        // Views in the dialog's window that carry the generic error title are collected, and
        // exactly one must match.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(texts, app.getString(R.string.generic_error_title), android.view.View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, texts.size)
        assertNull(server.lastChatId())
    }

    /**
     * Builds the chat activity through setup, keeps its controller in chat and returns the
     * activity.
     */
    private fun startChat(): ChatActivity {
        chat = Robolectric.buildActivity(ChatActivity::class.java).setup()
        return chat!!.get()
    }

    private fun sendMessage(screen: ChatActivity, text: String) {
        screen.findViewById<EditText>(R.id.chat_field).setText(text)
        val send = screen.findViewById<TextView>(R.id.chat_send)
        // the greeting comes after the screen's typing ticks (500 ms each) on the main looper's clock
        waitFor("the send button", step = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { send.isEnabled }
        // The field was filled before the wait, so this click sends that text.
        send.performClick()
    }

    /** The device's network, with or without internet access. */
    private fun internet(on: Boolean) {
        // Only the active network's capabilities are replaced. When on is false, the capabilities
        // lack NET_CAPABILITY_INTERNET, so the network reports no internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The text of the message the chat shows as unsent (view type 6), or null. */
    private fun unsent(list: RecyclerView): TextView? {
        // RecyclerView only creates child views after measure and layout. The 1600 px height
        // leaves room for more rows than the 800 px used elsewhere.
        list.measure(0, 0)
        list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { list.getChildViewHolder(it).itemViewType == 6 }?.findViewById(R.id.chat_message)
    }

    private fun doubleTap(view: TextView) {
        val start = SystemClock.uptimeMillis()
        // The four events are a down at 0 ms, an up at 50, a down at 150 and an up at 200, all
        // relative to one start time. Together they form two separate taps 150 ms apart.
        for ((at, action) in listOf(0 to MotionEvent.ACTION_DOWN, 50 to MotionEvent.ACTION_UP, 150 to MotionEvent.ACTION_DOWN, 200 to MotionEvent.ACTION_UP)) {
            // A check of at below 100 separates the first tap (0 and 50) from the second (150 and
            // 200). Each tap gets its own gesture down time: start for the first, start + 150 for
            // the second.
            val down = if (at < 100) start else start + 150
            view.dispatchTouchEvent(MotionEvent.obtain(down, start + at, action, 5f, 5f, 0))
        }
        // Pumps the main looper so that anything the taps posted to it runs before the test checks
        // the server.
        pumpMainLooper()
    }

    /** The survey's submit button (the second of its two buttons). */
    private fun surveySubmit(survey: android.view.View): TextView {
        val buttons = ArrayList<android.view.View>()
        // The buttons are found by their submit text. single fails the test if no view, or more
        // than one view, carries that text.
        survey.findViewsWithText(buttons, app.getString(R.string.chat_survey_submit), android.view.View.FIND_VIEWS_WITH_TEXT)
        return buttons.single() as TextView
    }
}
