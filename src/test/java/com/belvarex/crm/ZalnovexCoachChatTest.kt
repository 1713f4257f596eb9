package com.belvarex.crm

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.camera.media.MediaSelectorActivity
import com.belvarex.crm.chat.adapter.ChatAdapter
import com.belvarex.crm.chat.providers.contracts.ChatProvider
import com.belvarex.crm.chat.providers.zalnovex.ZalnovexTokenManager
import com.belvarex.crm.chat.providers.zalnovex.model.ChatZalnovexMessage
import com.belvarex.crm.chat.ui.ChatActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.help.ui.HelpLandingActivity
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.host.offMain
import com.belvarex.host.pumpMainLooper
import com.belvarex.host.signIn
import com.belvarex.host.waitFor
import com.belvarex.networking.NetworkingSettings
import com.belvarex.networking.Region
import com.google.gson.Gson
import com.zalnovex.expertconnect.ExpertConnect
import com.zalnovex.expertconnect.api.ExpertConnectApiService
import com.zalnovex.expertconnect.api.ExpertConnectChannelApiService
import com.zalnovex.expertconnect.api.IdentityManager
import com.zalnovex.expertconnect.api.model.conversationengine.ChatMessage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.conversationengine.ConversationEngineServer

/**
 * The coach chat on the Zalnovex provider (the app's default: BOLD360 off): its token from the chat's token service
 * (`crm_base_url`), the SDK on the auth server's address (`zalnovex_auth_url`), both the conversation engine's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ZalnovexCoachChatTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    // A member of the United States in production is routed to the specialists' skill.
    private val engine = ConversationEngineServer("AllSPs")
    private val localBroadcasts = LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }
    private val earlierLocalBroadcasts = localBroadcasts.get(null)
    private val apiService by lazy { Robolectric.buildService(ExpertConnectApiService::class.java).create().get() }
    private val channelService by lazy { Robolectric.buildService(ExpertConnectChannelApiService::class.java).create().get() }
    private var landingProvider: ChatProvider? = null
    private var landing: ActivityController<HelpLandingActivity>? = null
    private var chat: ActivityController<ChatActivity>? = null

    @Before
    fun setUp() {
        CRMSingleton.logout()
        newChatSdk()
        offMain { signIn(User(uuid = UUID.randomUUID(), region = Region.UNITED_STATES, username = "robin42", firstName = "Robin")) }
        NetworkingSettings.putString(ZalnovexTokenManager.CRM_BASE_URL, engine.baseUrl())
        NetworkingSettings.putString(ZalnovexTokenManager.ZALNOVEX_AUTH_URL, engine.baseUrl())
    }

    @After
    fun tearDown() {
        // The chat screen's session ends with the screen; the landing's (its connectivity loop) is stopped here.
        landingProvider?.stopChatClient()
        chat?.pause()?.stop()?.destroy()
        landing?.pause()?.stop()?.destroy()
        pumpMainLooper()
        app.getAppComponent().featureManager().clearOverrideConfig()
        NetworkingSettings.remove(ZalnovexTokenManager.CRM_BASE_URL)
        NetworkingSettings.remove(ZalnovexTokenManager.ZALNOVEX_AUTH_URL)
        engine.stop()
        newChatSdk()
        localBroadcasts.set(null, earlierLocalBroadcasts)
        CRMSingleton.logout()
    }

    /** The chat SDK as a new process has it (its singletons keep the application of the test that made them). */
    private fun newChatSdk() {
        for (type in listOf(ExpertConnect::class.java, IdentityManager::class.java)) {
            type.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        localBroadcasts.set(null, null)
    }

    /** As the system does: the requests the app sends to the SDK's services reach them. */
    private fun step() {
        generateSequence { shadowOf(app).nextStartedService }.forEach {
            when (it.component?.className) {
                ExpertConnectApiService::class.java.name -> apiService.onStartCommand(it, 0, 1)
                ExpertConnectChannelApiService::class.java.name -> channelService.onStartCommand(it, 0, 1)
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun until(what: String, done: () -> Boolean) = waitFor(what, step = ::step, done = done)

    @Test
    fun theHelpLandingOpensTheCoachChatWhileItsCoachesAreOnDuty() {
        landing = Robolectric.buildActivity(HelpLandingActivity::class.java).setup()
        val screen = landing!!.get()
        screen.findViewById<TextView>(R.id.leader_chat).performClick()
        landingProvider = HelpLandingActivity::class.java.getDeclaredField("chatClient").apply { isAccessible = true }.get(screen) as ChatProvider

        until("the coach chat") { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(ChatActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The coach chat opened, [message] typed and sent, and the chat answered by a coach: the screen and its channel. */
    private fun chatAnsweredAfter(message: String): Pair<ChatActivity, String> {
        chat = Robolectric.buildActivity(ChatActivity::class.java).setup()
        val screen = chat!!.get()
        screen.findViewById<EditText>(R.id.chat_field).setText(message)
        val send = screen.findViewById<TextView>(R.id.chat_send)
        // the greeting comes after the screen's typing ticks (500 ms each) on the main looper's clock
        until("the send button") { send.isEnabled }
        send.performClick()

        // the coach answers once the app's chat SDK holds the channel: events that come before its reply are dropped
        until("the chat in the coaches' queue") { ExpertConnect.getInstance(app).chatChannel != null }
        val channel = engine.queuedChannels().single()
        engine.answer(channel, "coach-1", "Ann", "Coach")
        return screen to channel
    }

    @Test
    fun aTypedMessageReachesTheCoachOnceTheCoachAnswersAndTheCoachsReplyShows() {
        val (screen, channel) = chatAnsweredAfter("How many points is an apple?")
        assertEquals("US", engine.market(channel))
        // the chat's greeting goes first, as the coach's context
        until("the message at the coach") { engine.received(channel).size == 2 }
        assertEquals("How many points is an apple?", engine.received(channel).last())

        val list = screen.findViewById<RecyclerView>(R.id.chat_recycler_view)
        val items = list.adapter!!.itemCount
        engine.say(channel, "coach-1", "An apple is zero points.")
        until("the coach's reply") { list.adapter!!.itemCount > items }
    }

    @Test
    fun aCoachRowBoundAgainToAnEmptyMessageKeepsNoEarlierText() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun coach(body: String) = ChatZalnovexMessage.builder().setId(0L)
            .setMessage(Gson().fromJson("""{"from":"coach-1","body":"$body"}""", ChatMessage::class.java)).build()
        val adapter = ChatAdapter(screen, listOf(coach("An apple is zero points."), coach("")))
        val row = adapter.onCreateViewHolder(FrameLayout(screen), 1)
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("", row.itemView.findViewById<TextView>(R.id.chat_message).text.toString())
    }

    @Test
    fun aPickedPhotoReachesTheCoachAsAnUploadTheChatNames() {
        app.getAppComponent().featureManager().setEnabled(CRMFeature.SELF_SERVICE_SHARE_PHOTOS, true)
        val (screen, channel) = chatAnsweredAfter("Is this a good breakfast?")

        // the photo button opens the media picker once the coach has answered
        val photoButton = screen.findViewById<ImageButton>(R.id.photo_send)
        until("the photo button") { photoButton.isEnabled }
        photoButton.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaSelectorActivity::class.java.name, picker.intent.component!!.className)
        // the picker hands back the gallery's content URI
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val photo = Uri.parse("content://com.android.providers.media.documents/document/breakfast.jpg")
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { bytes.inputStream() }
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))

        until("the photo at the coach") { engine.media(channel).isNotEmpty() }
        assertArrayEquals(bytes, engine.media(channel)["breakfast.jpg"])
    }
}
