// Stand-in for the meeting SDK's chat client (not rebuilt): the starred messages' list adapter, which is
// also the list's message manager: one text row per message, its items made from and reloaded from the
// native messenger's messages.
package us.zoom.proguard

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerAdapter
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMMessageItem

class BookmarkAdapter(context: Context?) :
    BaseRecyclerAdapter<MMMessageItem, BookmarkAdapter.Holder>(context), MessageManager {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    val linkPreviewReqIds: MutableList<String> = ArrayList()
    private var host: MessageListHost? = null
    private var sessionId: String? = null
    private var navContext: NavigationContext? = null
    private var messengerInst: SettingsStore? = null
    private var starredIds: Map<String, Set<Long>> = emptyMap()
    var topPinMessage: IMProtos.PinMessageInfo? = null
        private set

    fun setHost(host: MessageListHost) {
        this.host = host
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setNavContext(navContext: NavigationContext) {
        this.navContext = navContext
    }

    fun setMessengerInst(messengerInst: SettingsStore) {
        this.messengerInst = messengerInst
    }

    fun setStarredIds(starredIds: Map<String, Set<Long>>) {
        this.starredIds = starredIds
    }

    fun setTopPinMessage(info: IMProtos.PinMessageInfo) {
        topPinMessage = info
        items.forEach { it.isTopPinned = it.serverSideTime == info.message?.svrTime }
    }

    /** Adds the messages not listed yet, at the top or at the end. */
    fun addMessages(messages: List<MMMessageItem>, toTop: Boolean) {
        val added = messages.filter { m -> items.none { it.sessionId == m.sessionId && it.messageId == m.messageId } }
        if (toTop) items.addAll(0, added) else items.addAll(added)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    /** Marks each item starred as the starred ids say. */
    fun refreshItems() {
        items.forEach { it.isStarMessage = host?.isMessageBookmarked(it) ?: (starredIds[it.sessionId]?.contains(it.serverSideTime) == true) }
    }

    fun removeMessagesIf(predicate: (MMMessageItem?) -> Boolean): Boolean {
        val removed = items.removeAll { predicate(it) }
        if (removed) notifyDataSetChanged()
        return removed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].messageBody
        bindClicks(holder)
    }

    override fun getMessageById(sessionId: String?, messageId: String?): MMMessageItem? {
        val message = messengerInst?.zoomMessenger?.getSessionById(sessionId)?.getMessageById(messageId) ?: return null
        return createMessageItem(message)
    }

    override fun findMessage(sessionId: String, messageId: String): MMMessageItem? =
        items.firstOrNull { it.sessionId == sessionId && it.messageId == messageId }

    override fun reloadMessage(sessionId: String, messageId: String): MMMessageItem? =
        getMessageById(sessionId, messageId)

    override fun updateMessage(item: MMMessageItem, shouldScrollToTop: Boolean) {
        val index = items.indexOfFirst { it.sessionId == item.sessionId && it.messageId == item.messageId }
        if (index >= 0) {
            items[index] = item
            notifyItemChanged(index)
        }
    }

    override fun removeMessage(sessionId: String?, messageId: String) {
        removeMessagesIf { it?.sessionId == sessionId && it?.messageId == messageId }
    }

    override fun removeMessagesBySessionIds(sessionIds: List<String>) {
        removeMessagesIf { it?.sessionId in sessionIds }
    }

    override fun removeMessagesByBuddyJids(buddyJids: List<String>) {
        removeMessagesIf { it?.fromJid in buddyJids }
    }

    override fun refreshMessage(sessionId: String?, messageId: String?, onlyIfLoaded: Boolean) {
        if (sessionId == null || messageId == null) return
        if (onlyIfLoaded && findMessage(sessionId, messageId) == null) return
        reloadMessage(sessionId, messageId)?.let { updateMessage(it, false) }
    }

    override fun createMessageItem(message: ZoomMessage): MMMessageItem = MMMessageItem().apply {
        sessionId = message.sessionId
        messageId = message.messageID
        messageXMPPGuid = message.messageID
        serverSideTime = message.serverSideTime
        messageBody = message.body
        isStarMessage = starredIds[message.sessionId]?.contains(message.serverSideTime) == true
    }
}
