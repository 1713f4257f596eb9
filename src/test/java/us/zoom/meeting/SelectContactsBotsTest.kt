/*
 * Robolectric tests for the bots tab's data source in contact selection. Buddies go into the
 * shared buddy repository and are cleared after each test. A search or scheduled load sends a bots
 * request whose id the messenger keeps, and the test answers it with a hand-built
 * ChatAppsGetBotsRsp. The tests check that only an answer with the latest id and result 0 fills
 * the adapter, and only with MIO_BOT buddies whose info has true as its third field. They also
 * check that an empty answer without search text sets botsLiveData to true.
 */
package us.zoom.meeting

import android.os.Looper
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.SelectContactsAdapter
import us.zoom.proguard.SelectContactsConfig
import us.zoom.proguard.SettingsManager
import us.zoom.zimmsg.contacts.select.SelectContactsBotDataSource
import us.zoom.zmsg.model.ZmBuddyMetaInfo

@RunWith(RobolectricTestRunner::class)
class SelectContactsBotsTest {

    private val buddies = SettingsManager.getInstance().buddyRepository
    private val messenger = SettingsManager.getInstance().zoomMessenger!!

    private fun buddy(jid: String, name: String, kind: ZmBuddyMetaInfo.Kind) =
        buddies.put(ZmBuddyMetaInfo(jid, name, null, false).apply { setKind(kind) })

    /**
     * Binds each position into a new holder and reads its CheckedTextView text. This shows what
     * the list would display without laying out a RecyclerView.
     */
    private fun SelectContactsAdapter.rows(): List<String> {
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        return (0 until itemCount).map { position ->
            val holder = onCreateViewHolder(parent, 0)
            onBindViewHolder(holder, position)
            (holder.itemView as CheckedTextView).text.toString()
        }
    }

    @After
    fun forget() = buddies.clear()

    @Test
    fun botsTabListsTheMioBotsOfTheLatestAnswer() {
        buddy("mio@bots", "Helper", ZmBuddyMetaInfo.Kind.MIO_BOT)
        buddy("plain@bots", "Old bot", ZmBuddyMetaInfo.Kind.ROBOT)
        buddy("chan@bots", "Channel-less", ZmBuddyMetaInfo.Kind.MIO_BOT)
        val source = SelectContactsBotDataSource(ApplicationProvider.getApplicationContext(),
            SelectContactsConfig().apply { includeRobot = true })
        val adapter = SelectContactsAdapter()
        source.setAdapter(adapter)

        source.onSearchChanged("Hel")
        shadowOf(Looper.getMainLooper()).idle()
        // The id of the request the search just sent. Only an answer carrying this id is taken.
        val request = messenger.lastBotsRequestId
        val bots = listOf(
            IMProtos.ChatAppsBotsInfo("mio@bots", "Answers questions", true),
            IMProtos.ChatAppsBotsInfo("plain@bots", "", true),
            IMProtos.ChatAppsBotsInfo("chan@bots", "", false))

        // An answer for another request id is ignored, and nothing is listed.
        source.onChatAppsBotsReceived(IMProtos.ChatAppsGetBotsRsp("older", 0, bots))
        assertEquals(emptyList<String>(), adapter.rows())
        // The right id with a result code of 1 is ignored too.
        source.onChatAppsBotsReceived(IMProtos.ChatAppsGetBotsRsp(request, 1, bots))
        assertEquals(emptyList<String>(), adapter.rows())

        source.onChatAppsBotsReceived(IMProtos.ChatAppsGetBotsRsp(request, 0, bots))
        // Of the three bots, only mio@bots is listed, under its buddy name: plain@bots is of kind
        // ROBOT, and chan@bots has false as its third field.
        assertEquals(listOf("Helper"), adapter.rows())
        // A non-empty answer leaves the empty-tab flag unset.
        assertNull(source.botsLiveData.value)
    }

    @Test
    fun noBotsWithoutSearchTextSaysTheTabIsEmpty() {
        val source = SelectContactsBotDataSource(ApplicationProvider.getApplicationContext(), SelectContactsConfig())
        source.scheduleLoad()
        shadowOf(Looper.getMainLooper()).idle()

        source.onChatAppsBotsReceived(IMProtos.ChatAppsGetBotsRsp(messenger.lastBotsRequestId, 0, emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        // With no search text and no bots, the flag reads true.
        assertTrue(source.botsLiveData.value == true)
    }
}
