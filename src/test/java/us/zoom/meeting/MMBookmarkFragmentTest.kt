/*
 * Robolectric tests for the starred-messages screen. Each test instance seeds the shared messenger
 * with two sessions under random ids: two starred messages it holds, one unstarred one, and one
 * starred time (999) with no message behind it. openBookmarks drives the real launch path from a
 * hosted fragment to SimpleActivity, builds that activity from the started intent, and waits until
 * the adapter has rows. The tests then check which bodies are listed, that the missing starred
 * time goes out in a star sync request, and that a revoke reported as failed leaves its row in
 * place.
 */
package us.zoom.meeting

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belvarex.host.waitFor
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.BookmarkAdapter
import us.zoom.proguard.IMHelper
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.MMBookmarkFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

@RunWith(RobolectricTestRunner::class)
class MMBookmarkFragmentTest {

    private val messenger = IMHelper.getZoomMessenger()!!
    /**
     * Random ids keep each test's sessions apart from those earlier tests left in the shared
     * messenger.
     */
    private val chat = "chat-" + UUID.randomUUID()
    private val group = "group-" + UUID.randomUUID()

    init {
        messenger.openSession(chat).apply {
            addMessage(ZoomMessage(chat, "m1", 100L, "see you at noon"))
            addMessage(ZoomMessage(chat, "m2", 200L, "not starred"))
        }
        messenger.openSession(group).addMessage(ZoomMessage(group, "m3", 300L, "agenda attached"))
        // Stars are given by session and message time (100 and 300 here), not by message id.
        messenger.starMessage(chat, 100L)
        messenger.starMessage(group, 300L)
        // Starred on another device: the messenger does not hold this message.
        messenger.starMessage(chat, 999L)
    }

    /** Opens the bookmarks from a host screen, as the chat client's host does, and waits for the list. */
    private fun openBookmarks(sessionId: String?): BookmarkAdapter {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val caller = Fragment()
        host.supportFragmentManager.beginTransaction().add(caller, "caller").commitNow()
        // show needs a fragment attached to a host so it has something to start the activity from.
        // The start is only recorded on the host's shadow.
        MMBookmarkFragment.show(caller, sessionId)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(SimpleActivity::class.java, started).setup().get()
        assertTrue(screen.findMainFragment() is MMBookmarkFragment)
        val list = screen.findViewById<RecyclerView>(R.id.cml_list_view)
        val adapter = list.adapter as BookmarkAdapter
        // Loading is asynchronous, so the adapter is polled until at least one row appears.
        waitFor("starred messages listed") { adapter.itemCount > 0 }
        return adapter
    }

    private fun showBookmarks(sessionId: String?): List<String> =
        openBookmarks(sessionId).data.map { it.messageBody.orEmpty() }

    @Test
    fun listsTheStarredMessagesTheMessengerHoldsAndAsksTheServerForTheOthers() {
        // Counted first, because sync requests from earlier tests stay in the shared list.
        val syncsBefore = messenger.starSyncRequests.size

        val shown = showBookmarks(null)

        assertTrue(shown.containsAll(listOf("see you at noon", "agenda attached")))
        assertTrue("not starred" !in shown)
        waitFor("star sync") { messenger.starSyncRequests.size > syncsBefore }
        // Only requests made during this test are searched. The one wanted maps this chat to
        // exactly the missing time 999.
        assertTrue(messenger.starSyncRequests.drop(syncsBefore).any { it[chat] == listOf(999L) })
    }

    @Test
    fun aSessionsBookmarksListOnlyThatSession() {
        assertEquals(listOf("agenda attached"), showBookmarks(group))
    }

    @Test
    fun aRevokeThatDidNotGoThroughKeepsTheMessageListed() {
        val adapter = openBookmarks(group)
        val inst = IMHelper.getMessengerInst()
        inst.messengerUIListenerMgr.forEach {
            // The false argument reports the revoke as not done. Every registered UI listener is
            // told, and the list must keep m3.
            it.Indicate_RevokeMessageResult(null, group, "m3", null, 0L, 0L, false, null, null, inst)
        }
        assertEquals(listOf("agenda attached"), adapter.data.map { it.messageBody.orEmpty() })
    }
}
