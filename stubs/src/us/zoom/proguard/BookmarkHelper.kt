// Stand-in for the meeting SDK's chat client (not rebuilt): the starred messages (bookmarks) that the native messenger holds: loaded by session,
// checked, and made into list items where the messenger holds the message; the others are left for the
// star sync.
package us.zoom.proguard

import android.content.Context
import us.zoom.zmsg.view.mm.MMMessageItem

object BookmarkHelper {
    /** The bookmarks of one session (of all when null); fills the starred server times by session. */
    @JvmStatic
    fun loadBookmarks(
        sessionId: String?, sessionMessageIds: HashMap<String, Set<Long>>, onStart: () -> Unit,
    ): List<BookmarkItem> {
        onStart()
        val starred = IMHelper.getZoomMessenger()?.getStarredMessages(sessionId) ?: emptyMap()
        sessionMessageIds.clear()
        starred.forEach { (session, times) -> sessionMessageIds[session] = times.toSet() }
        return starred.flatMap { (session, times) -> times.map { BookmarkItem(session, it) } }
    }

    @JvmStatic
    fun isBookmarked(item: MMMessageItem, sessionMessageIds: Map<String, Set<Long>>): Boolean =
        sessionMessageIds[item.sessionId]?.contains(item.serverSideTime) == true

    /** The items of bookmarks [from, to) that the messenger holds; the others are added to pending. */
    @JvmStatic
    fun loadMessageItems(
        bookmarks: List<BookmarkItem>, pending: List<BookmarkItem>, from: Int, to: Int, context: Context?,
        sessionId: String?, messageManager: MessageManager,
    ): List<MMMessageItem> {
        val messenger = IMHelper.getZoomMessenger() ?: return emptyList()
        val items = ArrayList<MMMessageItem>()
        for (bookmark in bookmarks.subList(from.coerceAtMost(bookmarks.size), to.coerceAtMost(bookmarks.size))) {
            val message = messenger.getSessionById(bookmark.sessionId)?.getMessageByServerTime(bookmark.serverTime)
            val item = message?.let { messageManager.createMessageItem(it) }
            if (item != null) items.add(item) else (pending as? MutableList<BookmarkItem>)?.add(bookmark)
        }
        return items
    }
}
